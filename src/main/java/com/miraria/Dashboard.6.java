package com.miraria;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import base.BaseActivity;
import app.base.BillingManager;
import app.ui.binding.LayoutDataBinding;
import app.ui.binding.MainContentBinding;
import com.welritia.kgen.interfaces.KGenEventListener;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.facebook.FacebookCallback;
import com.github.abdularis.civ.CircleImageView;
import java.util.Timer;
import org.json.JSONObject;
import ui.ViewUtils;
import utils.C;
import utils.EventSender;
import utils.FlipAnimation;
import utils.MagicTextView;

/**
 * Main dashboard screen. The activity is the shared click listener for its buttons and also
 * receives billing, KGen event and KGen leaderboard callbacks, so any handler added here must tell
 * its callers apart by view or event.
 */
public class Dashboard extends BaseActivity implements View.OnClickListener,
		BillingManager.BillingListener, KGenEventListener, KGenLeaderboardListener {

	/**
	 * Static, so the flag is shared by every Dashboard instance and outlives a single activity.
	 */
	public static boolean isTableActive;
	public static boolean isAudioMuted;
	FrameLayout mainFrame;
	TextView marqueeText;
	TextView profileNameText;
	TextView chipsText;
	TextView hintText;
	TextView statusText;
	TextView versionText;
	FrameLayout menuFrame;
	TextView levelText;
	TextView titleText;
	TextView notificationCountText;
	TextView versionCodeText;
	LinearLayout levelLayout;
	ImageView avatarImage;
	FrameLayout avatarFrame;
	ImageView levelIcon;
	FrameLayout loadingFrame;
	FrameLayout shopFrame;
	FrameLayout leaderboardFrame;
	FrameLayout playFrame;
	FrameLayout bonusFrame;
	FrameLayout settingsFrame;
	FrameLayout friendsFrame;
	ProgressBar levelProgressBar;
	ProgressBar loadingProgressBar;
	FrameLayout offerFrame;
	FrameLayout tournamentFrame;
	Timer refreshTimer;
	SeekBar levelSeekBar;
	LinearLayout bottomBar;
	LinearLayout topBar;
	FrameLayout chatFrame;
	FrameLayout mailFrame;
	Animation fadeAnimation;
	TextView messageCountText;
	TextView messageLabelText;
	TextView dialogButtonText;
	LinearLayout headerLayout;
	Animation scaleAnimation;
	Animation scaleAnimation2;
	TextView dialogCaptionText;
	TextView headlineText;
	FrameLayout dialogCloseFrame;
	TextView dialogTitleText;
	TextView dialogSubtitleText;
	TextView dialogFirstLinkText;
	TextView dialogSecondLinkText;
	TextView dialogNoteText;
	TextView dialogInfoText;
	MagicTextView dialogHeadingMagicText;
	TextView dialogAmountText;
	LinearLayout dialogContentLayout;
	MagicTextView dialogChipsMagicText;
	MagicTextView dialogCoinsMagicText;
	MagicTextView dialogLevelMagicText;
	MagicTextView dialogRankMagicText;
	ImageView dialogImage;
	TextView dialogSecondTitleText;
	LinearLayout dialogDetailsLayout;
	TextView dialogOkText;
	TextView dialogCancelText;
	FrameLayout dialogOkFrame;
	FrameLayout dialogCancelFrame;
	ImageView loadingImage;
	FrameLayout helpSlideFrame;
	ViewFlipper bannerFlipper;
	TextView bannerText;
	TextView bannerText2;
	Dialog infoDialog;
	TextView bottomRightText;
	private TextView onlineCountText;
	private Activity activity;
	private FrameLayout rewardFrame;
	private ImageView rewardImage;
	private TextView modeCardInfoText;
	private TextView modeCardTitleText;
	private ConstraintLayout modeCardLayout;
	private TextView modeCardSubtitleText;
	private TextView modeCardLabelText;
	private View separatorView;
	private MainContentBinding mainBinding;
	private Handler uiHandler;
	private Handler delayHandler;
	private CountDownTimer countDownTimer;
	private CountDownTimer secondTimer;
	private Dialog loadingDialog;
	TextView rightButtonText;
	CircleImageView profileImage;
	MagicTextView dialogPointsMagicText;
	TextView onlineUsersText;
	private FrameLayout rewardLayout;
	private TextView modeCardTimerText;
	C gameState;
	TextView leftLabelText;
	TextView leftButtonText;
	FrameLayout hintFrame;
	LinearLayout avatarRow;
	/**
	 * Must already hold at least three elements before initViews runs, which writes indexes 0 to
	 * 2.
	 */
	CircleImageView[] friendAvatars;
	boolean isDialogShowing;
	/**
	 * Base time unit of the banner flip: each half-turn lasts this long and the page changes every
	 * three of these.
	 */
	int flipDuration;
	long lastClickTime;
	String dialogMessage;
	JSONObject userData;
	private boolean hasPendingAction;
	private boolean hasStartedTimer;
	private HandlerThread backgroundThread;
	private FacebookCallback facebookCallback;
	int[] cardIds;

	/**
	 * Binds the dashboard views and sets their first state from gameState, so gameState and
	 * friendAvatars must be ready before this runs.
	 */
	private void initViews() {
		this.headerLayout = LinearLayout.class.cast(findViewById(R.id.headerLayout));
		this.bottomRightText = TextView.class.cast(findViewById(R.id.bottomRightText));
		this.bottomRightText.setVisibility(View.GONE);
		this.setupFooterViews();
		this.titleText = TextView.class.cast(findViewById(R.id.titleText));
		this.fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.fade);
		this.scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom);
		this.scaleAnimation2 = AnimationUtils.loadAnimation(this, R.anim.zoom);
		this.notificationCountText = TextView.class.cast(findViewById(R.id.notificationCountText));
		int notificationCount = gameState.notificationCount;
		// Only a positive count shows the number; zero or a negative count hides the badge.
		if (notificationCount > 0) {
			this.notificationCountText.setText(String.format("%d", Integer.valueOf(notificationCount)));
		} else {
			this.notificationCountText.setVisibility(View.GONE);
		}
		this.messageCountText = TextView.class.cast(findViewById(R.id.messageCountText));
		this.messageLabelText = TextView.class.cast(findViewById(R.id.messageLabelText));
		int unreadCount = gameState.unreadCount;
		// Unlike the notification badge, any nonzero count, negative included, shows the badge and
		// sets it visible explicitly.
		if (unreadCount != 0) {
			this.messageCountText.setText(String.format("%d", Integer.valueOf(unreadCount)));
			this.messageCountText.setVisibility(View.VISIBLE);
		} else {
			this.messageCountText.setVisibility(View.GONE);
		}
		this.offerFrame = FrameLayout.class.cast(findViewById(R.id.offerFrame));
		this.offerFrame.setVisibility(View.GONE);
		this.levelProgressBar = ProgressBar.class.cast(findViewById(R.id.levelProgressBar));
		this.loadingProgressBar = ProgressBar.class.cast(findViewById(R.id.loadingProgressBar));
		this.loadingFrame = FrameLayout.class.cast(findViewById(R.id.loadingFrame));
		this.separatorView = findViewById(R.id.separatorView);
		this.loadingImage = ImageView.class.cast(findViewById(R.id.loadingImage));
		this.shopFrame = FrameLayout.class.cast(findViewById(R.id.shopFrame));
		this.menuFrame = FrameLayout.class.cast(findViewById(R.id.menuFrame));
		this.bonusFrame = FrameLayout.class.cast(findViewById(R.id.bonusFrame));
		this.bonusFrame.setVisibility(gameState.showBonus ? View.VISIBLE : View.GONE);
		this.rewardLayout = FrameLayout.class.cast(findViewById(R.id.rewardLayout));
		this.rewardFrame = FrameLayout.class.cast(findViewById(R.id.rewardFrame));
		this.rewardImage = ImageView.class.cast(findViewById(R.id.rewardImage));
		this.playFrame = FrameLayout.class.cast(findViewById(R.id.playFrame));
		this.playFrame.setVisibility(View.VISIBLE);
		this.settingsFrame = FrameLayout.class.cast(findViewById(R.id.settingsFrame));
		this.topBar = LinearLayout.class.cast(findViewById(R.id.topBar));
		this.mailFrame = FrameLayout.class.cast(findViewById(R.id.mailFrame));
		this.chatFrame = FrameLayout.class.cast(findViewById(R.id.chatFrame));
		this.leftLabelText = TextView.class.cast(findViewById(R.id.leftLabelText));
		this.leftButtonText = TextView.class.cast(findViewById(R.id.leftButtonText));
		// The listener goes on the view returned by withClickEffect, and clicks on these buttons
		// arrive in this activity's onClick.
		ViewUtils.withClickEffect(leftButtonText).setOnClickListener(this);
		this.rightButtonText = TextView.class.cast(findViewById(R.id.rightButtonText));
		ViewUtils.withClickEffect(rightButtonText).setOnClickListener(this);
		this.versionText = TextView.class.cast(findViewById(R.id.versionText));
		this.versionText.setText(String.format("v %s", Login.versionName));
		this.versionCodeText = TextView.class.cast(findViewById(R.id.versionCodeText));
		this.versionCodeText.setText(String.format("C %d", Integer.valueOf(Login.versionCode)));
		this.profileImage = CircleImageView.class.cast(findViewById(R.id.profileImage));
		this.profileNameText = TextView.class.cast(findViewById(R.id.profileNameText));
		this.avatarImage = ImageView.class.cast(findViewById(R.id.avatarImage));
		this.levelIcon = ImageView.class.cast(findViewById(R.id.levelIcon));
		this.avatarFrame = FrameLayout.class.cast(findViewById(R.id.avatarFrame));
		this.levelSeekBar = SeekBar.class.cast(findViewById(R.id.levelSeekBar));
		this.marqueeText = TextView.class.cast(findViewById(R.id.marqueeText));
		// A TextView set to marquee only scrolls while it is selected.
		this.marqueeText.setSelected(true);
		this.chipsText = TextView.class.cast(findViewById(R.id.chipsText));
		this.levelLayout = LinearLayout.class.cast(findViewById(R.id.levelLayout));
		this.levelText = TextView.class.cast(findViewById(R.id.levelText));
		this.onlineCountText = TextView.class.cast(findViewById(R.id.onlineCountText));
		this.leaderboardFrame = FrameLayout.class.cast(findViewById(R.id.leaderboardFrame));
		this.friendsFrame = FrameLayout.class.cast(findViewById(R.id.friendsFrame));
		this.statusText = TextView.class.cast(findViewById(R.id.statusText));
		this.hintFrame = FrameLayout.class.cast(findViewById(R.id.hintFrame));
		this.hintText = TextView.class.cast(findViewById(R.id.hintText));
		this.tournamentFrame = FrameLayout.class.cast(findViewById(R.id.tournamentFrame));
		this.avatarRow = LinearLayout.class.cast(findViewById(R.id.avatarRow));
		this.onlineUsersText = TextView.class.cast(findViewById(R.id.onlineUsersText));
		this.friendAvatars[0] = CircleImageView.class.cast(findViewById(R.id.friendAvatar1));
		this.friendAvatars[1] = CircleImageView.class.cast(findViewById(R.id.friendAvatar2));
		this.friendAvatars[2] = CircleImageView.class.cast(findViewById(R.id.friendAvatar3));
		this.bottomBar = LinearLayout.class.cast(findViewById(R.id.bottomBar));
		this.helpSlideFrame = FrameLayout.class.cast(findViewById(R.id.helpSlideFrame));
		this.helpSlideFrame.setVisibility(View.GONE);
		EventSender.sendEvent(new JSONObject(), "JRC");
		// If construction throws, the error is only printed and refreshTimer stays null, so later
		// code must allow for a null timer.
		try {
			this.refreshTimer = new Timer();
		} catch (NoSuchMethodError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// These helpers run after all views above are bound and before the banner views below are
		// bound.
		this.setupHintViews();
		this.initTitleText();
		this.initProfileViews();
		this.setupTickerView();
		this.setupViews();
		this.bannerText = TextView.class.cast(findViewById(R.id.bannerText));
		this.bannerText2 = TextView.class.cast(findViewById(R.id.bannerText2));
		Spanned spanned = Html.fromHtml(getResources().getString(R.string.bannerMessage));
		// The HTML from the string resources is rendered into spans, and SPANNABLE keeps the text
		// as a Spannable in the view.
		TextView.BufferType type = TextView.BufferType.SPANNABLE;
		this.bannerText.setText(spanned, type);
		this.bannerText2.setText(Html.fromHtml(getResources().getString(R.string.bannerMessage2)), type);
		this.bannerFlipper = ViewFlipper.class.cast(findViewById(R.id.bannerFlipper));
		// Incoming page turns from 270 to 360 degrees after the outgoing one has turned from 0 to 90
		Animation animation = new FlipAnimation(270.0F, 360.0F, gameState.scaleWidth(102), gameState.scaleHeight(37), 0.0F, false);
		// The transform is not kept after the animation ends, so each page returns to its normal
		// layout when not animating.
		animation.setFillAfter(false);
		// The incoming page waits one flipDuration so the outgoing page finishes its 0 to 90 turn
		// first. With flipDuration 500 ms, out runs 0 to 500 ms, in runs 500 to 1000 ms, and pages
		// change every 1500 ms.
		animation.setStartOffset(flipDuration);
		animation.setDuration(flipDuration);
		animation.setInterpolator(new LinearInterpolator());
		Animation animation2 = new FlipAnimation(0.0F, 90.0F, gameState.scaleWidth(102), gameState.scaleHeight(37), 0.0F, false);
		animation2.setFillAfter(false);
		animation2.setDuration(flipDuration);
		animation2.setInterpolator(new LinearInterpolator());
		this.bannerFlipper.setInAnimation(animation);
		this.bannerFlipper.setOutAnimation(animation2);
		// Three times flipDuration: two of those units go to the two half-turns, leaving the rest
		// for the page at rest.
		this.bannerFlipper.setFlipInterval(flipDuration * 3);
	}

	/**
	 * 
	 * Init Profile Views
	 */
	private void initProfileViews() {
		this.modeCardLayout = ConstraintLayout.class.cast(findViewById(R.id.modeCardLayout));
		this.modeCardTitleText = TextView.class.cast(findViewById(R.id.modeCardTitleText));
		this.modeCardSubtitleText = TextView.class.cast(findViewById(R.id.modeCardSubtitleText));
		this.modeCardLabelText = TextView.class.cast(findViewById(R.id.modeCardLabelText));
		this.modeCardTimerText = TextView.class.cast(findViewById(R.id.modeCardTimerText));
		this.modeCardInfoText = TextView.class.cast(findViewById(R.id.modeCardInfoText));
		// The mode card views are bound above, before updateModeCard is called; fonts are set
		// afterwards.
		this.updateModeCard();
		this.modeCardTitleText.setTypeface(gameState.regularFont);
		this.modeCardSubtitleText.setTypeface(gameState.regularFont);
		this.modeCardLabelText.setTypeface(gameState.regularFont);
		this.modeCardInfoText.setTypeface(gameState.regularFont);
		this.modeCardTimerText.setTypeface(gameState.boldFont);
	}

	/**
	 * 
	 * Init Title Text
	 */
	private void initTitleText() {
		this.headlineText = TextView.class.cast(findViewById(R.id.headlineText));
		// Size is given in raw pixels scaled from screen width, so the system font scale does not
		// change it.
		this.headlineText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleWidth(25));
		this.headlineText.setTypeface(gameState.regularFont);
		this.headlineText.setText(getResources().getString(R.string.headlineMessage));
	}


	/**
	 * Builds a new info dialog on every call, replaces the infoDialog field and rebinds every
	 * dialog field to the new views. It fills the dialog but does not call show().
	 */
	private void showInfoDialog(){

		this.infoDialog = new Dialog(activity, R.style.dialogTheme);
		// Android requires window features to be requested before setContentView.
		infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ViewDataBinding layoutBinding = (LayoutDataBinding) DataBindingUtil.inflate(
				LayoutInflater.from(activity), R.layout.infoDialog, null, false);
		infoDialog.setContentView(layoutBinding.getRoot());
		// Back press or an outside touch can dismiss the dialog.
		infoDialog.setCancelable(true);
		this.dialogCloseFrame = FrameLayout.class.cast(infoDialog
				.findViewById(R.id.dialogCloseFrame));
		// Hidden at first but still wired below, so it reacts to clicks once shown.
		this.dialogCloseFrame.setVisibility(View.GONE);
		ViewUtils.withClickEffect(dialogCloseFrame)
				.setOnClickListener(this);
		this.dialogMessage = getResources().getString(R.string.dialogMessage);
		this.dialogContentLayout = LinearLayout.class.cast(infoDialog
				.findViewById(R.id.dialogContentLayout));
		this.dialogDetailsLayout = LinearLayout.class.cast(infoDialog
				.findViewById(R.id.dialogDetailsLayout));

		this.dialogTitleText = TextView.class.cast(infoDialog
				.findViewById(R.id.dialogTitleText));
		this.dialogTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				gameState.scaleHeight(50));
		this.dialogTitleText.setTypeface(gameState.regularFont, Typeface.BOLD);

		this.dialogSecondTitleText = TextView.class.cast(infoDialog
				.findViewById(R.id.dialogSecondTitleText));
		this.dialogSecondTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				gameState.scaleHeight(50));
		this.dialogSecondTitleText.setTypeface(gameState.regularFont, Typeface.BOLD);

		this.dialogChipsMagicText = MagicTextView.class.cast(infoDialog
				.findViewById(R.id.dialogChipsMagicText));
		this.dialogChipsMagicText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				gameState.scaleHeight(30));
		this.dialogChipsMagicText.setTypeface(gameState.regularFont, Typeface.BOLD);

		this.dialogCoinsMagicText = MagicTextView.class.cast(infoDialog
				.findViewById(R.id.dialogCoinsMagicText));
		this.dialogCoinsMagicText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				gameState.scaleHeight(30));
		this.dialogCoinsMagicText.setTypeface(gameState.regularFont, Typeface.BOLD);

		this.dialogPointsMagicText = MagicTextView.class.cast(infoDialog
				.findViewById(R.id.dialogPointsMagicText));
		this.dialogPointsMagicText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				gameState.scaleHeight(30));
		this.dialogPointsMagicText.setTypeface(gameState.regularFont, Typeface.BOLD);

		this.dialogHeadingMagicText = MagicTextView.class.cast(infoDialog
				.findViewById(R.id.dialogHeadingMagicText));
		this.dialogHeadingMagicText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				gameState.scaleHeight(42));
		this.dialogHeadingMagicText.setTypeface(gameState.regularFont, Typeface.BOLD);
		this.styleText(dialogHeadingMagicText, Color.parseColor("#b57353"), Color.parseColor("#b57353"));

		this.dialogLevelMagicText = MagicTextView.class.cast(infoDialog
				.findViewById(R.id.dialogLevelMagicText));
		this.dialogLevelMagicText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				gameState.scaleHeight(38));
		this.dialogLevelMagicText.setTypeface(gameState.regularFont, Typeface.BOLD);
		this.styleText(dialogLevelMagicText, Color.parseColor("#b57353"), Color.parseColor("#b57353"));

		this.dialogRankMagicText = MagicTextView.class.cast(infoDialog
				.findViewById(R.id.dialogRankMagicText));
		this.dialogRankMagicText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				gameState.scaleHeight(38));
		this.dialogRankMagicText.setTypeface(gameState.regularFont, Typeface.BOLD);
		this.styleText(dialogRankMagicText, Color.parseColor("#b57353"), Color.parseColor("#b57353"));

		this.dialogCaptionText = TextView.class.cast(infoDialog
				.findViewById(R.id.dialogCaptionText));
		this.dialogCaptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				gameState.scaleHeight(28));
		this.dialogCaptionText.setTypeface(gameState.regularFont, Typeface.BOLD);

		this.dialogSubtitleText = TextView.class.cast(infoDialog
				.findViewById(R.id.dialogSubtitleText));
		this.dialogSubtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				gameState.scaleHeight(30));
		this.dialogSubtitleText.setTypeface(gameState.regularFont, Typeface.BOLD);

		this.dialogFirstLinkText = TextView.class.cast(infoDialog
				.findViewById(R.id.dialogFirstLinkText));
		this.dialogFirstLinkText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				gameState.scaleHeight(36));
		this.dialogFirstLinkText.setTypeface(gameState.regularFont, Typeface.BOLD);
		// Selected so the link text can scroll as a marquee.
		this.dialogFirstLinkText.setSelected(true);

		this.dialogSecondLinkText = TextView.class.cast(infoDialog
				.findViewById(R.id.dialogSecondLinkText));
		this.dialogSecondLinkText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				gameState.scaleHeight(36));
		this.dialogSecondLinkText.setTypeface(gameState.regularFont, Typeface.BOLD);
		this.dialogSecondLinkText.setSelected(true);
		
		// Local reference used by the click lambdas below.
		Dashboard dashboard = this;
		ViewUtils.withClickEffect(this.dialogFirstLinkText)
		.setOnClickListener(view -> dashboard.onFirstLinkClick(view));
		ViewUtils.withClickEffect(this.dialogSecondLinkText)
		.setOnClickListener(view -> dashboard.onSecondLinkClick(view));
		
		this.dialogImage = ImageView.class.cast(infoDialog
				.findViewById(R.id.dialogImage));
		ViewUtils.withClickEffect(this.dialogImage).setOnClickListener(view -> dashboard.onDialogImageClick(view));

		this.dialogNoteText = TextView.class.cast(infoDialog
				.findViewById(R.id.dialogNoteText));
		this.dialogNoteText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				gameState.scaleHeight(24));
		this.dialogNoteText.setTypeface(gameState.regularFont, Typeface.BOLD);

		this.dialogInfoText = TextView.class.cast(infoDialog
				.findViewById(R.id.dialogInfoText));
		this.dialogInfoText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				gameState.scaleHeight(28));
		this.dialogInfoText.setTypeface(gameState.regularFont,
				Typeface.BOLD);

		this.dialogAmountText = TextView.class.cast(infoDialog
				.findViewById(R.id.dialogAmountText));
		this.dialogAmountText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				gameState.scaleHeight(34));
		this.dialogAmountText.setTypeface(gameState.regularFont,
				Typeface.BOLD);

		this.dialogButtonText = TextView.class.cast(infoDialog
				.findViewById(R.id.dialogButtonText));
		this.dialogButtonText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				gameState.scaleHeight(36));
		this.dialogButtonText.setTypeface(gameState.regularFont, Typeface.BOLD);

		this.dialogOkFrame = FrameLayout.class.cast(infoDialog
				.findViewById(R.id.dialogOkFrame));
		this.dialogCancelFrame = FrameLayout.class.cast(infoDialog
				.findViewById(R.id.dialogCancelFrame));

		this.dialogOkText = TextView.class.cast(infoDialog
				.findViewById(R.id.dialogOkText));
		this.dialogOkText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				gameState.scaleHeight(28));
		this.dialogOkText.setTypeface(gameState.regularFont, Typeface.BOLD);

		this.dialogOkText.setPadding(gameState.scaleWidth(20),
				gameState.scaleHeight(20), gameState.scaleWidth(20),
				gameState.scaleHeight(20));

		this.dialogCancelText = TextView.class.cast(infoDialog
				.findViewById(R.id.dialogCancelText));
		this.dialogCancelText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				gameState.scaleHeight(24));
		this.dialogCancelText.setTypeface(gameState.regularFont);
		// The cancel text gets no padding and a regular font, unlike the padded bold OK text.
		this.dialogCancelText.setPadding(gameState.scaleWidth(0),
				gameState.scaleHeight(0), gameState.scaleWidth(0),
				gameState.scaleHeight(0));

		// Buttons are set up before updateInfoDialog fills the content, and all dialog fields are
		// bound by this point.
		this.initDialogButtons();
		this.updateInfoDialog();

	}


	/**
	 * Stores the dashboard mode read from the given data and applies it.
	 */
	private void applyGameState(JSONObject gameData) {
		// optInt yields 0 when the key is missing or not a number, so such data falls to mode 0.
		// Only mode 3 starts the blink animation, and only mode 0 resets the counter; 1 and 2 just
		// store the value.
		if (gameData.optInt(gameState.keys.mode) == 1) {
			gameState.dashboardMode = 1;
		} else if (gameData.optInt(gameState.keys.mode) == 2) {
			gameState.dashboardMode = 2;
		} else if (gameData.optInt(gameState.keys.mode) == 3) {
			gameState.dashboardMode = 3;
			createBlinkAnimation();
		} else {
			gameState.dashboardMode = 0;
			resetCounter();
		}
	}

	/**
	 * Reveals the help slide frame hidden in initViews and slides it in from the left.
	 */
	private void showHelpSlide() {
		// The frame must be visible before the animation starts, or the slide would not be seen.
		findViewById(R.id.helpSlideFrame).setVisibility(
				View.VISIBLE);
		Animation slideIn = AnimationUtils.loadAnimation(this.getApplication(),
				android.R.anim.slide_in_left);

		slideIn.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				// The frame stays shown after the slide; nothing here hides it again.
				Dashboard.this.findViewById(R.id.helpSlideFrame)
						.setVisibility(View.VISIBLE);

			}
		});
		findViewById(R.id.helpSlideFrame).startAnimation(
				slideIn);
	}

}
