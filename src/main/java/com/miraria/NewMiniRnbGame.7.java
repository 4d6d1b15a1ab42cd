package com.miraria;

import app.adapters.ChatRecyclerAdapter;
import app.adapters.ClickableTextAdapter;
import app.ui.binding.LobbyLayoutBinding;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import base.BaseActivity;

import ui.ViewUtils;
import org.json.JSONObject;

import utils.C;
import utils.ChipAnimator;
import utils.EventSender;
import utils.LoadingDialog;

/**
 * Game-table activity; it is the click listener for its own buttons, and the round timer, handlers
 * and dialogs it holds are released in finish().
 */
public class NewMiniRnbGame extends BaseActivity implements View.OnClickListener {

    private Handler handler;
    private Handler delayHandler;
    boolean inGame;
    private LoadingDialog bindingHelper;
    Dialog dialog;
    private Dialog confirmDialog, dialog2, dialog3;

    private CountDownTimer roundTimer;
    private List itemList;
    private ClickableTextAdapter chipAdapter;
    private ChatRecyclerAdapter historyAdapter;
    private long clickCount, betClickCount, redWinTotal, blackTotal, bestTime;
    /**
     * Only betAreas gets the three-element array here; betButtons stays null until initViews()
     * assigns both, so neither may be touched before then.
     */
    private LinearLayout[] betButtons, betAreas = new LinearLayout[3];
    /**
     * Both arrays are replaced in initViews(), so these three-element arrays only matter if
     * something reads them earlier.
     */
    private TextView[] labels = new TextView[3], resultViews = new TextView[3];
    private final

    C helper = C.getInstance();
    private final long clickDelay;

    private boolean feedbackRequested = false;
    private RecyclerView recyclerView;
    /**
     * Static, so it outlives any one instance; finish() clears its callbacks and sets it to null,
     * and callers must check for null before posting.
     */
    public static Handler uiHandler;
    LobbyLayoutBinding binding;
    private ConstraintLayout helpLayout, emptyContainer;

    private boolean isActive;

    private boolean chipsMode = false;


    private CopyOnWriteArrayList eventListeners = new CopyOnWriteArrayList<>();

    ChipAnimator chipAnimator;
    private ImageView[] chipImages, betImages, redWinViews, blackWinViews;
    private final View.OnClickListener clickListener;

