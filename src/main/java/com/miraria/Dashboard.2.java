package com.miraria;
import app.bets.PlanData;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.welritia.kgen.interfaces.KGenEventListener;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.facebook.share.widget.GameRequestDialog;
import com.miraria.model.DailyTaskModel;
import com.miraria.model.LocGiftBoxData;
import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;
import app.base.BillingManager;

import audiocall.AudioCallManager;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.C;
import utils.ChipAnimator;

import views.TextViewWithImages;

public class Dashboard extends BaseActivity implements View.OnClickListener ,BillingManager.BillingListener, KGenEventListener , KGenLeaderboardListener {
    private static final String logTag;
    public static Dashboard instance;

    String ctaText;

    String currentTag;
    boolean adsLoaded;

    AnimationDrawable animationDrawable,cardAnimation,blinkAnimation,flipAnimation;

    ImageView[] chipImages;

    int[] cardIds;

    int[] animationIds;

     AnimatorSet animatorSet;
    GameRequestDialog gameRequestDialog;

    TextViewWithImages bannerText;

    TextView infoTextView;
    ChipAnimator flyAnimator;

    C gameState;
    private LinearLayout bottomPanel;

    private String pendingAction;

    private ConstraintLayout rootLayout;
    private TextView titleText;

    private ImageView avatarImage;

    private TextView balanceText;
    private TextView bonusText;
    TextView priceText;
    ViewFlipper bannerFlipper;
    private Button actionButton;
    TextView actionLabel;
    private boolean isLoading;
    ArrayList friendIds;
    private boolean pendingFlag;

    private int tabIndex;

    boolean isConnected;

    private Boolean isSelected;

    private int bigButtonState;


    private BillingManager billingHelper;

    private AudioCallManager audioCallManager;

    private SoundPoolManager soundPoolManager;
    private boolean isDisplayed;

    List itemList;
    private boolean hasStarted;

    Dialog loadingDialog;

    private View audioCallView;

    private boolean isEnabled;
    private TextView badgeText;
    private boolean showFreeChipPopup;
    private boolean showAcFeaturePopup;
    private Dialog alertDialog;

    private FrameLayout badgeLayout;

    private TextView hintLabel;

    private Activity activity;


    private boolean isAnimating;

    private String pendingTitle;


    private String pendingToken;



    private boolean isInForeground;

    private FrameLayout animFrame;

    private String debugTag;

    private JSONObject dailyBonusData;

    private boolean adsDisabled;

    private TextView chipsTextView;

    private String pendingCode;

    private boolean clickLocked;

    private TextView nameText;

    private ImageView closeIcon;

    private int retryCount;

    private TextView chipsText;
    private TextView coinsText;

    Dialog confirmDialog;

    int selectedChipLevel;

    EditText inputField;
    TextView animatedText;

    ImageView animatedImage;

    // Static bridges to the private members, used from callbacks outside this class
    static void callUpdateMenuState(Dashboard dashboard, boolean first, boolean second, boolean third, boolean fourth, boolean fifth, boolean sixth) {
        // Every bridge dereferences the dashboard it is given, so passing null throws
        // NullPointerException before the target method runs.
        dashboard.updateMenuState(first, second, third, fourth, fifth, sixth);
    }

    static void setPendingAction(Dashboard dashboard, String pendingAction) {
        // This is the one bridge that writes a field directly instead of forwarding to a method.
        dashboard.pendingAction = pendingAction;
    }

    static void callOnSaleBuyClicked(Dashboard dashboard) {
        dashboard.onSaleBuyClicked();
    }

    static void callShowDailyBonus(Dashboard dashboard) {
        dashboard.showDailyBonus();
    }

    static void callOpenSettings(Dashboard dashboard) {
        dashboard.openSettings();
    }

    static void callShowLoader(Dashboard dashboard) {
        dashboard.showLoader();
    }

    static void callShowToastMessage(Dashboard dashboard, String message) {
        dashboard.showToastMessage(message);
    }

    static void callHideLoader(Dashboard dashboard) {
        dashboard.hideLoader();
    }

    static void callRefreshUserInfo(Dashboard dashboard) {
        dashboard.refreshUserInfo();
    }

    static void callCheckPendingGifts(Dashboard dashboard) {
        dashboard.checkPendingGifts();
    }

    static void callUpdateChips(Dashboard dashboard) {
        dashboard.updateChips();
    }

    static void callShowMessageDialog(Dashboard dashboard, String title, String message) {
        dashboard.showMessageDialog(title, message);
    }

    static void callHandleDashboardData(Dashboard dashboard, JSONObject data) {
        dashboard.handleDashboardData(data);
    }

