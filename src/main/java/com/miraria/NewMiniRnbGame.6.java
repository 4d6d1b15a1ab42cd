package com.miraria;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.LobbyLayoutBinding;

import base.BaseActivity;

import ui.ViewUtils;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.Logger2;

public class NewMiniRnbGame extends BaseActivity implements View.OnClickListener {
    public static Handler uiHandler;
    AnimationDrawable frameAnimation;
    LobbyLayoutBinding binding;
    private Dialog dialog3;
    private ConstraintLayout helpLayout;
    private ConstraintLayout emptyContainer;
    private RecyclerView recyclerView;
    private TextView balanceText;
    private final ImageView[] cardImages;
    private final C helper = C.getInstance();
    private final View.OnClickListener clickListener;
    private long betClickCount;
    private boolean feedbackRequested = false;
    private LinearLayout[] betButtons;
    private long clickCount;

    // Static entry points that forward to private steps of this activity
    static void callSecondStep(NewMiniRnbGame newMiniRnbGame) {
        newMiniRnbGame.loadAnimations();
    }

    static void callFirstStep(NewMiniRnbGame newMiniRnbGame) {
        newMiniRnbGame.hideOverlay();
    }

    static void callThirdStep(NewMiniRnbGame newMiniRnbGame) {
        newMiniRnbGame.startPulse();
    }

    static void callFourthStep(NewMiniRnbGame newMiniRnbGame) {
        newMiniRnbGame.disableBetButtons();
    }

