package com.miraria;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import com.welritia.kgen.interfaces.KGenEventListener;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.miraria.acFeature.view.CustomTextView;
import com.miraria.acFeature.view.ShimmerImageView;
import com.miraria.model.SocialMedia;
import com.miraria.model.SocialMediaLinks;
import java.util.List;
import java.util.regex.Pattern;

import app.ui.binding.MainContentBinding;

import base.BaseActivity;
import app.base.BillingManager;
import ui.ViewUtils;
import org.json.JSONObject;

import utils.C;
import utils.MagicTextView;
import utils.PreferenceManager;
import utils.EventSender;
import utils.LoadingDialog;
import utils.ApiKeys;
import utils.Logger;

import views.TextViewWithImages;

/**
 * Main lobby screen. It handles clicks, billing callbacks and KGen event and leaderboard
 * callbacks, and keeps references to most lobby widgets.
 */
public class Dashboard extends BaseActivity implements
        View.OnClickListener,
        BillingManager.BillingListener,
        KGenEventListener,
        KGenLeaderboardListener {

    TextView chipsLabel;
    List itemList;
    TextView bonusLabel;
    TextView footerText;
    TextView bonusText;
    TextView avatarLabel;
    TextView bonusText2;
    FrameLayout infoFrame;
    TextView daysText;
    Animation fadeAnimation;
    LinearLayout bottomRow;
    SeekBar stockProgressBar;
    TextView footerTextB;
    FrameLayout volumeFrame;
    TextView headerTitle;
    LinearLayout buttonRow;
    TextView infoText;
    TextView rightHintText;
    ImageView leftIcon;
    ImageView errorImage;
    FrameLayout overlayFrame;
    TextView footerTextC;
    TextView footerTextD;
    MagicTextView magicChipsText;
    MagicTextView magicCoinsText;
    FrameLayout chatLayout;
    FrameLayout countdownFrame1;
    Shimmer shimmer;
    FrameLayout popupFrame;
    LinearLayout bannerLayout;
    FrameLayout avatarFrameB;
    TextView nameText2;
    TextView nameText;
    TextView labelText2;
    TextView cardLabel;
    TextView scoreLabel2;
    TextView statusText;
    TextView amountText2;
    TextView scoreTextH;
    TextView cardText;
    ShimmerTextView shimmerText;
    CheckBox checkBox;
    HorizontalScrollView scrollView;
    TextViewWithImages bannerText;
    private FrameLayout animFrame;
    private View audioCallView;
    private Button actionButton;
    private TextView actionLabel;
    private LinearLayout bottomPanel;
    private TextView coinsText;
    private TextView hintLabel;
    private ImageView avatarImage4;
    private TextView messageText;
    private TextView nameText3;
    private TextView coinsLabel2;
    private TextView hintTextView;
    private FrameLayout countdownFrame;
    private View separatorView;
    private MainContentBinding adBannerHolder;
    private Handler uiHandler;
    private Handler delayHandler;
    private ConstraintLayout contentLayout;
    private ShimmerImageView shimmerIcon;
    private ImageView avatarImage5;
    private ImageView backImage;
    private CustomTextView customLabel;
    private Dialog confirmDialog;
    CallbackManager callbackManager;
    LoadingDialog dialogHelper;
    TextView helpTextView;
    C gameState;
    TextView subtitleText;
    TextView animatedLabel;
    private SocialMediaLinks socialLinks;
    private ImageView logoImage;
    TextView headerLabel;
    /**
     * Set to true when logout starts, in performLogout.
     */
    public boolean isBusy = false;
    boolean hasPendingAction;
    long baseCoins;
    long lastUpdateTime;
    JSONObject responseJson;
    int scrollOffset;
    private boolean hasPendingData;
    private boolean hasStartedTimer;
    /**
     * Screen coordinates {x, y}. Each of these three is filled by a one-shot layout listener in
     * setupViews, so it holds no real position until the first layout pass has run.
     */
    int[] leftAvatarLocation;
    int[] rightAvatarLocation;
    int[] contentLocation;
    private final Runnable refreshTask;

    /**
     * Expects gameState, bonusText2, chipsLabel, animatedLabel, helpTextView, subtitleText and
     * fadeAnimation to be assigned before this runs, since they are used here without being looked
     * up.
     */
    private void setupViews() {

        // A marquee only scrolls while the view is selected, so every marquee label here also
        // calls setSelected(true).
        bonusText2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        bonusText2.setCompoundDrawablePadding(gameState.scaleSize(10));
        bonusText2.setHorizontallyScrolling(true);
        bonusText2.setSelected(true);

        chipsLabel.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        chipsLabel.setHorizontallyScrolling(true);
        chipsLabel.setCompoundDrawablePadding(gameState.scaleSize(10));
        chipsLabel.setSelected(true);

        headerLabel = findViewById(IdRes.headerLabel);
        nameText = findViewById(IdRes.nameText);
        nameText2 = findViewById(IdRes.nameText2);
        nameText3 = findViewById(IdRes.nameText3);
        messageText = findViewById(IdRes.messageText);
        labelText2 = findViewById(IdRes.labelText2);
        cardLabel = findViewById(IdRes.cardLabel);
        scoreLabel2 = findViewById(IdRes.scoreLabel2);
        statusText = findViewById(IdRes.statusText);
        amountText2 = findViewById(IdRes.amountText2);
        checkBox = findViewById(IdRes.checkBox);
        scoreTextH = findViewById(IdRes.scoreTextH);

        // Only the last setTextColor call takes effect. Each label in this block ends up white.
        headerLabel.setTextColor(Color.parseColor("#FBDA0F"));
        headerLabel.setTextColor(Color.parseColor("#FFFFFF"));
        headerLabel.setTypeface(gameState.appTypeface);
        headerLabel.setText(getResources().getString(StringRes.coo));

        nameText.setTextColor(Color.parseColor("#03A778"));
        nameText.setTextColor(Color.parseColor("#FFFFFF"));
        // Hindi and Marathi text gets a larger scaled size (45) than other languages (38).
        // getLanguage() must not return null.
        if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr"))
            nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(45));
        else {
            nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(38));
        }

        labelText2.setTextColor(Color.parseColor("#3788DE"));
        labelText2.setTextColor(Color.parseColor("#FFFFFF"));

        cardLabel.setTextColor(Color.parseColor("#6d1c3c"));
        cardLabel.setTextColor(Color.parseColor("#FFFFFF"));

        nameText3.setTextColor(Color.parseColor("#4dcd37"));
        nameText3.setTextColor(Color.parseColor("#FFFFFF"));

        messageText.setTextColor(Color.parseColor("#4dcd37"));
        messageText.setTextColor(Color.parseColor("#FFFFFF"));

        scoreLabel2.setTextColor(Color.parseColor("#DD7D01"));
        scoreLabel2.setTextColor(Color.parseColor("#FFFFFF"));

        statusText.setTextColor(Color.parseColor("#DD7D01"));
        statusText.setTextColor(Color.parseColor("#FFFFFF"));

        amountText2.setTextColor(Color.parseColor("#03A778"));
        amountText2.setTextColor(Color.parseColor("#FFFFFF"));

        scoreTextH.setTextColor(Color.parseColor("#FBDA0F"));
        scoreTextH.setTextColor(Color.parseColor("#FFFFFF"));

        avatarFrameB = findViewById(IdRes.avatarFrameB);
        bannerLayout = findViewById(IdRes.bannerLayout);
        logoImage = findViewById(IdRes.logoImage);
        cardText = findViewById(IdRes.cardText);
        avatarLabel = findViewById(IdRes.avatarLabel);
        bonusLabel = findViewById(IdRes.bonusLabel);
        coinsLabel2 = findViewById(IdRes.coinsLabel2);
        bonusText = findViewById(IdRes.bonusText);
        bottomPanel = findViewById(IdRes.bottomPanel);
        audioCallView = findViewById(IdRes.audioCallView);
        actionLabel = findViewById(IdRes.actionLabel);
        contentLayout = findViewById(IdRes.contentLayout);
        shimmerIcon = findViewById(IdRes.shimmerIcon);
        backImage = findViewById(IdRes.backImage);
        avatarImage5 = findViewById(IdRes.avatarImage5);
        customLabel = findViewById(IdRes.customLabel);
        coinsText = findViewById(IdRes.coinsText);
        actionButton = findViewById(IdRes.actionButton);
        actionButton.setTypeface(gameState.appTypeface);
        shimmerText = findViewById(IdRes.shimmerText);
        shimmerText.setSelected(true);
        shimmerText.setText(getResources().getString(StringRes.please_wait));

        cardText.setTypeface(gameState.appTypeface);
        cardText.setTextColor(Color.WHITE);
        cardText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(22));
        cardText.setCompoundDrawablePadding(gameState.scalePadding(10));
        cardText.setSingleLine(true);
        cardText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        cardText.setHorizontallyScrolling(true);
        cardText.setSelected(true);

        avatarLabel.setTypeface(gameState.appTypeface);
        avatarLabel.setTextColor(Color.WHITE);
        avatarLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(22));
        avatarLabel.setCompoundDrawablePadding(gameState.scalePadding(10));

        bonusLabel.setTypeface(gameState.appTypeface);
        bonusLabel.setTextColor(Color.WHITE);
        bonusLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(22));
        bonusLabel.setCompoundDrawablePadding(gameState.scalePadding(10));

        coinsLabel2.setTypeface(gameState.appTypeface);
        coinsLabel2.setTextColor(Color.WHITE);
        coinsLabel2.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(22));

        bonusText.setTypeface(gameState.appTypeface);
        bonusText.setTextColor(Color.WHITE);
        bonusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(22));
        bonusText.setCompoundDrawablePadding(gameState.scalePadding(10));

        animatedLabel.setTypeface(gameState.appTypeface);
        animatedLabel.setTextColor(Color.WHITE);
        animatedLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(22));

        helpTextView.setTypeface(gameState.appTypeface);
        helpTextView.setTextColor(Color.WHITE);
        helpTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(22));

        shimmerText.setTypeface(gameState.appTypeface);
        shimmerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(22));

        shimmer = new Shimmer();
        shimmer.start(shimmerText);

        subtitleText.setTypeface(gameState.appTypeface);
        subtitleText.setTextColor(Color.WHITE);
        subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleSize(20));

        // The scaled scroll step, based on 190 design units.
        scrollOffset = gameState.scaleSize(190);
        // The fade duration is only shortened when animations are enabled. Otherwise the animation
        // keeps whatever duration it already had.
        if (gameState.animationsEnabled) {
            fadeAnimation.setDuration(300);
        }
        scrollView = findViewById(IdRes.scrollView);
        scrollView.setOnTouchListener((view, event) -> handleScrollTouch(view, event));

        // Record the on-screen positions once each view has been laid out
        backImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Remove the listener before reading the position so it runs once and does not
                // fire on every later layout pass. getLocationOnScreen needs an array of at least
                // two ints.
                getLeftAvatarImage(Dashboard.this).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                getLeftAvatarImage(Dashboard.this).getLocationOnScreen(leftAvatarLocation);
            }
        });

        avatarImage5.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Same one-shot pattern as above, for the right avatar.
                getRightAvatarImage(Dashboard.this).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                getRightAvatarImage(Dashboard.this).getLocationOnScreen(rightAvatarLocation);
            }
        });

        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Same one-shot pattern as above, for the content layout.
                getContentConstraintLayout(Dashboard.this).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                getContentConstraintLayout(Dashboard.this).getLocationOnScreen(contentLocation);
            }
        });

    }

    /**
     * Resets per-account state and stored credentials, signs out of Facebook, then calls
     * loginUser() to start a new login.
     */
    private void performLogout() {
        // Clear every collected flag and mark the links to launch again. The result is saved
        // before the credentials are wiped. An empty list skips the loop.
        for (int i = 0; i < socialLinks.getData().size(); i++) {
            ((SocialMedia) socialLinks.getData().get(i)).setCollected(false);
        }
        socialLinks.setToLaunch(true);
        PreferenceManager.saveSocialLinks(socialLinks.toString());
        dialogHelper.show(getResources().getString(StringRes.logging_out));
        gameState.isLoggedIn = false;
        gameState.session.colorItem.clear();
        // Credentials are blanked rather than removed, and the guest name is restored to the
        // default.
        PreferenceManager.saveAccessToken("");
        PreferenceManager.saveUserId("");
        PreferenceManager.saveDeviceToken("");
        PreferenceManager.saveEmail("");
        PreferenceManager.saveSessionKey("");
        PreferenceManager.saveAccountName("");
        PreferenceManager.saveGuestName(ApiKeys.guestName);
        // A Facebook logout failure is only logged, so the remaining logout steps still run.
        try {
            LoginManager.getInstance().logOut();
            if (callbackManager != null) {
                LoginManager.getInstance().unregisterCallback(callbackManager);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        PreferenceManager.setLoggedOut(true);
        EventSender.sendEvent(new JSONObject(), "LOGOUT");
        isBusy = true;
        gameState.rank = 0;
        // Incremented on every logout, not on login.
        PreferenceManager.setLoginCount(PreferenceManager.getLoginCount() + 1);
        try {
            // Saves the name of any device account that looks like an email address. If several
            // match, the last one wins. If none match, the name stays the empty string saved
            // above.
            Pattern emailPattern = Patterns.EMAIL_ADDRESS;
            Account[] accounts = AccountManager.get(this).getAccounts();
            for (Account account : accounts) {
                if (emailPattern.matcher(account.name).matches()) {
                    String accName = account.name;
                    Logger.log(Logger.TAG, "iiiiiiiiiiiiiii" + accName);
                    if (accName != null) {
                        PreferenceManager.saveAccountName(accName);
                    } else {
                        PreferenceManager.saveAccountName("");
                    }
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            PreferenceManager.saveAccountName("");
        }
        // Runs only after all stored state above has been cleared and the account name chosen.
        loginUser();
    }

    private void setupFooterViews() {
        // Loads the font from assets on every call, and uses it only for the footer labels below.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/aller_bold.ttf");
        overlayFrame = findViewById(IdRes.overlayFrame);
        // Hidden first. The frame then stays hidden unless a snowfall image URL is set, in which
        // case loadSnowFallImage takes over. snowFallImageUrl must not be null.
        overlayFrame.setVisibility(View.GONE);
        if (!gameState.snowFallImageUrl.equalsIgnoreCase("")) {
            loadSnowFallImage(gameState.snowFallImageUrl);
        } else {
            overlayFrame.setVisibility(View.GONE);
        }

        bottomRow = findViewById(IdRes.bottomRow);
        buttonRow = findViewById(IdRes.buttonRow);
        chatLayout = findViewById(IdRes.chatLayout);

        bottomRow.setVisibility(View.GONE);
        buttonRow.setVisibility(View.GONE);
        chatLayout.setVisibility(View.GONE);

        // LinearLayout params are used, so buttonRow's parent has to be a LinearLayout for these
        // params to apply. The size is about 100 x 50 scaled units, with 5 above and 20 below.
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(gameState.scalePadding(100), gameState.scaleSize(50));
        params.setMargins(0, gameState.scaleMargin(5), 0, gameState.scaleMargin(20));
        buttonRow.setLayoutParams(params);

        volumeFrame = findViewById(IdRes.volumeFrame);
        stockProgressBar = findViewById(IdRes.stockProgressBar);

        stockProgressBar.setOnTouchListener((view, event) -> consumeTouchEvent(view, event));

        headerTitle = findViewById(IdRes.headerTitle);
        // Footer text sizes come from scaleMargin, not scaleSize.
        headerTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleMargin(14));
        headerTitle.setTypeface(tf, Typeface.BOLD);

        daysText = findViewById(IdRes.daysText);
        daysText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleMargin(11));
        daysText.setTypeface(tf);

        footerTextB = findViewById(IdRes.footerTextB);
        footerTextB.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleMargin(11));
        footerTextB.setTypeface(tf);
        footerTextD = findViewById(IdRes.footerTextD);
        footerTextD.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleMargin(11));
        footerTextD.setTypeface(tf);
        footerTextC = findViewById(IdRes.footerTextC);
        footerTextC.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleMargin(11));
        footerTextC.setTypeface(tf);

        infoText = findViewById(IdRes.infoText);

        infoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleMargin(8));
        infoText.setTypeface(tf, Typeface.BOLD);
        // Left padding on the left hint and right padding on the right hint keep the two texts off
        // the outer edges.
        infoText.setPadding(gameState.scalePadding(12), 0, 0, 0);
        rightHintText = findViewById(IdRes.rightHintText);

        rightHintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleMargin(8));
        rightHintText.setTypeface(tf, Typeface.BOLD);
        rightHintText.setPadding(0, 0, gameState.scalePadding(12), 0);

        errorImage = findViewById(IdRes.errorImage);
        leftIcon = findViewById(IdRes.leftIcon);

    }

    /**
     * bannerText must be assigned before updateChipsCoinsText() runs.
     */
    private void setupTickerView() {
        bannerText = findViewById(IdRes.bannerText);
        // Selected so the ticker text can scroll as a marquee.
        bannerText.setSelected(true);
        bannerText.setTypeface(gameState.appTypeface);
        updateChipsCoinsText();
    }

    private void setupLoginViews() {
        animFrame = findViewById(IdRes.animFrame);
        ImageView loader = findViewById(IdRes.loginLoader);
        avatarImage4 = findViewById(IdRes.avatarImage4);
        hintLabel = findViewById(IdRes.hintLabel);

        hintLabel.setTypeface(gameState.appTypeface);
        hintLabel.setTextColor(ContextCompat.getColor(this, ColorRes.hintTextColor));
        // Clear any running animation so the loader restarts from its first frame.
        if (loader.getAnimation() != null) {
            loader.clearAnimation();
        }
        loader.startAnimation(AnimationUtils.loadAnimation(this, AnimRes.loaderAnim));
    }

    /**
     * The countdown frame starts hidden. Its clickable child, found by ViewUtils, triggers
     * onRefreshClick.
     */
    private void setupHintViews() {
        countdownFrame = findViewById(IdRes.countdownFrame);
        countdownFrame.setVisibility(View.GONE);
        ImageView loader = findViewById(IdRes.hintLoader);
        View refreshButton = ViewUtils.getClickableView(countdownFrame);
        refreshButton.setOnClickListener(view -> onRefreshClick(view));
        hintTextView = findViewById(IdRes.hintTextView);
        hintTextView.setTypeface(gameState.appTypeface);
        hintTextView.setTextColor(getResources().getColor(ColorRes.hintTextColor));
        hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scalePadding(17));
        // Same restart-from-scratch handling as the login loader.
        if (loader.getAnimation() != null) {
            loader.clearAnimation();
        }
        loader.startAnimation(AnimationUtils.loadAnimation(this, AnimRes.loaderAnim));

    }
}
