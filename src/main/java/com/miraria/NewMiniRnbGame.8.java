package com.miraria;

import app.bets.ParsedItem;
import app.bets.PlayerInfo;

import app.adapters.ChatRecyclerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.google.gson.Gson;
import com.miraria.model.HelpRoundInfoModel;
import com.miraria.model.ResponseData;
import com.miraria.model.Thirdparty_item;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ui.binding.LobbyLayoutBinding;

import load.DataSource;
import target.Target;
import request.RequestListener;

import base.BaseActivity;

import ui.ViewUtils;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.PreferenceManager;
import utils.CrashHandler;
import utils.EventSender;
import utils.LoadingDialog;
import utils.AppUtils;

/**
 * Screen for the red and black mini game. It reads its game state from an intent extra, builds the
 * notification list and routes taps on its buttons.
 */
public class NewMiniRnbGame extends BaseActivity implements View.OnClickListener {
    LobbyLayoutBinding binding;
    private LoadingDialog bindingHelper;
    private Dialog dialog2;

    private Activity activity;
    private long betClickCount;

    private Dialog dialog3;
    private boolean feedbackRequested = false;


    private JSONObject gameData = new JSONObject();
    private CopyOnWriteArrayList<ParsedItem> eventListeners = new CopyOnWriteArrayList<>();
    private ChatRecyclerAdapter historyAdapter;
    private final C helper = C.getInstance();
    boolean inGame;
    private boolean isActive;
    private ConstraintLayout emptyContainer;
    private TextView[] resultViews = new TextView[3];
    public static Handler uiHandler;

    TranslateAnimation leftAnimation, rightAnimation;

    private long bestTime;
    long lastTapTime = 0;

    /**
     * Makes both side layouts and the two images visible, then starts the two stored animations on
     * the images.
     */
    void showPanels() {
        binding.layoutLeft.setVisibility(View.VISIBLE);
        binding.layoutRight.setVisibility(View.VISIBLE);
        binding.imageArrow.setVisibility(View.VISIBLE);
        binding.imageStar.setVisibility(View.VISIBLE);
        binding.imageArrow.startAnimation(leftAnimation);
        binding.imageStar.startAnimation(rightAnimation);

    }

    /**
     * Asks the player to confirm leaving the mini game. The button the player chose is passed to
     * onDialogButton.
     */
    void showConfirmDialog() {
        helper.showConfirmationDialog(this,
                getResources().getString(R.string.msg_live_mini_game_exit),
                getResources().getString(R.string.content_why_you_want_to_exit_game),
                getResources().getString(R.string.action_ok),
                getResources().getString(R.string.action_cancel), "", which -> {
                    onDialogButton(which);
                });
    }