    private void startAccessCheck() {
        Logger2.log(Logger2.logTag, "PRINEFEN >>> MINI_GAME : START CHECKING");
        try {


            // The mode switch: 0 hides the banner, 1 shows the layer, and 2 only logs. Any other
            // value does nothing.
            int gameMode = this.helper.gameMode;
            if (gameMode == 2) {
                Logger2.log(Logger2.logTag, "PRINEFEN >>> MINI_GAME : AUDIO_ONLY");
            } else if (gameMode == 0) {
                Logger2.log(Logger2.logTag, "PRINEFEN >>> MINI_GAME : NONE");
                hideBanner();
            } else if (gameMode == 1) {
                Logger2.log(Logger2.logTag, "PRINEFEN >>> MINI_GAME : FULL_ACCESS");
                showLayer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void populateHelpDialog(String header, String subheader) throws JSONException {
        ImageView sideline;
        this.helpLayout = (ConstraintLayout) this.dialog3.findViewById(ResourceIds.helpContainer);
        ConstraintLayout.LayoutParams helpPN = (ConstraintLayout.LayoutParams) this.helpLayout.getLayoutParams();
        helpPN.height = this.helper.scaleY(499);
        helpPN.width = this.helper.scaleX(764);
        ImageView banner = (ImageView) this.dialog3.findViewById(ResourceIds.helpBanner);
        ConstraintLayout.LayoutParams bannerPN = (ConstraintLayout.LayoutParams) banner.getLayoutParams();
        bannerPN.width = this.helper.scaleX(750);
        bannerPN.height = this.helper.scaleY(90);
        TextView bannerText = (TextView) this.dialog3.findViewById(ResourceIds.helpBannerText);
        bannerText.setTypeface(this.helper.typeface);
        bannerText.setTextSize(0, (float) this.helper.scaleY(26));
        ImageView balanceIcon = (ImageView) this.dialog3.findViewById(ResourceIds.helpBalanceIcon);
        ConstraintLayout.LayoutParams balancePN = (ConstraintLayout.LayoutParams) balanceIcon.getLayoutParams();
        balancePN.height = this.helper.scaleY(25);
        balancePN.width = this.helper.scaleX(25);
        balancePN.rightMargin = this.helper.scaleX(5);
        TextView balanceText = (TextView) this.dialog3.findViewById(ResourceIds.helpBalanceText);
        balanceText.setTypeface(this.helper.typeface);
        balanceText.setTextSize(0, (float) this.helper.scaleY(26));
        TextView headerText = (TextView) this.dialog3.findViewById(ResourceIds.helpHeaderText);
        ConstraintLayout.LayoutParams textPN = (ConstraintLayout.LayoutParams) headerText.getLayoutParams();
        textPN.topMargin = this.helper.scaleY(15);
        headerText.setTypeface(this.helper.typeface);
        headerText.setTextSize(0, (float) this.helper.scaleY(40));
        int[] chipSideId = new int[2];
        ImageView[] chipSides = new ImageView[chipSideId.length];
        int[] paytableId = new int[6];
        LinearLayout[] paytableTxts = new LinearLayout[paytableId.length];
        int[] paytableTxtId = new int[paytableId.length];
        TextView[] txtHelp = new TextView[paytableTxtId.length];
        int[] helpSlideId = new int[paytableId.length];
        ImageView[] helpSlide = new ImageView[helpSlideId.length];
        int[] rewardBorderId = new int[paytableId.length];
        LinearLayout[] rewardBorders = new LinearLayout[rewardBorderId.length];
        int[] paytableItemId = new int[paytableId.length];
        TextView[] paytableItems = new TextView[paytableItemId.length];
        int[] paytableRewardId = new int[paytableId.length];
        TextView[] paytableRewards = new TextView[paytableRewardId.length];
        int[] sidelineId = new int[paytableId.length];
        ImageView[] sidelines = new ImageView[sidelineId.length];
        // View ids are looked up by name with a numeric suffix 0 to 5. If a layout lacks one of
        // these ids, getIdentifier returns 0, findViewById returns null and the cast or the layout
        // params call throws.
        for (int i = 0; i < sidelineId.length; i++) {
            sidelineId[i] = getResources().getIdentifier("line" + i, "id", getPackageName());
            sideline = (ImageView) this.dialog3.findViewById(sidelineId[i]);
            sidelines[i] = sideline;
            LinearLayout.LayoutParams sidelinePN = (LinearLayout.LayoutParams) sideline.getLayoutParams();
            sidelinePN.width = this.helper.scaleX(370);
            sidelinePN.topMargin = this.helper.scaleY(3);
        }
        for (int i2 = 0; i2 < paytableRewardId.length; i2++) {
            paytableRewardId[i2] = getResources().getIdentifier("lmg_reward_text_" + i2, "id", getPackageName());
            paytableRewards[i2] = (TextView) this.dialog3.findViewById(paytableRewardId[i2]);
            paytableRewards[i2].setTypeface(this.helper.typeface);
            paytableRewards[i2].setTextSize(0, (float) this.helper.scaleY(18));
        }
        for (int i3 = 0; i3 < paytableItemId.length; i3++) {
            paytableItemId[i3] = getResources().getIdentifier("lmg_reward_value_" + i3, "id", getPackageName());
            paytableItems[i3] = (TextView) this.dialog3.findViewById(paytableItemId[i3]);
            paytableItems[i3].setTypeface(this.helper.typeface);
            paytableItems[i3].setTextSize(0, (float) this.helper.scaleY(26));
        }
        for (int i4 = 0; i4 < rewardBorderId.length; i4++) {
            rewardBorderId[i4] = getResources().getIdentifier("lmg_reward_parent_" + i4, "id", getPackageName());
            rewardBorders[i4] = (LinearLayout) this.dialog3.findViewById(rewardBorderId[i4]);
            FrameLayout.LayoutParams rewardBorderPN = (FrameLayout.LayoutParams) rewardBorders[i4].getLayoutParams();
            rewardBorderPN.height = this.helper.scaleY(70);
            rewardBorderPN.width = this.helper.scaleX(110);
            rewardBorderPN.rightMargin = this.helper.scaleX(-10);
        }
        for (int i5 = 0; i5 < helpSlideId.length; i5++) {
            helpSlideId[i5] = getResources().getIdentifier("help_slide" + i5, "id", getPackageName());
            helpSlide[i5] = (ImageView) this.dialog3.findViewById(helpSlideId[i5]);
            FrameLayout.LayoutParams slidePN = (FrameLayout.LayoutParams) helpSlide[i5].getLayoutParams();
            slidePN.height = this.helper.scaleY(57);
            slidePN.width = this.helper.scaleX(344);
        }
        for (int i6 = 0; i6 < paytableTxtId.length; i6++) {
            paytableTxtId[i6] = getResources().getIdentifier("txt_" + i6, "id", getPackageName());
            txtHelp[i6] = (TextView) this.dialog3.findViewById(paytableTxtId[i6]);
            txtHelp[i6].setPadding(this.helper.scaleX(15), 0, 0, 0);
            txtHelp[i6].setTypeface(this.helper.typeface);
            txtHelp[i6].setTextSize(0, (float) this.helper.scaleY(20));
            // Only rows 0 and 3 get an extra top margin. With six rows this gives a gap before
            // each group of three.
            if (i6 == 0 || i6 == 3) {
                ((LinearLayout.LayoutParams) txtHelp[i6].getLayoutParams()).topMargin = this.helper.scaleY(5);
            }
        }
        // There are only two reward tabs, so this loop runs twice, unlike the six-entry paytable
        // loops.
        for (int i7 = 0; i7 < chipSideId.length; i7++) {
            chipSideId[i7] = getResources().getIdentifier("playing_help_reward_tab_" + i7, "id", getPackageName());
            ImageView chipSide = (ImageView) this.dialog3.findViewById(chipSideId[i7]);
            chipSides[i7] = chipSide;
            ConstraintLayout.LayoutParams chipSidePN = (ConstraintLayout.LayoutParams) chipSide.getLayoutParams();
            chipSidePN.width = this.helper.scaleX(370);
            chipSidePN.height = this.helper.scaleY(330);
        }
        for (int i8 = 0; i8 < paytableId.length; i8++) {
            paytableId[i8] = getResources().getIdentifier("help_tab_inner_container_" + i8, "id", getPackageName());
            paytableTxts[i8] = (LinearLayout) this.dialog3.findViewById(paytableId[i8]);
            ((ConstraintLayout.LayoutParams) paytableTxts[i8].getLayoutParams()).topMargin = this.helper.scaleY(5);
        }
        balanceText.setText(subheader);
        // The order of these keys must match the reward rows indexed 0 to 5 in the layout. Row i
        // shows the multiplier stored under key i, so reordering this array relabels the paytable.
        String[] splitHeader = new String[]{"trail", "pure sequence", "sequence", "color", "pair", "highCard"};
        // The header must be a JSON object string, or a JSONException leaves the dialog half laid
        // out. A missing key gives an empty string from optString, so that row shows only "X".
        JSONObject headerArray = new JSONObject(header);
        // This loop is bounded by paytableId.length (6), the same length as splitHeader. Growing
        // one without the other overflows the array or leaves rows blank.
        for (int i9 = 0; i9 < paytableId.length; i9++) {
            rewardBorders[i9].setVisibility(View.VISIBLE);
            paytableItems[i9].setText(headerArray.optString(splitHeader[i9]) + "X");
        }
    }


    private void updateBalanceText() {
        try {
            TextView textView = this.binding.textExtra1;
            Object[] objArr = new Object[1];
            objArr[0] = this.helper.formatAmount(this.helper.balance);

            // The single %s only forwards the formatted balance. It is kept so the call shape
            // stays a format call.
            textView.setText(String.format("%s", objArr));
        } catch (Exception e) {
            e.printStackTrace();
            this.helper.logError(e);
        }
    }

    private boolean handleEnterKey(TextView textView, int actionId, KeyEvent keyEvent) {
        // Action id 6 is EditorInfo.IME_ACTION_DONE, so only the Done key submits. Returning false
        // lets the view still run its default handling, such as closing the keyboard.
        if (actionId == 6) {
            submitInput();
        }
        return false;
    }

    private void layoutGameScreen() {
        this.emptyContainer = (ConstraintLayout) this.dialog3.findViewById(ResourceIds.gameContainer);
        ConstraintLayout.LayoutParams emptyContainerPN = (ConstraintLayout.LayoutParams) this.emptyContainer.getLayoutParams();
        emptyContainerPN.height = this.helper.scaleY(499);
        emptyContainerPN.width = this.helper.scaleX(764);
        ImageView balanceIcon = (ImageView) this.dialog3.findViewById(ResourceIds.gameHeaderImage);
        ConstraintLayout.LayoutParams balanceIconPN = (ConstraintLayout.LayoutParams) balanceIcon.getLayoutParams();
        balanceIconPN.height = this.helper.scaleY(68);
        balanceIconPN.width = this.helper.scaleX(764);
        balanceIconPN.topMargin = this.helper.scaleY(4);
        TextView chip1 = (TextView) this.dialog3.findViewById(ResourceIds.chipText1);
        ConstraintLayout.LayoutParams chipPN = (ConstraintLayout.LayoutParams) chip1.getLayoutParams();
        chipPN.width = this.helper.scaleX(152);
        chipPN.height = this.helper.scaleY(72);
        chip1.setTypeface(this.helper.typeface);
        chip1.setTextSize(0, (float) this.helper.scaleY(28));
        TextView chip2 = (TextView) this.dialog3.findViewById(ResourceIds.chipText2);
        ConstraintLayout.LayoutParams chipPN2 = (ConstraintLayout.LayoutParams) chip2.getLayoutParams();
        chipPN2.width = this.helper.scaleX(152);
        chipPN2.height = this.helper.scaleY(72);
        chip2.setTypeface(this.helper.typeface);
        chip2.setTextSize(0, (float) this.helper.scaleY(28));
        TextView chip3 = (TextView) this.dialog3.findViewById(ResourceIds.chipText3);
        ConstraintLayout.LayoutParams chipPN3 = (ConstraintLayout.LayoutParams) chip3.getLayoutParams();
        chipPN3.width = this.helper.scaleX(152);
        chipPN3.height = this.helper.scaleY(72);
        chip3.setTypeface(this.helper.typeface);
        chip3.setTextSize(0, (float) this.helper.scaleY(28));
        TextView chip4 = (TextView) this.dialog3.findViewById(ResourceIds.chipText4);
        ConstraintLayout.LayoutParams chipPN4 = (ConstraintLayout.LayoutParams) chip4.getLayoutParams();
        chipPN4.width = this.helper.scaleX(152);
        chipPN4.height = this.helper.scaleY(72);
        chip4.setTypeface(this.helper.typeface);
        chip4.setTextSize(0, (float) this.helper.scaleY(28));
        TextView chip5 = (TextView) this.dialog3.findViewById(ResourceIds.chipText5);
        ConstraintLayout.LayoutParams chipPN5 = (ConstraintLayout.LayoutParams) chip5.getLayoutParams();
        chipPN5.width = this.helper.scaleX(152);
        chipPN5.height = this.helper.scaleY(72);
        chip5.setTypeface(this.helper.typeface);
        chip5.setTextSize(0, (float) this.helper.scaleY(28));
        this.balanceText = (TextView) this.dialog3.findViewById(ResourceIds.gameMessageText);
        ConstraintLayout.LayoutParams balanceTextPN = (ConstraintLayout.LayoutParams) this.balanceText.getLayoutParams();
        balanceTextPN.width = this.helper.scaleX(764);
        balanceTextPN.height = this.helper.scaleY(427);
        this.balanceText.setTypeface(this.helper.typeface);
        this.balanceText.setTextSize(0, (float) this.helper.scaleY(32));
        this.recyclerView = (RecyclerView) this.dialog3.findViewById(ResourceIds.gameRecyclerView);
        ConstraintLayout.LayoutParams recyclerViewPN = (ConstraintLayout.LayoutParams) this.recyclerView.getLayoutParams();
        recyclerViewPN.height = this.helper.scaleY(427);
        recyclerViewPN.width = this.helper.scaleX(764);
        // The help panel is shown first and the game container is hidden. This sets the state for
        // the first tab.
        this.helpLayout.setVisibility(View.VISIBLE);
        this.emptyContainer.setVisibility(View.GONE);
    }

    private void showMiniGameDialog() {
        try {
            this.dialog3 = new Dialog(this, StringResources.miniGameDialogTheme);
            this.dialog3.requestWindowFeature(1);
            this.dialog3.setContentView(LayoutResources.miniGameDialog);
            this.dialog3.setCancelable(true);
            this.dialog3.setOwnerActivity(this);
            View magicGamePN = this.dialog3.findViewById(ResourceIds.miniGameRoot);
            ConstraintLayout.LayoutParams magicGamePN1 = (ConstraintLayout.LayoutParams) magicGamePN.getLayoutParams();
            magicGamePN1.height = this.helper.scaleY(575);
            // The width is scaled with scaleY, not scaleX like the other widths here. This root's
            // width follows the vertical scale factor.
            magicGamePN1.width = this.helper.scaleY(764);
            ImageView closeButton = (ImageView) this.dialog3.findViewById(ResourceIds.closeButton);
            ConstraintLayout.LayoutParams closeButtonPN = (ConstraintLayout.LayoutParams) closeButton.getLayoutParams();
            closeButtonPN.width = this.helper.scaleX(65);
            closeButtonPN.height = this.helper.scaleY(65);
            RadioGroup radioGroup = (RadioGroup) this.dialog3.findViewById(ResourceIds.tabRadioGroup);
            ConstraintLayout.LayoutParams radioGroupPN = (ConstraintLayout.LayoutParams) radioGroup.getLayoutParams();
            radioGroupPN.width = this.helper.scaleX(764);
            radioGroupPN.height = this.helper.scaleY(76);
            RadioButton radioButton1 = (RadioButton) this.dialog3.findViewById(ResourceIds.tabButton1);
            RadioButton radioButton2 = (RadioButton) this.dialog3.findViewById(ResourceIds.tabButton2);
            RadioButton radioButton3 = (RadioButton) this.dialog3.findViewById(ResourceIds.tabButton3);
            RadioGroup.LayoutParams radioButtonPN = (RadioGroup.LayoutParams) radioButton2.getLayoutParams();
            radioButtonPN.width = this.helper.scaleX(219);
            radioButtonPN.height = this.helper.scaleY(76);
            // One LayoutParams object is shared by all three tab buttons, so any later change to
            // it resizes all of them together.
            radioButton1.setLayoutParams(radioButtonPN);
            radioButton1.setTypeface(this.helper.typeface);
            radioButton2.setLayoutParams(radioButtonPN);
            radioButton2.setTypeface(this.helper.typeface);
            // The second tab is always hidden, so only tabs one and three can be selected.
            radioButton2.setVisibility(View.GONE);
            radioButton3.setLayoutParams(radioButtonPN);
            radioButton3.setTypeface(this.helper.typeface);
            String s = this.helper.gameSession.getRoundLabel().toString();
            String targetAmount = getResources().getString(ResourceIds2.miniGameBalanceLabel).replace("###", this.helper.formatAmount(this.helper.gameSession.getBetName()));
            // populateHelpDialog must run before layoutGameScreen. The latter sets helpLayout
            // visible and would throw a NullPointerException if helpLayout had not been assigned
            // yet.
            populateHelpDialog(s, targetAmount);
            layoutGameScreen();

            // The first tab is checked before the listener is attached, so this call does not
            // reach onTabChanged.
            radioButton1.setChecked(true);


            NewMiniRnbGame newMiniRnbGame = NewMiniRnbGame.this;

            ViewUtils.getClickable(closeButton).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    newMiniRnbGame.dismissDialog(v);
                }
            });

            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    newMiniRnbGame.onTabChanged(group, checkedId);
                }
            });


            // This is checked again after the listener is set. Since the button is already
            // checked, RadioGroup normally fires no change event here.
            radioButton1.setChecked(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createHandler() {

        final NewMiniRnbGame newMiniRnbGame = NewMiniRnbGame.this;
        // uiHandler is static, so each call replaces the handler for every sender. It is built
        // with no Looper, so it binds to the thread calling this method, which must have a Looper.
        uiHandler = new Handler(new Handler.Callback() {
            public boolean handleMessage(Message msg) {


                return newMiniRnbGame.handleGameMessage(msg);
            }
        });

    }


    /**
     * Finds which bet button was tapped and sends one bet for it. A view that is not in betButtons
     * does nothing beyond the card reset.
     */
    private void onTabClicked(View tabView) {
        resetCardViews();
        int tabIndex = 0;
        while (true) {
            LinearLayout[] linearLayoutArr = this.betButtons;
            if (tabIndex >= linearLayoutArr.length) {
                return;
            }
            if (tabView == linearLayoutArr[tabIndex]) {
                // Once betClickCount is positive, further taps are ignored. Nothing in this method
                // raises it, so the guard relies on other code setting it.
                if (this.betClickCount > 0) {
                    return;
                }
                this.clickCount++;
                // The bet amount is the entry at the tapped button's index in the round's array. A
                // missing array or index yields 0 from optLong. A missing array itself would throw
                // a NullPointerException on the optLong call.
                long amount = this.helper.gameSession.getRoundData().optJSONArray(this.helper.apiKeys.arrayKey).optLong(tabIndex);


                // Button 0 maps to firstSide and every other index maps to roundKey.
                String color = tabIndex == 0 ? this.helper.apiKeys.firstSide : this.helper.apiKeys.roundKey;
                try {
                    // Analytics failure is logged and swallowed so that the bet is still sent.
                    this.helper.logEvent(this.helper.apiKeys.eventCategory, this.helper.apiKeys.eventAction, "r" + this.helper.gameSession.getRoundNumber() + "_" + this.helper.apiKeys.roundSuffix, color, "" + amount);
                } catch (Exception e) {
                    e.printStackTrace();
                    this.helper.logError(e);
                }

                this.sendBetEvent(amount, "red", color);
                // Passing false presumably dims or locks the bet layouts after one bet is sent in
                // this round.
                setLayoutsBackground(false);
                return;
            }
            tabIndex++;
        }
    }

    private void hideSlideViews() {
        // A running animation is cleared before hiding, so a finished or repeating animation
        // cannot restore the view.
        if (this.binding.imageArrow.getAnimation() != null) {
            this.binding.imageArrow.clearAnimation();
        }
        this.binding.imageArrow.setVisibility(View.GONE);
        this.binding.layoutLeft.setVisibility(View.GONE);
        if (this.binding.imageStar.getAnimation() != null) {
            this.binding.imageStar.clearAnimation();
        }
        this.binding.imageStar.setVisibility(View.GONE);
        this.binding.layoutRight.setVisibility(View.GONE);
    }


}