    /**
     * Puts the table back to its empty state; it reads chipImages, betImages, redWinViews and
     * blackWinViews, so it must run only after initViews() has built those arrays.
     */
    private void resetGameUi() {

        // Walks betImages by index and also reads chipImages, so both arrays must keep the same
        // length (three each, as built in initViews()).
        for (int i = 0; i < betImages.length; i++) {
            if (betImages[i].getAnimation() != null) {
                betImages[i].clearAnimation();
            }
            if (chipImages[i].getAnimation() != null) {
                chipImages[i].clearAnimation();
            }
            betImages[i].setVisibility(View.GONE);
            chipImages[i].setVisibility(View.GONE);
        }


        if (binding.imageSlot1.getAnimation() != null) {
            binding.imageSlot1.clearAnimation();
        }
        binding.imageSlot1.setVisibility(View.INVISIBLE);
        if (binding.textExtra12.getAnimation() != null) {
            binding.textExtra12.clearAnimation();
        }
        binding.textExtra12.setVisibility(View.INVISIBLE);


        binding.textExtra6.setVisibility(View.GONE);
        binding.textExtra7.setVisibility(View.GONE);


        // The running totals are zeroed before the labels below are written, so the totals shown
        // are formatted from 0.
        redWinTotal = 0;
        blackTotal = 0;
        bestTime = 0;
        betClickCount = 0;
        clickCount = 0;


        // Formats a literal 0 rather than a field, so this label always reads as zero after a
        // reset.
        binding.textExtra10.setText(String.format("%s", helper.formatAmount(0L)));
        binding.textExtra11.setText(String.format("%s", helper.formatAmount(blackTotal)));
        binding.textExtra2.setText(String.format("%s", helper.formatAmount(redWinTotal)));
        binding.textExtra4.setText(String.format("%s", helper.formatAmount(redWinTotal)));


        binding.textExtra5.setText(getResources().getString(StringRes.placeholder_text));
        binding.textExtra3.setText(getResources().getString(StringRes.placeholder_text));

        binding.layoutExtra5.setVisibility(View.GONE);
        binding.layoutExtra6.setVisibility(View.GONE);


        // These repeat the texts set just above; the order of the two writes does not matter,
        // since both set the same placeholder.
        binding.textExtra3.setText(getResources().getString(StringRes.placeholder_text));
        binding.textExtra5.setText(getResources().getString(StringRes.placeholder_text));
        binding.layoutExtra8.setVisibility(View.GONE);
        binding.layoutExtra9.setVisibility(View.GONE);


        disableBetButtons();


        hideWinAnimations();


        // Reset chip selection
        if (helper.chipSelection != null) {
            // Clears the shared selection on the helper singleton, so the chip choices held there
            // are emptied for every reader, not only this screen.
            helper.chipSelection.primary().clear();
            helper.chipSelection.secondary().clear();
        }

        binding.textExtra9.setText("0");
        resetCardViews();

        // Hiding the keyboard is best effort; any failure is printed and the reset is not stopped.
        try {
            if (getCurrentFocus() != null) {
                // Only asked for when a view has focus, because the window token comes from that
                // focused view.
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the store, or requests the store data first if none is loaded yet.
     */
    private void openStore(boolean isChips) {
        // Opens the store only when store data has at least one item; otherwise it shows the
        // loading dialog and asks for the data with a "CCS" event.
        if (helper.storeData.getItems().length() > 0) {
            Intent intent = new Intent(this, Store.class);
            intent.putExtra("isChips", isChips);
            intent.putExtra("DATA", helper.storeData.getItems().toString());
            intent.putExtra("isTableScreen", false);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, 0);
        } else {
            try {
                // A failure to show the loading dialog is logged, and the request is still sent.
                bindingHelper.show(getResources().getString(StringRes.loading_message));
            } catch (Exception e) {
                helper.logException(e);
            }
            // Stores which tab was asked for, so the store can be opened on that tab once the
            // requested data arrives.
            this.chipsMode = isChips;
            EventSender.sendEvent(new JSONObject(), "CCS");
        }
    }

    /**
     * The flag is ignored; every bet area is set to the default background, whatever value is
     * passed.
     */
    private void setLayoutsBackground(boolean betButtonsVisible) {
        for (LinearLayout betArea : betAreas) {
            betArea.setBackgroundResource(DrawableRes.bet_background_default);
        }

    }

    private void hideBanner() {
        binding.layoutSlot.setVisibility(View.GONE);
    }


    private void bindClickListeners() {
        ViewUtils.clickable(binding.buttonOk).setOnClickListener(this);
        applyFrameLayout();
    }

    /**
     * Only dismisses dialogs that exist and are showing, and any error during dismissal is printed
     * and swallowed.
     */
    private void dismissDialogs() {
        try {
            if (dialog3 != null && dialog3.isShowing()) {
                dialog3.dismiss();
            }
            if (confirmDialog != null && confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The three tab ids are tested in turn, so an id that matches none of them leaves both panels
     * unchanged.
     */
    private void onTabChanged(RadioGroup group, int checkedId) {
        if (checkedId == ResourceIds.tab_help) {


            // A tracking failure is logged but does not stop the panel switch below.
            try {
                helper.trackEvent(helper.userProfile.userId,
                        helper.userProfile.userName,
                        helper.userProfile.userType, "help",
                        "");
            } catch (Exception e) {
                e.printStackTrace();
                helper.logException(e);
            }

            helpLayout.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        }

        if (checkedId == ResourceIds.tab_default) {

            helpLayout.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.GONE);
        }

        if (checkedId == ResourceIds.tab_info) {

            try {
                helper.trackEvent(helper.userProfile.userId,
                        helper.userProfile.userName,
                        helper.userProfile.userType, "info",
                        "");
            } catch (Exception e) {
                e.printStackTrace();
                helper.logException(e);
            }
            helpLayout.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static setter taking the instance explicitly; it only writes the isActive flag and does not
     * start or stop roundTimer.
     */
    static void setTimerRunning(NewMiniRnbGame instance, boolean isActive) {
        instance.isActive = isActive;
    }

    /**
     * Builds the view arrays and listeners, then ends with resetGameUi(), which needs those
     * arrays, so new setup steps must come before that last call.
     */
    private void initViews() {
        ViewUtils.clickable(binding.buttonCancel).setOnClickListener(this);
        ViewUtils.clickable(binding.buttonClose).setOnClickListener(this);

        binding.textExtra9.setSelected(true);
        binding.textExtra9.setBackgroundResource(DrawableRes.counter_background);

        // The four image arrays are each three long; resetGameUi() and resetCardViews() index them
        // in pairs, so their lengths must stay equal.
        chipImages = new ImageView[]{binding.chipImage1, binding.chipImage2, binding.chipImage3};
        betImages = new ImageView[]{binding.betImage1, binding.betImage2, binding.betImage3};
        redWinViews = new ImageView[]{binding.redWinImage1, binding.redWinImage2, binding.redWinImage3};
        blackWinViews = new ImageView[]{binding.blackWinImage1, binding.blackWinImage2, binding.blackWinImage3};

        helper.setViewsVisibility(View.GONE, chipImages, betImages, redWinViews, blackWinViews);

        binding.imageSlot1.setVisibility(View.INVISIBLE);


        binding.textExtra6.setSelected(true);
        binding.textExtra6.setVisibility(View.GONE);

        binding.textExtra7.setSelected(true);
        binding.textExtra7.setVisibility(View.GONE);

        binding.textExtra10.setSelected(true);
        binding.textExtra11.setSelected(true);


        binding.layoutExtra5.setVisibility(View.GONE);
        binding.layoutExtra6.setVisibility(View.GONE);


        binding.textExtra3.setSelected(true);
        binding.layoutExtra8.setVisibility(View.GONE);
        binding.layoutExtra9.setVisibility(View.GONE);

        binding.textExtra2.setSelected(true);
        binding.textExtra5.setSelected(true);
        binding.textExtra4.setSelected(true);


        binding.constraintA.setPadding(helper.scaleWidth(0), helper.scaleHeight(0), helper.scaleWidth(10), helper.scaleHeight(0));
        binding.constraintB.setPadding(helper.scaleWidth(10), helper.scaleHeight(0), helper.scaleWidth(0), helper.scaleHeight(0));

        betButtons = new LinearLayout[]{binding.layoutRow1, binding.layoutRow2, binding.layoutRow3};
        betAreas = new LinearLayout[]{binding.layoutRow5, binding.layoutRow6, binding.layoutRow7};
        labels = new TextView[]{binding.textTitle, binding.textSubtitle, binding.textValue};
        resultViews = new TextView[]{binding.textInfo1, binding.textInfo2, binding.textInfo3};

        // betButtons, betAreas, labels and resultViews are all indexed by the same i, so all four
        // arrays must hold at least three entries.
        for (int i = 0; i < betButtons.length; i++) {
            betButtons[i].setPadding(helper.scaleWidth(10), helper.scaleHeight(0), helper.scaleWidth(10), helper.scaleHeight(5));
            betButtons[i].setVisibility(View.GONE);
            // Tapping a bet button goes to onTabClicked, while tapping a bet area goes to
            // onBetClick.
            ViewUtils.clickable(betButtons[i]) .setOnClickListener(view -> onTabClicked(view));

            betAreas[i].setPadding(helper.scaleWidth(10), helper.scaleHeight(0), helper.scaleWidth(10), helper.scaleHeight(5));
            betAreas[i].setVisibility(View.GONE);
            ViewUtils.clickable(betAreas[i]) .setOnClickListener(view -> onBetClick(view));

            labels[i].setSelected(true);
            resultViews[i].setSelected(true);
        }

        binding.layoutRow4.setVisibility(View.INVISIBLE);
        binding.layoutRow4.setPadding(helper.scaleWidth(10), helper.scaleHeight(0), helper.scaleWidth(10), helper.scaleHeight(5));

        binding.layoutRow8.setVisibility(View.INVISIBLE);
        binding.layoutRow8.setPadding(helper.scaleWidth(10), helper.scaleHeight(0), helper.scaleWidth(10), helper.scaleHeight(5));

        binding.textLabel.setSelected(true);
        binding.textInfo4.setSelected(true);

        binding.textExtra1.setSelected(true);
        binding.textExtra1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        binding.textExtra1.setHorizontallyScrolling(true);
        binding.textExtra1.setCompoundDrawablePadding(helper.scaleSize(10));
        binding.textExtra1.setSelected(true);

        binding.buttonExtra.setText(getResources().getString(StringRes.extra_button_text));
        ViewUtils.clickable(binding.buttonExtra) .setOnClickListener(this);


        binding.textExtra12.setSelected(true);
        binding.textExtra12.setVisibility(View.INVISIBLE);
        binding.textExtra12.setPadding(helper.scaleWidth(45), helper.scaleHeight(0), helper.scaleWidth(5), helper.scaleHeight(0));

        ViewUtils.clickable(binding.buttonRetry).setOnClickListener(this);

        // The top and bottom padding are raw pixels (20), not scaled like the left padding.
        binding.editInput.setPadding(helper.scaleWidth(10), 20, 0, 20);
        binding.editInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
        binding.editInput.setRawInputType(InputType.TYPE_CLASS_TEXT);
        binding.editInput.setOnEditorActionListener((view, actionId, event) -> handleEnterKey(view, actionId, event));

        ViewUtils.clickable(binding.buttonHelp) .setOnClickListener(this);

        GridLayoutManager horizontalLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        binding.recyclerSecondary.setLayoutManager(horizontalLayoutManager);
        binding.recyclerSecondary.setItemAnimator(new DefaultItemAnimator());

        binding.recyclerMain.setOnClickListener(this);

        // Vertical scrolling is turned off for the main list, so its items must fit the space
        // given to it; none can be scrolled into view.
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getApplicationContext()) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };

        binding.recyclerMain.setLayoutManager(linearLayoutManager);
        binding.recyclerMain.setItemAnimator(new DefaultItemAnimator());


        ViewUtils.clickable(binding.layoutExtra4) .setOnClickListener(this);
        binding.frameExtra9.setOnClickListener(this);

        initInfoPanel();
        hideExtraViews();
        bindClickListeners();
        applyFonts();
        applyLayoutSizes();
        // Must stay last: it clears animations and visibility on the arrays built above.
        resetGameUi();
    }

    private void initInfoPanel() {

        binding.frameContainer.setVisibility(View.GONE);
        binding.toolbarBinding.toolbarContent.setPadding(helper.scaleWidth(5), helper.scaleHeight(5), helper.scaleWidth(5), helper.scaleHeight(5));

        ViewUtils.clickable(binding.toolbarBinding.backButton) .setOnClickListener(clickListener);
        binding.toolbarBinding.backButton.setVisibility(View.GONE);

        ViewUtils.clickable(binding.toolbarBinding.settingsButton).setOnClickListener(clickListener);
        binding.toolbarBinding.settingsButton.setVisibility(View.GONE);


        ViewUtils.clickable(binding.toolbarBinding.infoButton) .setOnClickListener(clickListener);
        binding.toolbarBinding.infoButton.setVisibility(View.GONE);

        ViewUtils.clickable(binding.toolbarBinding.shareButton).setOnClickListener(clickListener);
        binding.toolbarBinding.shareButton.setVisibility(View.GONE);

        ViewUtils.clickable(binding.toolbarBinding.chatButton) .setOnClickListener(clickListener);
        binding.toolbarBinding.chatButton.setVisibility(View.GONE);

        ViewUtils.clickable(binding.toolbarBinding.menuButton).setOnClickListener(clickListener);
        binding.toolbarBinding.menuButton.setVisibility(View.INVISIBLE);


        binding.toolbarBinding.menuBadge.setVisibility(View.INVISIBLE);
        binding.toolbarBinding.titleText.setVisibility(View.VISIBLE);

        binding.toolbarBinding.chatBadge.setVisibility(View.INVISIBLE);
        binding.toolbarBinding.infoBadge.setVisibility(View.INVISIBLE);
        binding.toolbarBinding.shareBadge.setVisibility(View.INVISIBLE);
        binding.toolbarBinding.settingsBadge.setVisibility(View.INVISIBLE);
        binding.toolbarBinding.backBadge.setVisibility(View.INVISIBLE);
        binding.toolbarBinding.notificationDot.setVisibility(View.INVISIBLE);


        updateShareButtons(helper.shareItems);
        styleBetPanels();
        applyButtonLayout();

    }

    private void hideExtraViews() {
        binding.layoutLeft.setVisibility(View.GONE);
        binding.layoutRight.setVisibility(View.GONE);
        createSlideAnimations();
    }

    private void resetCardViews() {
        for (int i = 0; i < blackWinViews.length; i++) {
            if (blackWinViews[i].getAnimation() != null) {
                blackWinViews[i].clearAnimation();
            }
            blackWinViews[i].setVisibility(View.GONE);

            if (redWinViews[i].getAnimation() != null) {
                redWinViews[i].clearAnimation();
            }
            redWinViews[i].setVisibility(View.GONE);
        }
        hideSlideViews();
    }

    /**
     * The flag is ignored; every bet button is set to the default background.
     */
    private void resetLayoutsBackground(boolean betButtonsVisible) {
        for (LinearLayout betButton : betButtons) {
            betButton.setBackgroundResource(DrawableRes.bet_background_default);
        }


    }

    /**
     * Static setter taking the instance explicitly; it only sets feedbackRequested.
     */
    static void setReady(NewMiniRnbGame instance, boolean ready) {
        instance.feedbackRequested = ready;
    }

    @Override
    protected void onStartRound() {
        showConfirmDialog();
    }

    /**
     * Stops the timer, clears pending callbacks and dismisses dialogs before super.finish(), so no
     * posted work or open dialog can outlive the activity.
     */
    @Override
    public void finish() {
        // Stop timer
        if (roundTimer != null) {
            roundTimer.cancel();
            roundTimer = null;
            // isActive is cleared only when a timer was running; if roundTimer is already null,
            // the flag is left as it is.
            isActive = false;
        }

        // Remove all pending callbacks
        if (handler != null) {
            // A null token removes every pending callback and message on the handler.
            handler.removeCallbacksAndMessages(null);
        }

        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }

        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            // Clearing the static field stops later posts from reaching an activity that is
            // finishing.
            uiHandler = null;
        }

        // Close any open dialogs
        if (dialog != null && dialog.isShowing()) {
            // A dialog that exists but is not showing is kept, not set to null; only showing
            // dialogs are dismissed and dropped.
            dialog.dismiss();
            dialog = null;
        }

        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }


        if (dialog2 != null && dialog2.isShowing()) {
            dialog2.dismiss();
            dialog2 = null;
        }
        if (dialog3 != null && dialog3.isShowing()) {
            dialog3.dismiss();
            dialog3 = null;
        }

        super.finish();
    }
}