    @Override
    public void onClick(View v) {
        // Cancel, Extra, Retry and Help run only when canTriggerClick allows it, so quick repeat
        // taps are dropped. Close is not gated this way.
        if (v == binding.buttonCancel) {
            if (canTriggerClick()) {
                showConfirmDialog();
            }
        } else if (v == binding.buttonClose) {
            if (dialog3.isShowing()) dialog3.dismiss();
            if (dialog3 != null && !dialog3.isShowing()) {

                try {
                    populateHelpDialog(helper.playerInfo.getBonusJson().toString(), getResources().getString(R.string.dialog_msg_your_final_bet).replace("###", helper.formatAmount(helper.playerInfo.getScore())));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    helper.logEvent(
                            helper.keys.screenName, helper.keys.helpEvent,
                            helper.keys.source, "help", "");
                } catch (Exception e) {
                    e.printStackTrace();
                    helper.logException(e);
                }
                EventSender.sendEvent(new JSONObject(), "RNBMRH");
                helper.showDialog(dialog3, this);
            }
        } else if (v == binding.buttonExtra) {
            if (canTriggerClick()) {
                try {
                    helper.logEvent(
                            helper.keys.screenName, helper.keys.tapEvent,
                            helper.keys.source, "tap", "");
                } catch (Exception e) {
                    e.printStackTrace();
                    helper.logException(e);
                }
                showPanel();
            }
        } else if (v == binding.buttonRetry) {
            if (canTriggerClick()) {
                // The keyboard is hidden only while some view has focus, because that view's
                // window token is needed to hide it.
                if (getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                blinkIfVisible();
            }
        } else if (v == binding.buttonHelp) {
            if (canTriggerClick()) {
                submitInput();
            }
        } else if (v == binding.buttonOk) {
            try {
                helper.logEvent(
                        helper.keys.screenName, "camera",
                        helper.keys.source, helper.keys.action, "tap");
            } catch (Exception e) {
                e.printStackTrace();
                helper.logException(e);
            }
            updateShareButtons(helper.shareOptions);
            // If the frame is showing, a tap only hides it. A screenshot is taken only when the
            // frame is not visible and canTriggerClick allows it.
            if (binding.frameContainer.getVisibility() == View.VISIBLE) {
                binding.frameContainer.setVisibility(View.INVISIBLE);
            } else if (canTriggerClick()) {
                captureScreenshot();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is set here first, because initViews and everything after it read views
        // through the binding.
        binding = DataBindingUtil.setContentView(this, R.layout.lobby_layout);
        // The player info is cleared first so that a player from an earlier launch is never
        // rendered. renderGameState below runs only if parsing set it again.
        helper.playerInfo = null;
        activity = this;
        if (C.crashHandlerEnabled)
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        bindingHelper = new LoadingDialog(this);
        AppUtils.setLanguage(this, PreferenceManager.getLanguage());
        initViews();
        createHandler();

        try {
            // Without the data extra the activity finishes and returns at once. On a parse failure
            // it also finishes, but onCreate goes on with gameData still an empty object.
            if (!getIntent().hasExtra(helper.keys.dataKey)) {
                finishWithTransition(false);
                return;
            }
            gameData = new JSONObject(getIntent().getStringExtra(helper.keys.dataKey));

            new StringBuilder().append("_LIVE MINI >>> BNRS >>> LIVEGIRLMINIGAME >>> DATA >>> ").append(gameData);
            helper.playerInfo = new PlayerInfo(gameData);
        } catch (JSONException e) {
            finishWithTransition(false);
            e.printStackTrace();
            helper.logException(e);
        } catch (Exception e) {
            finishWithTransition(false);
            e.printStackTrace();
            helper.logException(e);
        }

        // optBoolean gives false when the key is missing, so inGame is false after a failed parse.
        inGame = gameData.optBoolean(helper.keys.inGameKey);

        setupLayoutTransitions();
        setupAnimations();
        if (helper.playerInfo != null) renderGameState(helper.playerInfo);

        showMiniGameDialog();
        // The adapter below is built on this same list, so the items added here are what it shows.
        eventListeners = new CopyOnWriteArrayList<>();
        // Each item becomes a ParsedItem. The player info is handed the same list reference, so it
        // must be non-null whenever items are present.
        if (gameData.has(helper.keys.itemsKey))
            for (int i = 0; i < gameData.optJSONArray(helper.keys.itemsKey).length(); i++) {
                JSONObject item = gameData.optJSONArray(helper.keys.itemsKey).optJSONObject(i);
                eventListeners.add(new ParsedItem(item));
                helper.playerInfo.setNotifications(eventListeners);
            }

        // The adapter gets the static uiHandler, so createHandler must run earlier in onCreate, as
        // it does above.
        historyAdapter = new ChatRecyclerAdapter(eventListeners, uiHandler, this);
        binding.recyclerMain.setAdapter(historyAdapter);
        binding.recyclerMain.setPadding(0, helper.scaleHeight(5), 0, helper.scaleHeight(5));
        binding.recyclerMain.scrollToPosition(historyAdapter.getItemCount() - 1);
        // With four rows or fewer the list wraps its content. From five rows on it fills its
        // parent.
        if (historyAdapter.getItemCount() <= 4) {
            ((FrameLayout.LayoutParams) binding.recyclerMain.getLayoutParams()).height = FrameLayout.LayoutParams.WRAP_CONTENT;
        } else {
            ((FrameLayout.LayoutParams) binding.recyclerMain.getLayoutParams()).height = FrameLayout.LayoutParams.MATCH_PARENT;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard when the screen pauses so it does not stay open over the next screen.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(binding.editInput.getWindowToken(), 0);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();

        // The cached response is parsed again on every resume. Gson gives null for empty input,
        // and that case returns early below.
        ResponseData responseData = new Gson().fromJson(C.getInstance().responseJson, ResponseData.class);
        // The connection handler and current activity are set again on each resume, so server
        // messages reach this screen after returning from another one. This runs before any early
        // return.
        helper.connection.setHandler(uiHandler);
        helper.connection.currentActivity = this;
        updateBalanceText();
        if (!helper.iconsDisabled) {
            if (responseData == null) return;
            // The icon is shown only when the status is exactly "SUCCESS".
            if (responseData.getStatus().equals("SUCCESS")) {
                List<Thirdparty_item> thirdpartyItems = (List<Thirdparty_item>) responseData.getData().get("red_black_game_icon");
                if (thirdpartyItems != null && !thirdpartyItems.isEmpty()) {
                    // Pick one of the available icons at random
                    int position = C.getInstance().randomIndex(thirdpartyItems.size() - 1);
                    // Load the logo image using Glide
                    Glide.with(activity)
                            .load(responseData.getS3Url() + thirdpartyItems.get(position).getImageIcon()).placeholder(R.drawable.loading)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model,
                                                            @NonNull Target<Drawable> target, boolean isFirstResource) {
                                    // When loading fails, the top image is hidden. Returning false
                                    // lets Glide finish its own failure handling on the target.
                                    binding.imageTop.setVisibility(View.GONE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model,
                                                               Target<Drawable> target,
                                                               DataSource dataSource, boolean isFirstResource) {
                                    return showImage(resource, model, target, dataSource, isFirstResource);
                                }

                                public boolean showImage(@NonNull Drawable resource, @NonNull Object model,
                                                         Target<Drawable> target,
                                                         DataSource dataSource, boolean isFirstResource
                                ) {
                                    // The top image is shown again once a drawable arrives.
                                    // Returning false lets Glide put the drawable into the view.
                                    binding.imageTop.setVisibility(View.VISIBLE);
                                    return false;
                                }
                            }).into(binding.imageTop);
                    // The id of the chosen icon is stored so that the share handler on the image
                    // can use it.
                    C.getInstance().setSelectedGameId(thirdpartyItems.get(position).getid());
                    ViewUtils.withClickFeedback(binding.imageTop).setOnClickListener(this::shareGame);
                }
            }
        }
    }

    /**
     * Lists past rounds. Both the count and each row are read from getRoundHistory on every call.
     */
    class RoundHistoryAdapter extends RecyclerView.Adapter<RoundHistoryAdapter.RoundViewHolder> {

        public void bindRound(RoundViewHolder holder, int position) {
            HelpRoundInfoModel round = (HelpRoundInfoModel) getRoundHistory(NewMiniRnbGame.this).get(position);
            holder.roundText.setText(String.valueOf(round.getRound()));
            // The loop runs once per card view in the holder, which is three. Each round's red and
            // black card arrays must have at least that many entries.
            for (int i = 0; i < holder.redCards.length; i++) {
                holder.redCards[i].setImageResource(round.getRedCards()[i]);
                holder.blackCards[i].setImageResource(round.getBlackCards()[i]);
            }
            // "red" and "black" are shown as localized strings, matched without regard to case.
            // Any other value is shown as it is.
            if (round.getYourBet().equalsIgnoreCase("red")) {
                holder.yourBetText.setText(getResources().getString(R.string.red));
            } else if (round.getYourBet().equalsIgnoreCase("black")) {
                holder.yourBetText.setText(getResources().getString(R.string.black));
            } else {
                holder.yourBetText.setText(round.getYourBet());
            }
            // The winner uses the same mapping: red and black are localized and any other text is
            // shown unchanged.
            if (round.getWinner().equalsIgnoreCase("Red")) {
                holder.winnerText.setText(getResources().getString(R.string.red));
            } else if (round.getWinner().equalsIgnoreCase("Black")) {
                holder.winnerText.setText(getResources().getString(R.string.black));
            } else {
                holder.winnerText.setText(round.getWinner());
            }
        }

        @NonNull
        @Override
        public RoundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.live_girl_jusst_round_item, parent, false);
            return new RoundViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return getRoundHistory(NewMiniRnbGame.this).size();
        }

        @Override
        public void onBindViewHolder(@NonNull RoundViewHolder holder, int position) {
            bindRound(holder, position);
        }

        class RoundViewHolder extends RecyclerView.ViewHolder {
            TextView roundText, yourBetText, winnerText;
            ImageView[] redCards;
            ImageView[] blackCards;
            ConstraintLayout cardRow;
            ImageView betIcon;
            ImageView resultIcon;


            /**
             * Each row view is sized by scaling fixed design values through the helper, for
             * example scaleWidth(764) for the row width.
             */
            RoundViewHolder(@NonNull View itemView) {
                super(itemView);
                cardRow = itemView.findViewById(R.id.card_row);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) cardRow.getLayoutParams();
                params.width = getHelper(NewMiniRnbGame.this).scaleWidth(764);
                params.height = getHelper(NewMiniRnbGame.this).scaleHeight(72);

                roundText = itemView.findViewById(R.id.round_text);
                ConstraintLayout.LayoutParams roundTextParams = (ConstraintLayout.LayoutParams)
                        roundText.getLayoutParams();
                roundTextParams.width = getHelper(NewMiniRnbGame.this).scaleWidth(150);
                roundText.setTypeface(getHelper(NewMiniRnbGame.this).appTypeface);
                roundText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getHelper(NewMiniRnbGame.this).scaleHeight(26));

                yourBetText = itemView.findViewById(R.id.your_bet_text);
                ConstraintLayout.LayoutParams yourBetParams = (ConstraintLayout.LayoutParams)
                        yourBetText.getLayoutParams();
                yourBetParams.width = getHelper(NewMiniRnbGame.this).scaleWidth(150);
                yourBetParams.leftMargin = getHelper(NewMiniRnbGame.this).scaleWidth(5);
                yourBetText.setTypeface(getHelper(NewMiniRnbGame.this).appTypeface);
                yourBetText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getHelper(NewMiniRnbGame.this).scaleHeight(26));

