package com.miraria;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.welritia.kgen.interfaces.KGenEventListener;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.facebook.CallbackManager;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.miraria.model.ResponseData;
import com.miraria.model.Thirdparty_item;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import app.cache.LoadCallback;
import app.ui.binding.MainContentBinding;

import base.BaseActivity;
import app.base.BillingManager;
import ui.ViewUtils;
import org.json.JSONObject;

import utils.C;
import utils.MagicTextView;
import utils.NotifyUser;
import utils.ApiKeys;

/**
 * Dashboard screen. Also receives billing, KGen event and KGen leaderboard callbacks.
 */
public class Dashboard extends BaseActivity implements View.OnClickListener, BillingManager.BillingListener, KGenEventListener,
        KGenLeaderboardListener {
    private List dashboardSortingList;
    TextView chips;
    TextView balance;
    TextView bonus;
    TextView bonusText2;
    ImageView profileImageView;
    FrameLayout bannerFrame;
    ImageView bottomIconImage;
    FrameLayout notificationFrame;
    ProgressBar levelProgressBar;
    FrameLayout eventButtonFrame;
    SeekBar levelSlider;
    FrameLayout footerBannerContainer;
    ImageView animatedImage;
    AlarmManager alarmManager;
    MagicTextView magicTitleText;
    MagicTextView magicValueText;
    FrameLayout adsFrame;
    TextView footerText;
    Dialog confirmDialog;
    ImageView bottomImage;
    private Activity activity;
    private String userLanguageCode;
    private TextView nodeText;
    private MainContentBinding adBannerHolder;
    CallbackManager callbackManager;
    C gameState;
    LinearLayout adContainer;
    private boolean initialized = false;
    int avatarSelect;
    long timeRemaining;
    JSONObject response;
    String clicked;
    private boolean isMagicBoxAvailable;
    boolean adsLoaded;
    private String pendingMessage;
    Gson gson;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // callbackManager may be null here. When set, it gets every activity result so
            // Facebook SDK flows receive their outcome. Exceptions are logged only, so a failing
            // callback never stops the activity.
            if(callbackManager != null) {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Builds a fresh popup on every call. Any popup already showing is dismissed first, so at most
     * one confirmDialog is on screen. strt and end are passed unchanged to submitOtpRequest when
     * the submit button is pressed.
     */
    void showPopupDialog(String __selectedTab, String data, boolean checkForButtons, long strt, long end, String selectedSportLabel, String hForm)
    {

        try {
            // Dismiss before dropping the reference, or the old dialog's window would stay
            // attached with nothing left to close it.
            if (confirmDialog != null && confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }

            confirmDialog = null;

        } catch (Exception e) {
            e.printStackTrace();
            new StringBuilder().append(">>>>>>>> EXCEPTION 22222 >>> ").append(e.toString());
        }
        confirmDialog = new Dialog(this, R.style.DialogTheme);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        confirmDialog.setContentView(R.layout.dialog_popup);
        TextView hFormHeadingText = (TextView) confirmDialog.findViewById(R.id.popupTitle);
        hFormHeadingText.setTypeface(gameState.appTypeface);
        // Sizes use raw pixels, so values from scaleHeight and scaleWidth are applied as given,
        // without system scaling.
        hFormHeadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleHeight(32));

        TextView titlePopupText = (TextView) confirmDialog.findViewById(R.id.popupSubtitle);
        titlePopupText.setTypeface(gameState.appTypeface);
        titlePopupText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleHeight(26));

        TextView hFormHeadingValue = (TextView) confirmDialog.findViewById(R.id.popupMessage);
        hFormHeadingValue.setTypeface(gameState.appTypeface);
        hFormHeadingValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleHeight(22));
        hFormHeadingValue.setPadding(gameState.scaleWidth(40), gameState.scaleHeight(20), gameState.scaleWidth(40), gameState.scaleHeight(20));

        TextView msgText = (TextView) confirmDialog.findViewById(R.id.popupStatus);
        msgText.setTypeface(gameState.appTypeface);
        msgText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleHeight(18));
        msgText.setPadding(gameState.scaleWidth(40), gameState.scaleHeight(20), gameState.scaleWidth(40), gameState.scaleHeight(20));
        msgText.setText("");


        Button playButton = (Button) confirmDialog.findViewById(R.id.popupSubmit);
        playButton.setTypeface(gameState.appTypeface);
        playButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleHeight(22));
        playButton.setPadding(gameState.scaleWidth(40), gameState.scaleHeight(0), gameState.scaleWidth(40), gameState.scaleHeight(0));

        Button otpSubmit = (Button) confirmDialog.findViewById(R.id.popupSecondButton);
        otpSubmit.setTypeface(gameState.appTypeface);
        otpSubmit.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleHeight(22));
        otpSubmit.setPadding(gameState.scaleWidth(40), gameState.scaleHeight(0), gameState.scaleWidth(40), gameState.scaleHeight(0));
        // The second button is always hidden in this popup. Only popupSubmit is wired.
        otpSubmit.setVisibility(View.GONE);


        final EditText phoneNumberText = (EditText) confirmDialog.findViewById(R.id.popupInput);
        phoneNumberText.setTypeface(gameState.appTypeface);
        phoneNumberText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleHeight(22));
        phoneNumberText.setPadding(gameState.scaleWidth(20), gameState.scaleHeight(0), gameState.scaleWidth(0), gameState.scaleHeight(0));

        final EditText otpNumberText = (EditText) confirmDialog.findViewById(R.id.popupCodeInput);
        otpNumberText.setTypeface(gameState.appTypeface);
        otpNumberText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleHeight(22));
        otpNumberText.setPadding(gameState.scaleWidth(0), gameState.scaleHeight(0), gameState.scaleWidth(0), gameState.scaleHeight(0));
        otpNumberText.setVisibility(View.VISIBLE);
        // The code field is prefilled with hForm. Input focus goes to the first field.
        otpNumberText.setText(hForm);

        phoneNumberText.requestFocus();

        Button closePopupButton = (Button) confirmDialog.findViewById(R.id.popupClose);

        // These layout params are edited in place before the dialog is shown. The new sizes
        // therefore take effect in the first layout pass.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) confirmDialog.findViewById(R.id.bgView).getLayoutParams();
        layoutParams.width = gameState.scaleWidth(700);
        layoutParams.height = gameState.scaleHeight(450);

        ConstraintLayout.LayoutParams closePopupButtonLayoutParams = (ConstraintLayout.LayoutParams) closePopupButton.getLayoutParams();
        closePopupButtonLayoutParams.width = gameState.scaleWidth(60);
        closePopupButtonLayoutParams.height = gameState.scaleHeight(60);

        ConstraintLayout.LayoutParams playBottonLayoutParams = (ConstraintLayout.LayoutParams) playButton.getLayoutParams();
        playBottonLayoutParams.width = gameState.scaleWidth(218);
        playBottonLayoutParams.height = gameState.scaleHeight(56);

        ConstraintLayout.LayoutParams otpSubmitButtonLayoutParams = (ConstraintLayout.LayoutParams) otpSubmit.getLayoutParams();
        otpSubmitButtonLayoutParams.width = gameState.scaleWidth(218);
        otpSubmitButtonLayoutParams.height = gameState.scaleHeight(56);
        otpSubmitButtonLayoutParams.leftMargin = gameState.scaleWidth(40);

        ConstraintLayout.LayoutParams phoneNumberTextLayoutParams = (ConstraintLayout.LayoutParams) phoneNumberText.getLayoutParams();

        phoneNumberTextLayoutParams.height = gameState.scaleHeight(60);
        phoneNumberTextLayoutParams.leftMargin = gameState.scaleWidth(10);
        phoneNumberTextLayoutParams.rightMargin = gameState.scaleWidth(80);

        ConstraintLayout.LayoutParams otpNumberTextLayoutParams = (ConstraintLayout.LayoutParams) otpNumberText.getLayoutParams();
        otpNumberTextLayoutParams.width = gameState.scaleWidth(120);
        otpNumberTextLayoutParams.height = gameState.scaleHeight(60);
        otpNumberTextLayoutParams.leftMargin = gameState.scaleWidth(80);
        otpNumberTextLayoutParams.rightMargin = gameState.scaleWidth(10);

        ConstraintLayout.LayoutParams hFormHeadingTextLayoutParams = (ConstraintLayout.LayoutParams) confirmDialog.findViewById(R.id.headingTextLayout).getLayoutParams();
        hFormHeadingTextLayoutParams.leftMargin = gameState.scaleWidth(60);
        hFormHeadingTextLayoutParams.rightMargin = gameState.scaleWidth(60);

        hFormHeadingText.setText(__selectedTab);
        hFormHeadingValue.setText(selectedSportLabel);

        // The subtitle shows only when checkForButtons is true and data is non-empty. data is read
        // only when checkForButtons is true, so a null data is tolerated only in that case.
        if (checkForButtons && data.length() > 0) {
            titlePopupText.setVisibility(View.VISIBLE);
            titlePopupText.setText(data);
        } else {
            titlePopupText.setVisibility(View.GONE);
            titlePopupText.setText("");
        }

        closePopupButton.setOnClickListener(v -> dismissOfferDialog(v));

        playButton.setOnClickListener(v -> submitOtpRequest(phoneNumberText, otpNumberText, strt, end, msgText, v));

        try {

            // Showing a dialog on a finishing activity fails with a bad window token, so the
            // dialog is built but not shown then.
            if (!isFinishing()) {
                gameState.showDialog(confirmDialog, this);
            }

        } catch (Exception e) {
            e.printStackTrace();
            new StringBuilder().append(">>>>>>>> EXCEPTION 33333 >>> ").append(e.toString());
        }

    }

    void showMessage(final String title, String msg, boolean twoButton) {

        try {
            // Signals a low-memory trim to this activity before the alert opens. Any failure is
            // ignored and the alert is still shown.
            onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        }catch (Exception e){
            new StringBuilder().append(">>>>>>>> EXCEPTION 11111 >>> ").append(e);
            e.getLocalizedMessage();
        }

        if (twoButton) {
            // The user's choice in the two-button alert is routed to onTabSelected.
            gameState.showTwoButtonAlert( this,title, msg, getResources().
                    getString(R.string.alert_positive), getResources().getString(R.string.alert_negative), "",
                    which -> onTabSelected(which));

        } else {
            gameState.showAlert(this,title, msg);
        }

    }

    /**
     * Schedules one wake-up broadcast to NotifyUser for when the magic box bonus is ready. The
     * delay is (4800 - magicBoxTimer) * 3 seconds. For example, magicBoxTimer 4000 gives 800 * 3 =
     * 2400 s, so the alarm fires 2,400,000 ms from now. If magicBoxTimer is above 4800, the time
     * is already past, and AlarmManager delivers the alarm at once.
     */
    void scheduleMagicBoxAlarm() {
        // Clears any earlier magic box notification under the same request code before scheduling
        // a new one.
        cancelNotification(gameState.magicBoxRequestCode);
        Calendar calendar;
        Intent notifyIntent;
        PendingIntent pendingIntent;
        // Trigger time of the magic box bonus notification
        long time = (int) ((4800L - gameState.magicBoxTimer) * 3L) * 1000L + System.currentTimeMillis();
        calendar = Calendar.getInstance();
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        calendar.setTimeInMillis(System.currentTimeMillis());
        notifyIntent = new Intent(this, NotifyUser.class);

            // Extras are not part of PendingIntent matching. The request code and target class
            // identify this alarm.
            notifyIntent.putExtra(ApiKeys.requestsKey, 5);
            notifyIntent.putExtra(gameState.keys.messageKey, "Magic Box Bonus is ready, Collect it Now!!");

        pendingIntent = PendingIntent.getBroadcast(this, gameState.magicBoxRequestCode,
                notifyIntent, PendingIntent.FLAG_IMMUTABLE);

        boolean alarmExists = (PendingIntent.getBroadcast(this, gameState.magicBoxRequestCode,
                notifyIntent, PendingIntent.FLAG_IMMUTABLE) != null);
        if (alarmExists)
            alarmManager.cancel(pendingIntent);

        // set() with a matching PendingIntent replaces any alarm already registered for it, so
        // repeated calls leave a single pending alarm.
        alarmManager.set(AlarmManager.RTC_WAKEUP, time, PendingIntent.getBroadcast(this, gameState.magicBoxRequestCode,
                notifyIntent, PendingIntent.FLAG_IMMUTABLE));
    }

    /**
     * Passes type under "values" and __selectedTab as the message to Activity_Suspend.
     */
    protected void startSuspendActivity(String type, String __selectedTab) {
        Intent intent = new Intent(activity, Activity_Suspend.class);
        intent.putExtra("values", type);
        intent.putExtra(gameState.keys.messageKey, __selectedTab);

        startActivity(intent);

    }

    /**
     * Refreshes balance, level, chips and bonus from gameState. It must run on the UI thread,
     * since it writes to views directly.
     */
    public void updateChipsDisplay() {
        balance.setText(getResources().getString(R.string.balance_label) + " " + gameState.formatAmount(gameState.balanceAmount));
        levelSlider.setProgress(gameState.levelProgress);

        try {
                chips.setText(String.format(" %s", gameState.formatAmount(gameState.chipsAmount)));

                chips.setText(String.format(" %s", gameState.formatAmount(gameState.chipsAmount)));

        } catch (Exception e) {
            e.printStackTrace();
            // If formatAmount throws, chips fall back to plain numberFormat output, so the label
            // still shows a value.
            chips.setText(String.format(" %s", gameState.numberFormat.format(gameState.chipsAmount)));

        }
        bonusText2.setText(String.format(" %s", gameState.formatAmount(gameState.bonusAmount)));

        updateScoreTexts();

    }

    /**
     * Fills the dashboard icon and button from the cached third-party JSON. This runs only when
     * ads are not removed.
     */
    public void loadThirdPartyAds() {
        new StringBuilder().append("onCreate:Third_partyAds.... ").append(gameState.thirdPartyJson);

        if (!gameState.adsRemoved) {
            ResponseData resultData= null;
            try {
                resultData = gson.fromJson(C.getInstance().thirdPartyJson, ResponseData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Unparseable or absent JSON returns here and leaves both views in their current
            // state.
            if (resultData == null) return;

            // Only the exact status "SUCCESS" is accepted. Any other status leaves the views
            // unchanged.
            if (resultData.getStatus().equals("SUCCESS")) {
                Map<String, List<Thirdparty_item>> thirdpartyDataMap = resultData.getData();

                List<Thirdparty_item> dashboardDataIcon = thirdpartyDataMap.get("dashboard_icon");
                final List<Thirdparty_item> dashboardDataButton = thirdpartyDataMap.get("dashboard_button");

                // An empty or missing icon list skips this block without hiding profileImageView.
                if (dashboardDataIcon != null && !dashboardDataIcon.isEmpty()) {

                    int random = C.getInstance().randomInt(dashboardDataIcon.size() - 1);
                    Picasso.get().load(resultData.getS3Url() + dashboardDataIcon.get(random).getImageIcon())
                            .OooO0oO(R.drawable.thirdparty_placeholder)

                            .into(profileImageView, new LoadCallback() {
                                @Override
                                public void onError(Exception e) {
                                    // The icon stays hidden if the image fails to load. It becomes
                                    // visible only after a successful load.
                                    profileImageView.setVisibility(View.GONE);
                                }

                                @Override
                                public void onSuccess() {
                                    profileImageView.setVisibility(View.VISIBLE);
                                }
                            });
                    // The impression is counted when the load is started, not when the image
                    // actually appears.
                    C.getInstance().trackImpression(dashboardDataIcon.get(random).getid());
                    ViewUtils.applyTouchEffect(profileImageView).setOnClickListener(v -> showDashboardBanner(v));
                }

                // The button item is picked on its own, so icon and button may come from different
                // entries.
                if (dashboardDataButton != null && !dashboardDataButton.isEmpty()) {
                    int random = C.getInstance().randomInt(dashboardDataButton.size() - 1);
                    Picasso.get().load(resultData.getS3Url() + dashboardDataButton.get(random).getImageIcon())
                            .OooO0oO(R.drawable.thirdparty_placeholder)
                            .into(bottomIconImage, new LoadCallback() {
                                @Override
                                public void onError(Exception e) {
                                    bannerFrame.setVisibility(View.GONE);

                                }

                                @Override
                                public void onSuccess() {
                                    bannerFrame.setVisibility(View.VISIBLE);

                                }
                            });
                    C.getInstance().trackImpression(dashboardDataButton.get(random).getid());

                    ViewUtils.applyTouchEffect(bannerFrame).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Dashboard.getScreenTag();
                            // The click is tracked against the same random entry whose impression
                            // was recorded above.
                            C.getInstance().trackClick(dashboardDataButton.get(random).getid());
                            gameState.openThirdParty(Dashboard.this, "dashboard_button", "dashboard_button", profileImageView, Boolean.TRUE);
                        }
                    });
                } else {
                    // With no button entries the banner frame is hidden, so no stale click target
                    // remains.
                    bannerFrame.setVisibility(View.GONE);
                }
                // Ad-free users have imageView7 hidden even when third-party content loaded.
                if (C.getInstance().isAdFree()) {
                    adBannerHolder.imageView7.setVisibility(View.GONE);
                }
            }
        } else {

            // Removed ads hide both third-party slots without reading the JSON.
            profileImageView.setVisibility(View.GONE);
            bannerFrame.setVisibility(View.GONE);
        }

    }

}