    /**
     * from and to stay long all the way through, so large chip amounts are not narrowed to int on
     * the way to the animation.
     */
    static void callStartChipAnimation(Dashboard dashboard, boolean enabled, long from, long to) {
        dashboard.startChipAnimation(enabled, from, to);
    }

    static void callHandleOfferData(Dashboard dashboard, JSONObject data) {
        dashboard.handleOfferData(data);
    }

    static void callHandleNotificationAction(Dashboard dashboard, String action) {
        dashboard.handleNotificationAction(action);
    }

    static void callShowRateDialog(Dashboard dashboard) {
        dashboard.showRateDialog();
    }

    static void callAnimateIcon(Dashboard dashboard, ImageView view) {
        dashboard.animateIcon(view);
    }

    static void callUpdateBadges(Dashboard dashboard) {
        dashboard.updateBadges();
    }

    static void callShowFreeChips(Dashboard dashboard) {
        dashboard.showFreeChips();
    }

    static void callShowLeaderboard(Dashboard dashboard) {
        dashboard.showLeaderboard();
    }

    static void callShowVipInfo(Dashboard dashboard) {
        dashboard.showVipInfo();
    }

    static void callShowRewardPopup(Dashboard dashboard, int type, String title, String message, boolean enabled) {
        dashboard.showRewardPopup(type, title, message, enabled);
    }

    static void callShowDailyTasks(Dashboard dashboard) {
        dashboard.showDailyTasks();
    }

    static void callJoinTable(Dashboard dashboard, String tableId) {
        dashboard.joinTable(tableId);
    }

    static void callShowExitDialog(Dashboard dashboard) {
        dashboard.showExitDialog();
    }

    static void callShowInviteDialog(Dashboard dashboard) {
        dashboard.showInviteDialog();
    }

    static void callShowMiniGames(Dashboard dashboard) {
        dashboard.showMiniGames();
    }

    static void callShowAudioCallPopup(Dashboard dashboard) {
        dashboard.showAudioCallPopup();
    }

    static void callShowLockedGame(Dashboard dashboard, String gameName) {
        dashboard.showLockedGame(gameName);
    }

    static void callSendEvent(Dashboard dashboard, String eventName, String[] params) {
        dashboard.sendEvent(eventName, params);
    }

    static void callClaimDailyTask(Dashboard dashboard, DailyTaskModel model) {
        dashboard.claimDailyTask(model);
    }

    static void callShowGiftBox(Dashboard dashboard, LocGiftBoxData data, Activity activity) {
        dashboard.showGiftBox(data, activity);
    }

    static void callShowNews(Dashboard dashboard) {
        dashboard.showNews();
    }

    static void callShowAlert(Dashboard dashboard, String message) {
        dashboard.showAlert(message);
    }

    static void callOpenStore(Dashboard dashboard) {
        dashboard.openStore();
    }

    static void callShowBanners(Dashboard dashboard, JSONArray items) {
        dashboard.showBanners(items);
    }

    static void callShowFriends(Dashboard dashboard, JSONArray items) {
        dashboard.showFriends(items);
    }

    static void callShowProfile(Dashboard dashboard) {
        dashboard.showProfile();
    }

    static void callShowTournaments(Dashboard dashboard, JSONArray items) {
        dashboard.showTournaments(items);
    }

    static void callShowMailbox(Dashboard dashboard) {
        dashboard.showMailbox();
    }

    static void callShowWheel(Dashboard dashboard) {
        dashboard.showWheel();
    }

    static void callShowConfirmPopup(Dashboard dashboard, String title, String message, int type, boolean cancelable, PopupDialog.Callback callback, String buttonText,
            String[] extras) {
        // Arguments are forwarded in the same order; the confirm and info bridges share one
        // signature and differ only in the method they call.
        dashboard.showConfirmPopup(title, message, type, cancelable, callback, buttonText, extras);
    }

    static void callShowInfoPopup(Dashboard dashboard, String title, String message, int type, boolean cancelable, PopupDialog.Callback callback, String buttonText,
            String[] extras) {
        dashboard.showInfoPopup(title, message, type, cancelable, callback, buttonText, extras);
    }

    static void callShowSaleTimer(Dashboard dashboard) {
        dashboard.showSaleTimer();
    }

    static void callShowPlayNow(Dashboard dashboard) {
        dashboard.showPlayNow();
    }

    static void callSelectTab(Dashboard dashboard, int index) {
        dashboard.selectTab(index);
    }

    static void callSetBottomTab(Dashboard dashboard, int index) {
        dashboard.setBottomTab(index);
    }