                resultIcon = itemView.findViewById(R.id.result_icon);
                ConstraintLayout.LayoutParams resultIconParams = (ConstraintLayout.LayoutParams)
                        resultIcon.getLayoutParams();
                resultIconParams.width = getHelper(NewMiniRnbGame.this).scaleWidth(150);
                resultIconParams.leftMargin = getHelper(NewMiniRnbGame.this).scaleWidth(5);

                betIcon = itemView.findViewById(R.id.bet_icon);
                ConstraintLayout.LayoutParams betIconParams = (ConstraintLayout.LayoutParams)
                        betIcon.getLayoutParams();
                betIconParams.width = getHelper(NewMiniRnbGame.this).scaleWidth(150);
                betIconParams.leftMargin = getHelper(NewMiniRnbGame.this).scaleWidth(5);


                redCards = new ImageView[3];
                blackCards = new ImageView[3];
                for (int i = 0; i < 3; i++) {
                    // The card views are found by name, red_card_0 to red_card_2 and black_card_0
                    // to black_card_2. The row layout must define all six ids.
                    redCards[i] = itemView.findViewById(getResources().getIdentifier("red_card_" + i, "id", getPackageName()));
                    ConstraintLayout.LayoutParams redCardParams = (ConstraintLayout.LayoutParams)
                            redCards[i].getLayoutParams();
                    redCardParams.width = getHelper(NewMiniRnbGame.this).scaleWidth(45);
                    redCardParams.height = getHelper(NewMiniRnbGame.this).scaleHeight(60);


                    blackCards[i] = itemView.findViewById(getResources().getIdentifier("black_card_" + i, "id", getPackageName()));
                    ConstraintLayout.LayoutParams blackCardParams = (ConstraintLayout.LayoutParams)
                            blackCards[i].getLayoutParams();
                    blackCardParams.width = getHelper(NewMiniRnbGame.this).scaleWidth(45);
                    blackCardParams.height = getHelper(NewMiniRnbGame.this).scaleHeight(60);


                }

                winnerText = itemView.findViewById(R.id.winner_text);
                ConstraintLayout.LayoutParams winnerTextParams = (ConstraintLayout.LayoutParams)
                        winnerText.getLayoutParams();
                winnerTextParams.width = getHelper(NewMiniRnbGame.this).scaleWidth(150);
                winnerTextParams.leftMargin = getHelper(NewMiniRnbGame.this).scaleWidth(5);
                winnerText.setTypeface(getHelper(NewMiniRnbGame.this).appTypeface);
                winnerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getHelper(NewMiniRnbGame.this).scaleHeight(26));


            }
        }
    }
}
