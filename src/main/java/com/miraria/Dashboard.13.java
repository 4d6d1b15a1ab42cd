package com.miraria;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.android.billingclient.api.SkuDetails;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.welritia.kgen.interfaces.KGenEventListener;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.miraria.model.ACReward;
import com.miraria.model.DailyTaskModel;
import com.miraria.model.LocGiftBoxData;
import app.adapter.DailyTaskAdapter;
import audiocall.AudioCallManager;
import base.BaseActivity;
import app.base.BillingManager;
import app.ui.binding.BannerBindingBase;
import app.ui.binding.GiftBoxBindingBase;
import app.ui.binding.MainContentBinding;
import app.ui.binding.RecyclerBindingBase;
import helpers.ViewHelper;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EventSender;
import utils.HackedViewLocker;
import utils.LoadingDialog;
import utils.Logger2;
import utils.MagicTextView;
import utils.PreferenceManager;

/**
 * Home screen activity. It implements click, billing and KGen event and leaderboard callbacks, and
 * holds the dialogs, animations and bindings they share.
 */
public class Dashboard extends BaseActivity implements View.OnClickListener, BillingManager.BillingListener, KGenEventListener, KGenLeaderboardListener {

    private boolean initialized = false;
    public static Handler mainHandler;
    CountDownTimer autoRefreshTimer;
    LoadingDialog dialogHelper;
    Dialog confirmDialog, animatedDialog;
    boolean[] checkedFlags;
    String installReferrer;
    FrameLayout footerLayout;
    private BillingManager billingHelper;
    private Activity activity;
    TextView statusText, bonusText2, avatarLabel, bonusLabel, coinsLabel, chipsLabel;
    FrameLayout contentFrame;
    LinearLayout bottomBar;
    AnimatorSet animatorSet, chipAnimatorSet;
    private ViewPager2 pager;
    AnimationDrawable animationDrawable;
    C gameState;
    MagicTextView dialogJackpotText;
    private CountDownTimer countDownTimer2;
    private TextView timerText, actionText, chipsTextView, coinsText, chipsText2, priceText;
    private MainContentBinding adBannerHolder;
    private AudioCallManager actionHandler;
    private Dialog dailyTaskDialog;
    List itemList;
    private List items;
    private DailyTaskAdapter listAdapter;
    private DailyTaskAdapter cashAdapter;
    private RecyclerBindingBase recyclerBinding;
    private Dialog confirmDialog3;
    private ConstraintLayout rootLayout2;
    private String phoneInput;
    private String cachedText;
    private InstallReferrerClient referrerClient;
    private long lastBonusTime;

    /**
     * The cash tab shows the timer row only while countDownTimer2 exists. Every other tab always
     * hides it, so switching back hides a timer the cash tab showed.
     */
    private void onModeChanged(RadioGroup radioGroup, int n) {
        if (n == Ids.cashTab) {
            if (this.countDownTimer2 != null) {
                this.recyclerBinding.timerLayout.setVisibility(View.VISIBLE);
            }
            this.recyclerBinding.recyclerView.setAdapter(this.cashAdapter);
            return;
        }
        this.recyclerBinding.timerLayout.setVisibility(View.GONE);
        this.recyclerBinding.recyclerView.setAdapter(this.listAdapter);
    }

    /**
     * A blank or whitespace-only CTA does nothing and leaves the dialog open. The two-argument
     * openScreen is used only when a non-blank feature is also set.
     */
    private void handleDailyTask(DailyTaskModel dailyTaskModel) {
        if (!dailyTaskModel.getCta().trim().isEmpty()) {
            if (!dailyTaskModel.getFeature().trim().isEmpty()) {
                this.openScreen(dailyTaskModel.getCta(), dailyTaskModel.getFeature());
            } else {
                this.openScreen(dailyTaskModel.getCta());
            }
            Dialog dialog = this.dailyTaskDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            // Cleared after dismissing so later dismiss calls never reach a dialog that is already
            // gone.
            this.dailyTaskDialog = null;
        }
    }

    private void onRewardDismissed(View view) {
        Dialog dialog = this.dailyTaskDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // The pending timer is stopped before the reference is dropped, so it cannot run against a
        // dialog that is no longer tracked.
        this.stopPendingTimer();
        this.dailyTaskDialog = null;
    }