    static void callShowLuckyDraw(Dashboard dashboard) {
        dashboard.showLuckyDraw();
    }

    static void callShowClubs(Dashboard dashboard) {
        dashboard.showClubs();
    }

    static void callAnimatePanel(Dashboard dashboard, ConstraintLayout layout, View first, View second, View third,
            Animation.AnimationListener listener) {
        dashboard.animatePanel(layout, first, second, third, listener);
    }

    static void callOpenWebPage(Dashboard dashboard, String url) {
        dashboard.openWebPage(url);
    }

    static void callShowTermsDialog(Dashboard dashboard) {
        dashboard.showTermsDialog();
    }

    static void callAddMessageView(Dashboard dashboard, ViewGroup group, String message) {
        dashboard.addMessageView(group, message);
    }

    static void callShowChangeName(Dashboard dashboard) {
        dashboard.showChangeName();
    }

    static void callUpdateUserName(Dashboard dashboard, String name) {
        dashboard.updateUserName(name);
    }

    /**
     * Static, so the tag can be read without a Dashboard instance.
     */
    static String getLogTag() {
        return logTag;
    }

    private void onSaleBuyClicked() {
        // An active sale takes priority, so the tip flipper starts without looking at the sale
        // plan at all.
        if (this.gameState.saleActive) {
            startTipFlipping();
        } else if (this.gameState.salePlan == null || this.gameState.salePlan.getJson().isEmpty()) {
            showSaleBanner();
        } else {
            new StringBuilder().append("SALE / BUY BUTTON >>> SALE 3").append(this.gameState.salePlan.getJson());
            startTipFlipping();
        }
    }

    // Returns true when the text matches none of the blocked words
    private boolean isAcceptableWord(String word) {
        // The list is rebuilt on every call. Each entry is compared with the whole input, so a
        // phrase such as "Bahen Chod" rejects only input that is exactly that phrase, and
        // "madarchod " with its trailing space rejects only input that ends in that space.
        String[] profanityList = {
                "ass hole","ass",
                "Badirchand", "Bahen Chod", "Bahen ke laude", "Bahen ke takke", "Bakland",
                "Bastard", "Beti Chod", "bhadva", "Bhains ki aulad", "bhajiye",
                "Bhandava", "bhenchod", "Bhoot-nee ka", "Bhosdike", "BullShit",
                "Chinaal", "Chodra", "Chodu", "Chut", "Chutan",
                "Chutia", "Chutiya", "Cock", "connard", "Dick",
                "Faggot", "Gaandu", "Ghondoo", "Haraam Zaada", "Haraami",
                "Hijda", "Hijra", "Jaan var", "Jhalla", "Khotey ki aulad",
                "Kutta", "Kutte ki jat", "kutti", "Kuttiya", "land",
                "loda", "lodo", "Lund", "Maadher chod", "madar",
                "madarchod ", "motherfucker", "Muth maar", "Najayaz paidaish", "Najayaz",
                "niang", "Padma", "Parichod", "piki padel", "Pucchi",
                "Pussy", "Randhwa", "Rundi", "Saala", "Soover",
                "Soower ke bachche", "tari ben no lodo", "tari mano lodo", "tari mano pikko", "Tatti",
                "Toto", "Ullu ke pathe", "waghri",
                "bhainchod", "penchod", "bhain ki chut", "bhain ki choot", "makichut", "ma ki chut", "maakichut",
                "maa ki chut", "bhain ki", "lodi", "bhosad", "bhosadchod",
                "bhosada", "randi", "lun", "bitch", "chudegi",
                "chodunga", "bhosda", "bhain ka", "maa ka", "maa ki", "ma ki",
                "gand", "choot", "fuck", "gandu", "betichod",
                "gaand", "haramzada", "haramzade", "harami",
                "sala", "kutte"
        };

        boolean allowed = false;
        // Counts every entry equal to the input; any count above zero makes the word unacceptable,
        // so repeated entries do not change the result.
        int matchCount = 0;
        for (int i = 0; i < profanityList.length; i++) {
            // equalsIgnoreCase compares whole strings regardless of case: "DICK" matches "Dick",
            // but "dickens" or "you dick" do not. A null word never equals any entry, so null
            // comes back as acceptable.
            if (profanityList[i].equalsIgnoreCase(word)) {
                if (profanityList[i].equalsIgnoreCase(word)) {
                    matchCount++;
                }
            }
        }



        // An empty string matches no entry and is therefore accepted as well.
        if(matchCount <= 0){
            allowed = true;
        }

        return allowed;
    }
}