    /**
     * Sends the user to the launcher, then closes this activity and, through finishAffinity, every
     * activity below it with the same affinity.
     */
    private void goToHomeScreen(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        // This value is Intent.FLAG_ACTIVITY_NEW_TASK, needed because the launcher runs in its own
        // task.
        intent.setFlags(268435456);
        this.startActivity(intent);
        this.finish();
        this.finishAffinity();
    }

    /**
     * A dialog is dismissed and nulled only while it is showing. A dialog that exists but is
     * hidden keeps its reference. Failures are logged, not rethrown.
     */
    private void dismissDialogs2() {
        try {
            if (this.confirmDialog != null && this.confirmDialog.isShowing()) {
                this.confirmDialog.dismiss();
                this.confirmDialog = null;
            }
            if (this.animatedDialog != null && this.animatedDialog.isShowing()) {
                this.animatedDialog.dismiss();
                this.animatedDialog = null;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * This is the "auto" claim path. It animates centerText toward the chips label, like the
     * "close" path. The "click" path animates leftText instead.
     */
    private void onGiftAutoClaim(LocGiftBoxData locGiftBoxData, GiftBoxBindingBase locationbonuscustomdialogBinding) {
        this.gameState.claimLocationBonus(mainHandler, locGiftBoxData.getBonus(), "auto");
        this.animateSlideIn(locationbonuscustomdialogBinding.titleText, locationbonuscustomdialogBinding.centerText, this.chipsLabel);
    }

    /**
     * leftImage is disabled first so a second tap cannot schedule a second claim. The 1950 ms
     * delay lets the opening animation play before the bonus is claimed with source "close".
     */
    private void startGiftOpenAnimation(GiftBoxBindingBase locationbonuscustomdialogBinding, LocGiftBoxData locGiftBoxData, View view) {
        locationbonuscustomdialogBinding.leftImage.setEnabled(false);
        if (this.animationDrawable != null && this.animationDrawable.isRunning()) {
            this.animationDrawable.stop();
        }
        // Any running frame animation is stopped before the background is swapped. getBackground
        // then returns the new AnimationDrawable, not the old one.
        locationbonuscustomdialogBinding.rightImage.setBackgroundResource(Drawables.giftBoxOpenAnim);
        this.animationDrawable = (AnimationDrawable) locationbonuscustomdialogBinding.rightImage.getBackground();
        this.animationDrawable.start();
        this.gameState.animateGiftBox(locationbonuscustomdialogBinding, mainHandler);
        mainHandler.postDelayed(() -> this.onGiftClose(locGiftBoxData, locationbonuscustomdialogBinding), 1950L);
    }

    private void onGiftClose(LocGiftBoxData locGiftBoxData, GiftBoxBindingBase locationbonuscustomdialogBinding) {
        this.gameState.claimLocationBonus(mainHandler, locGiftBoxData.getBonus(), "close");
        this.animateSlideIn(locationbonuscustomdialogBinding.titleText, locationbonuscustomdialogBinding.centerText, this.chipsLabel);
    }

    private void onGiftClick(LocGiftBoxData locGiftBoxData, GiftBoxBindingBase locationbonuscustomdialogBinding) {
        this.gameState.claimLocationBonus(mainHandler, locGiftBoxData.getBonus(), "click");
        this.animateSlideIn(locationbonuscustomdialogBinding.titleText, locationbonuscustomdialogBinding.leftText, this.chipsLabel);
    }

    /**
     * Same sequence as startGiftOpenAnimation, but it disables leftText and claims with source
     * "click" after 1950 ms.
     */
    private void onGiftBoxTap(GiftBoxBindingBase locationbonuscustomdialogBinding, LocGiftBoxData locGiftBoxData, View view) {
        locationbonuscustomdialogBinding.leftText.setEnabled(false);
        if (this.animationDrawable != null && this.animationDrawable.isRunning()) {
            this.animationDrawable.stop();
        }
        locationbonuscustomdialogBinding.rightImage.setBackgroundResource(Drawables.giftBoxOpenAnim);
        this.animationDrawable = (AnimationDrawable) locationbonuscustomdialogBinding.rightImage.getBackground();
        this.animationDrawable.start();
        this.gameState.animateGiftBox(locationbonuscustomdialogBinding, mainHandler);
        mainHandler.postDelayed(() -> this.onGiftClick(locGiftBoxData, locationbonuscustomdialogBinding), 1950L);
    }

    /**
     * Nothing is disabled here, because no tap triggers this path. After 1950 ms the bonus is
     * claimed with source "auto".
     */
    private void playGiftAnimation(GiftBoxBindingBase locationbonuscustomdialogBinding, LocGiftBoxData locGiftBoxData) {
        if (this.animationDrawable != null && this.animationDrawable.isRunning()) {
            this.animationDrawable.stop();
        }
        locationbonuscustomdialogBinding.rightImage.setBackgroundResource(Drawables.giftBoxOpenAnim);
        this.animationDrawable = (AnimationDrawable) locationbonuscustomdialogBinding.rightImage.getBackground();
        this.animationDrawable.start();
        this.gameState.animateGiftBox(locationbonuscustomdialogBinding, mainHandler);
        mainHandler.postDelayed(() -> this.onGiftAutoClaim(locGiftBoxData, locationbonuscustomdialogBinding), 1950L);
    }

    /**
     * Only tab index 1 opens the store. Any other index is ignored.
     */
    private void onTabSelected(int n) {
        if (n != 1) {
            return;
        }
        try {
            this.openStore(true, false, false, false, false, false);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void dismissOfferDialog(View view) {
        try {
            if (this.confirmDialog != null && this.confirmDialog.isShowing()) {
                this.confirmDialog.dismiss();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The image's tag must be a decimal page index. A missing or non-numeric tag makes parseInt
     * throw, and nothing here catches it.
     */
    private void selectPageByTag(AppCompatImageView appCompatImageView, View view) {
        this.pager.setCurrentItem(Integer.parseInt(String.valueOf(appCompatImageView.getTag())));
    }

    /**
     * Both fields are validated on trimmed text, and only the first error is shown, phone field
     * first. Values that pass are stored untrimmed.
     */
    private void submitOtpRequest(EditText editText, EditText editText2, long l, long l2, TextView textView, View view) {
        try {
            // 1 and 2 pick the validation rule for the first and second field. An empty result
            // means the input is valid.
            if (this.getValidationError(editText.getText().toString().trim(), 1).length() != 0 || this.getValidationError(editText2.getText().toString().trim(), 2).length() != 0) {
                if (this.getValidationError(editText.getText().toString().trim(), 1).length() != 0) {
                    textView.setText(this.getValidationError(editText.getText().toString().trim(), 1));
                    return;
                }
                textView.setText(this.getValidationError(editText2.getText().toString().trim(), 2));
                return;
            }
            this.phoneInput = editText.getText().toString();
            this.cachedText = editText2.getText().toString();
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(this.gameState.keys.numberPrefixKey, this.phoneInput);
            jSONObject.put(this.gameState.keys.numberSuffixKey, this.cachedText);
            jSONObject.put(this.gameState.keys.latestTimeKey, l);
            jSONObject.put(this.gameState.keys.firstTimeKey, l2);
            // The event is sent before the loading dialog is shown. A missing string resource only
            // skips the dialog and does not undo the send.
            EventSender.sendEvent(jSONObject, "GOTP");
            try {
                this.dialogHelper.show(this.getResources().getString(Strings.pleaseWait));
            } catch (Resources.NotFoundException notFoundException) {
                notFoundException.printStackTrace();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Moves one page back with smooth scrolling. No bounds check is done here.
     */
    private static void goToPreviousPage(BannerBindingBase bannerBindingBase, View view) {
        bannerBindingBase.viewPager.setCurrentItem(bannerBindingBase.viewPager.getCurrentItem() - 1, true);
    }

    private static void goToNextPage(BannerBindingBase bannerBindingBase, View view) {
        bannerBindingBase.viewPager.setCurrentItem(bannerBindingBase.viewPager.getCurrentItem() + 1, true);
    }

    private void pauseStartAnimation() {
        this.animatorSet.pause();
    }

    /**
     * Resumes only a paused set, so this never restarts an animation that is stopped or already
     * running.
     */
    private void resumePulseAnimation() {
        if (this.chipAnimatorSet.isPaused()) {
            this.chipAnimatorSet.resume();
        }
    }

    private void startStartAnimation() {
        this.animatorSet.start();
    }

    private void startPulseAnimation() {
        this.chipAnimatorSet.start();
    }

    private void ignoreString(String string) {
    }

    private void pausePulseAnimation() {
        this.chipAnimatorSet.pause();
    }

    private void updateChipsLabels() {
        // The leading space in the format keeps the amount apart from the icon or label next to
        // it.
        this.chipsLabel.setText(String.format(" %s", this.gameState.formatAmount(this.gameState.chips)));
        this.bonusText2.setText(String.format(" %s", this.gameState.formatAmount(this.gameState.bonus)));
        if (this.actionHandler != null) {
            ACReward aCReward = this.actionHandler.getRewardData();
            if (aCReward != null) {
                // claimed count out of total audio-call rewards
                this.coinsText.setText(String.format(Locale.ENGLISH, "%d/%d", this.actionHandler.getMilestoneIndex(), aCReward.getAudioCallRewardArray().size()));
            }
        }
    }

    /**
     * The WebView is built on the UI thread because WebView must be created and used there. It
     * gets the application context so the view does not hold on to this activity.
     */
    private void fetchOfferWebPage() {
        this.runOnUiThread(new Runnable() {

            class OfferWebViewClient
                    extends WebViewClient {
                OfferWebViewClient() {
                }

                @Override
                public void onLoadResource(WebView webView, String string) {
                    super.onLoadResource(webView, string);
                    Uri uri = Uri.parse(string);
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("New OFFER LOGIC >>>  MULTI OFFER >>>> DATA >>>>");
                    stringBuilder.append(uri.toString());
                }

                @Override
                public void onPageFinished(WebView webView, String string) {
                    super.onPageFinished(webView, string);
                }
            }
            @Override
            public void run() {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("New OFFER LOGIC >>> MY OFFER >>> URL >>> ");
                stringBuilder.append(Dashboard.this.gameState.offerUrl);
                try {
                    Dashboard.this.gameState.offerWebView = new WebView(Dashboard.this.gameState.appHolder.context.getApplicationContext());
                    Dashboard.this.gameState.offerWebView.getSettings().setMixedContentMode(0);
                    Dashboard.this.gameState.offerWebView.getSettings().setCacheMode(2);
                    Dashboard.this.gameState.offerWebView.setLayerType(2, null);
                    Dashboard.this.gameState.offerWebView.setBackgroundColor(0);
                    // Inner catch: a failure while loading or attaching the client is logged
                    // without discarding the WebView already stored in gameState.
                    try {
                        Dashboard.this.gameState.offerWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                        Dashboard.this.gameState.offerWebView.loadUrl(Dashboard.this.gameState.offerUrl);
                        Dashboard.this.gameState.offerWebView.setWebViewClient(new OfferWebViewClient());
                    }
                    catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

        });
    }

    /**
     * Launches billing for the first SKU whose id matches. A null list or no match falls through
     * to the generic alert.
     */
    private void purchaseSkuById(String string, String string2) {
        if (this.itemList != null) {
            for (int i = 0; i < this.itemList.size(); ++i) {
                if (!string.equals(((SkuDetails) this.itemList.get(i)).OooO0Oo())) continue;
                this.billingHelper.launchPurchase((SkuDetails) this.itemList.get(i), string2);
                return;
            }
        }
        this.showAlert("SomeThing went wrong...");
    }

    /**
     * Typefaces are applied before the JSON reads. A missing config object or missing language
     * entry throws JSONException, which skips the rest of the card but keeps the fonts.
     */
    private void updateModeCard() {
        this.timerText.setTypeface(this.gameState.regularTypeface);
        this.actionText.setTypeface(this.gameState.regularTypeface);
        this.chipsTextView.setTypeface(this.gameState.regularTypeface);
        this.adBannerHolder.modeTitle.setTypeface(this.gameState.regularTypeface);
        this.priceText.setTypeface(this.gameState.boldTypeface);
        this.chipsText2.setTypeface(this.gameState.boldTypeface);
        try {
            JSONObject jSONObject = this.gameState.remoteConfig.getConfig().getJSONObject(this.gameState.keys.dailyModeKey);
            Objects.requireNonNull(this.gameState.keys);
            String string = jSONObject.optString("mode").toUpperCase();
            // vari_text is keyed by the current language code. getString throws if that language
            // has no entry.
            String string2 = this.gameState.remoteConfig.getConfig().getJSONObject("vari_text").getString(PreferenceManager.getLanguageCode());
            String string3 = this.gameState.remoteConfig.getConfig().getJSONObject(this.gameState.keys.dailyModeKey).optString(this.gameState.keys.rewardKey);
            // The highlighted card appears only when mode, localized text and reward are all
            // non-empty. Otherwise the plain card is built and the info layout is hidden.
            if (!string.isEmpty() && !string2.isEmpty() && !string3.isEmpty()) {
                this.findViewById(Ids.modeInfoLayout).setVisibility(View.VISIBLE);
                // Both branches build fresh LayoutParams from the current size, so constraints
                // from the other layout never carry over. The bottom margin is 5 dp converted to
                // pixels.
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(this.actionText.getLayoutParams().width, this.actionText.getLayoutParams().height);
                layoutParams.OooOO0O = this.findViewById(Ids.modeTitleAnchor).getId();
                layoutParams.OooO0o0 = this.rootLayout2.getId();
                layoutParams.OooO0oo = this.rootLayout2.getId();
                layoutParams.bottomMargin = this.gameState.dpToPx(5);
                this.actionText.setLayoutParams(layoutParams);
                this.rootLayout2.setBackgroundResource(Drawables.modeCardBgSpecial);
                String string4 = string.toLowerCase();
                if (string4.contains(this.gameState.keys.gameModes[10].toLowerCase())) {
                    // Every non-digit is stripped from the mode name, and the digits fill "!!!".
                    // For example, "X 20" yields "20".
                    this.chipsText2.setText(this.getString(Strings.numberedModeName).replace("!!!", string.toLowerCase().replaceAll("[^0-9]", "")));
                }
                // These checks use exact names, so "joker" cannot match "lowest joker". A name
                // with no match leaves the earlier text, including any numbered text set above.
                if (string4.equalsIgnoreCase("faceoff")) {
                    this.chipsText2.setText(this.getString(Strings.modeFaceoff));
                } else if (string4.equalsIgnoreCase("normal")) {
                    this.chipsText2.setText(this.getString(Strings.modeNormal));
                } else if (string4.equalsIgnoreCase("bluff")) {
                    this.chipsText2.setText(this.getString(Strings.modeBluff));
                } else if (string4.equalsIgnoreCase("hukum")) {
                    this.chipsText2.setText(this.getString(Strings.modeHukum));
                } else if (string4.equalsIgnoreCase("flash")) {
                    this.chipsText2.setText(this.getString(Strings.modeFlash));
                } else if (string4.equalsIgnoreCase("instant flash")) {
                    this.chipsText2.setText(this.getString(Strings.modeInstantFlash));
                } else if (string4.equalsIgnoreCase("open flash")) {
                    this.chipsText2.setText(this.getString(Strings.modeOpenFlash));
                } else if (string4.equalsIgnoreCase("royal")) {
                    this.chipsText2.setText(this.getString(Strings.modeRoyal));
                } else if (string4.equalsIgnoreCase("muflis")) {
                    this.chipsText2.setText(this.getString(Strings.modeMuflis));
                } else if (string4.equalsIgnoreCase("lowest joker")) {
                    this.chipsText2.setText(this.getString(Strings.modeLowestJoker));
                } else if (string4.equalsIgnoreCase("highest joker")) {
                    this.chipsText2.setText(this.getString(Strings.modeHighestJoker));
                } else if (string4.equalsIgnoreCase("joker")) {
                    this.chipsText2.setText(this.getString(Strings.modeJoker));
                } else if (string4.equalsIgnoreCase("instant")) {
                    this.chipsText2.setText(this.getString(Strings.modeInstant));
                } else if (string4.equalsIgnoreCase("ak47")) {
                    this.chipsText2.setText(this.getString(Strings.modeAk47));
                } else if (string4.equalsIgnoreCase("999")) {
                    this.chipsText2.setText(this.getString(Strings.mode999));
                }
                this.priceText.setText(string2);
                this.actionText.setText(this.getString(Strings.modeActionText));
                this.chipsTextView.setText(this.getString(Strings.modeSubtitle));
                // The "!!!" placeholder in the HTML template is replaced by the configured reward
                // value before the HTML is parsed.
                this.timerText.setText(Html.fromHtml(this.getString(Strings.modeRewardHtml).replace("!!!", string3)), TextView.BufferType.SPANNABLE);
            } else {
                this.rootLayout2.setBackgroundResource(Drawables.modeCardBg);
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(this.actionText.getLayoutParams().width, this.actionText.getLayoutParams().height);
                layoutParams.OooOO0o = this.findViewById(Ids.modeBottomAnchor).getId();
                layoutParams.OooOO0 = this.findViewById(Ids.modeTitleAnchor).getId();
                layoutParams.OooO0o0 = this.rootLayout2.getId();
                layoutParams.OooO0oo = this.rootLayout2.getId();
                layoutParams.bottomMargin = this.gameState.dpToPx(5);
                this.actionText.setLayoutParams(layoutParams);
                this.actionText.setText(this.getString(Strings.modeActionText));
                this.chipsTextView.setText(this.getString(Strings.modeSubtitle));
                this.findViewById(Ids.modeInfoLayout).setVisibility(View.GONE);
            }
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
    }

    /**
     * The lock view is found by the tag convention key + "_lock". If no such view exists, the lock
     * is not shown and no listener is attached.
     */
    private void bindLockerClick(ViewGroup viewGroup, String string) {
        HackedViewLocker spinLockView = (HackedViewLocker) viewGroup.findViewWithTag(string + "_lock");
        if (spinLockView != null) {
            spinLockView.show();
            ViewHelper.getClickableView(spinLockView).setOnClickListener(view -> this.onLockedButtonClick(spinLockView, string, view));
        }
    }

    /**
     * A null list counts as empty, because the exception from size() is caught and returns true.
     */
    private boolean isOfferListEmpty() {
        boolean bl = true;
        try {
            if (this.items.size() != 0) {
                bl = false;
            }
            return bl;
        } catch (Exception exception) {
            exception.printStackTrace();
            return true;
        }
    }

    private static void hideLocker(HackedViewLocker spinLockView) {
        spinLockView.setVisibility(View.GONE);
        spinLockView.stopAnimation();
    }

    /**
     * The listener runs before the dialog is dismissed, so it still sees the dialog open.
     */
    private void clickAndDismiss(View.OnClickListener onClickListener, View view) {
        onClickListener.onClick(view);
        this.confirmDialog3.dismiss();
    }

    private void openNoLimitTable() {
        this.trackEvent("no_limit_table_btn_click");
        this.startActivity(new Intent(this.activity, No_limit.class));
        this.overridePendingTransition(17432576, 0);
    }

    /**
     * Static setter so code outside this instance can record the last bonus time.
     */
    static void setLastBonusTime(Dashboard dashboard, long l) {
        dashboard.lastBonusTime = l;
    }


    private void onRefreshRequested() {
        this.refreshData();
    }

    /**
     * Runs only while no referrer is stored. Once a non-empty referrer is saved, later calls skip
     * the connection.
     */
    private void checkInstallReferrer() {
        Logger2.logRequest("Dashboard", "onInstallReferrerSetupFinished", "PreferenceManager.getInstallReferrer() : " + PreferenceManager.getInstallReferrer());
        if (PreferenceManager.getInstallReferrer().isEmpty()) {
            this.referrerClient = InstallReferrerClient.newBuilder(this).build();
            this.referrerClient.startConnection(new InstallReferrerStateListener() {

                @Override
                public void onInstallReferrerServiceDisconnected() {
                    Logger2.logRequest("Dashboard", "onInstallReferrerServiceDisconnected", "call");
                }

                @Override
                public void onInstallReferrerSetupFinished(int n) {
                    Logger2.logRequest("Dashboard", "onInstallReferrerSetupFinished", "referrerUrl : responseCode : " + n);
                    // 0 is the Install Referrer OK response. Other codes are only logged.
                    if (n == 0) {
                        try {
                            ReferrerDetails referrerDetails = Dashboard.getReferrerClient(Dashboard.this).getInstallReferrer();
                            if (referrerDetails != null) {
                                String referrerUrl = referrerDetails.OooO00o();
                                Logger2.logRequest("Dashboard", "onInstallReferrerSetupFinished", "referrerUrl : " + referrerUrl);
                                // Only a non-empty referrer is saved and tracked. An empty result
                                // leaves the preference blank, so the next call asks again.
                                if (referrerUrl != null && !referrerUrl.isEmpty()) {
                                    PreferenceManager.setInstallReferrer(referrerUrl);
                                    Dashboard.this.trackEvent(referrerUrl);
                                }
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }
            });
        }
    }

}
