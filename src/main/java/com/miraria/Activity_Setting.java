/*
 * Builds and runs a settings screen: it scales every view from the shared C instance's sizing
 * helpers, wires one click listener to all tappable views, and restores five switches from
 * PreferenceManager. Switch changes save the new value and report it through C.trackEvent or
 * EventSender. Most taps finish the screen and post a Message to Dashboard.dashboardHandler, which
 * carries out the requested action (language change, feedback, prompt dialog, return). A static
 * Handler receives a JSON count and shows it as a badge on headlineText, and onResume shows the
 * stored count again. onCreate must run setupViews before applyLayout, because applyLayout sizes
 * the views that setupViews puts into iconViews.
 */
package com.miraria;

import app.base.BaseActivity;
import utils.C;
import ads.Advertisement;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import app.ui.binding.AdLayoutBinding;


import ui.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

import utils.AppUtils;
import utils.CrashHandler;
import utils.EventSender;
import utils.PreferenceManager;

/**
 * A single onClick serves every registered view and tells them apart by reference comparison
 * against the binding fields, so a newly added clickable view also needs its own branch there.
 */
public class Activity_Setting extends BaseActivity implements View.OnClickListener {
    /**
     * Static so that other screens can post to this one while it is alive. It is created in
     * onCreate through createHandler, and onDestroy clears its queue and sets it back to null.
     */
    public static Handler handler;
    AdLayoutBinding binding;
    /**
     * This starts as ten null slots and is replaced in setupViews by an eleven-view array.
     * applyLayout and onDestroy both loop over whatever array is current at the time.
     */
    ImageView[] iconViews = new ImageView[10];
    C appConfig = C.getInstance();
    /**
     * Read from the intent's "isFromPlay" extra in onCreate before setupViews and applyLayout,
     * because both use it to hide the language, feedback and ad rows.
     */
    boolean isFromPlay = false;
    /**
     * Mirrors checkBox4. It is rewritten only by onFlagToggled, and that value is persisted and
     * sent to the server.
     */
    boolean flagOn = true;

    /**
     * Holds the elapsedRealtime of the last click that onClick accepted. It starts at 0, so the
     * first click passes once the device has been up for more than two seconds.
     */
    private long lastClickTime = 0;
    private Advertisement advertisement;



    /**
     * Sizes, fonts and visibility for the whole screen. Every dimension goes through scaleHeight
     * or scaleWidth so the layout follows the device size. The loop over iconViews requires
     * setupViews to have run first, otherwise the ten initial null slots would throw.
     */
    private void applyLayout() {
        int size = appConfig.scaleHeight(76);
        // 8388661 is Gravity.TOP | Gravity.END, so the square icon sits in the top end corner of
        // its FrameLayout parent.
        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(size, size, 8388661);
        binding.iconImage1.setLayoutParams(lp1);

        binding.captionText2.setTypeface(appConfig.typeface);
        binding.captionText2.setTextColor(Color.WHITE);
        binding.captionText2.setTextSize(TypedValue.COMPLEX_UNIT_PX,appConfig.scaleHeight(20));
        // The header caption depends on login state: a non-empty auth token selects settings_text,
        // and an empty one selects settings_text_h. The frameLayout1 branch of onClick tests the
        // same token.
        if (!PreferenceManager.getAuthToken().isEmpty()) {
            binding.captionText2.setText(getResources().getString(R.string.settings_text));
        } else {
            binding.captionText2.setText(getResources().getString(R.string.settings_text_h));
        }

        // Same height as the corner icon (size), 400 scaled units wide. The right padding keeps
        // the centered title clear of the icon.
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(appConfig.scaleWidth(400), size, 8388661);
        binding.captionText11.setTextSize(TypedValue.COMPLEX_UNIT_PX,appConfig.scaleHeight(30));
        binding.captionText11.setLayoutParams(lp2);
        binding.captionText11.setPadding(0, 0, appConfig.scaleWidth(50), 0);
        binding.captionText11.setTypeface(appConfig.typeface);
        // 17 is Gravity.CENTER.
        binding.captionText11.setGravity(17);

        FrameLayout.LayoutParams lp3 = (FrameLayout.LayoutParams) binding.constraintLayout1.getLayoutParams();
        // The gravity is changed on the params object the view already holds, with no
        // setLayoutParams call afterwards.
        lp3.gravity = 8388661;

        ConstraintLayout.LayoutParams lp5 = (ConstraintLayout.LayoutParams) binding.scrollView.getLayoutParams();
        // The top margin equals the header height (scaleHeight(76), the same value as size), so
        // the scroll view starts just under the header row.
        lp5.topMargin = appConfig.scaleHeight(76);

        binding.scrollView.setLayoutParams(lp5);

        int rs = appConfig.scaleHeight(78);
        // One LayoutParams instance is given to all nine caption rows below. Editing lp7 later
        // would change every one of those rows, so give a row its own params if it needs a
        // different size.
        LinearLayout.LayoutParams lp7 = new LinearLayout.LayoutParams(appConfig.scaleWidth(400), rs, 1.0f);
        binding.captionText12.setTextSize(TypedValue.COMPLEX_UNIT_PX,appConfig.scaleHeight(24));
        binding.captionText12.setLayoutParams(lp7);
        binding.captionText12.setPadding(appConfig.scaleWidth(50), 0, 0, 0);
        binding.captionText12.setTypeface(appConfig.typeface);

        binding.captionText7.setTextSize(TypedValue.COMPLEX_UNIT_PX,appConfig.scaleHeight(24));
        binding.captionText7.setLayoutParams(lp7);
        binding.captionText7.setPadding(appConfig.scaleWidth(50), 0, 0, 0);

        binding.captionText3.setTextSize(TypedValue.COMPLEX_UNIT_PX,appConfig.scaleHeight(24));
        binding.captionText3.setLayoutParams(lp7);
        binding.captionText3.setPadding(appConfig.scaleWidth(50), 0, 0, 0);

        binding.captionText5.setTextSize(TypedValue.COMPLEX_UNIT_PX,appConfig.scaleHeight(24));
        binding.captionText5.setLayoutParams(lp7);
        binding.captionText5.setPadding(appConfig.scaleWidth(50), 0, 0, 0);

        binding.captionText1.setTextSize(TypedValue.COMPLEX_UNIT_PX,appConfig.scaleHeight(24));
        binding.captionText1.setLayoutParams(lp7);
        binding.captionText1.setPadding(appConfig.scaleWidth(50), 0, 0, 0);

        binding.captionText4.setTextSize(TypedValue.COMPLEX_UNIT_PX,appConfig.scaleHeight(24));
        binding.captionText4.setLayoutParams(lp7);
        binding.captionText4.setPadding(appConfig.scaleWidth(50), 0, 0, 0);

        binding.captionText10.setTextSize(TypedValue.COMPLEX_UNIT_PX,appConfig.scaleHeight(24));
        binding.captionText10.setLayoutParams(lp7);
        binding.captionText10.setPadding(appConfig.scaleWidth(50), 0, 0, 0);

        binding.captionText9.setTextSize(TypedValue.COMPLEX_UNIT_PX,appConfig.scaleHeight(24));
        binding.captionText9.setLayoutParams(lp7);
        binding.captionText9.setPadding(appConfig.scaleWidth(50), 0, 0, 0);

        binding.captionText8.setTextSize(TypedValue.COMPLEX_UNIT_PX,appConfig.scaleHeight(24));
        binding.captionText8.setLayoutParams(lp7);
        binding.captionText8.setPadding(appConfig.scaleWidth(50), 0, 0, 0);

        binding.captionText13.setTextSize(TypedValue.COMPLEX_UNIT_PX,appConfig.scaleHeight(24));
        binding.captionText13.setLayoutParams(lp7);
        binding.captionText13.setPadding(appConfig.scaleWidth(50), 0, 0, 0);

        int checkHeight = appConfig.scaleHeight(78);
        // captionText14 sits in a ConstraintLayout, so its existing params are edited to keep
        // their constraints instead of being replaced with LinearLayout params.
        ConstraintLayout.LayoutParams lp9 = (ConstraintLayout.LayoutParams) binding.captionText14.getLayoutParams();
        lp9.height = checkHeight;

        binding.captionText14.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.scaleHeight(24));
        binding.captionText14.setLayoutParams(lp9);
        binding.captionText14.setPadding(appConfig.scaleWidth(50), 0, 0, 0);

        int checkWidth = appConfig.scaleWidth(64);

        // Keeps the switches at a 64:40 width-to-height ratio. For example, if scaleWidth(64)
        // returns 96, the height is 96 * 40 / 64 = 60.
        checkHeight = (checkWidth * 40) / 64;
        int rMargin = appConfig.scaleWidth(30);
        LinearLayout.LayoutParams lp12 = new LinearLayout.LayoutParams(checkWidth, checkHeight);
        lp12.rightMargin = rMargin;
        binding.checkBox5.setLayoutParams(lp12);
        binding.checkBox3.setLayoutParams(lp12);
        binding.checkBox1.setLayoutParams(lp12);
        binding.checkBox2.setLayoutParams(lp12);
        binding.checkBox4.setLayoutParams(lp12);

        int iconWidth = appConfig.scaleWidth(16);
        // The icons are twice as tall as they are wide. For example, a width of 24 gives a height
        // of 48. The same computation is repeated before each params object below.
        int iconHeight = (int) ((iconWidth * 32) / 16);
        LinearLayout.LayoutParams lp11 = new LinearLayout.LayoutParams(iconWidth, iconHeight);
        lp11.rightMargin = rMargin;
        binding.iconImage2.setLayoutParams(lp11);
        iconWidth = appConfig.scaleWidth(16);
        iconHeight = (int) ((iconWidth * 32) / 16);
        LinearLayout.LayoutParams lp16 = new LinearLayout.LayoutParams(iconWidth, iconHeight);
        lp16.rightMargin = rMargin;
        binding.iconImage17.setLayoutParams(lp16);
        binding.iconImage15.setLayoutParams(lp16);
        binding.iconImage16.setLayoutParams(lp16);
        checkWidth = appConfig.scaleWidth(500);
        // Divider lines are 2/500 of their width tall, using integer division. A width of 750
        // gives 3 px, and any width under 250 gives 0, which makes the line disappear.
        checkHeight = (int) ((checkWidth * 2) / 500);
        // Each divider gets its own new params object, so changing one divider does not affect the
        // others.
        for (final ImageView imgView : iconViews) {
            imgView.setLayoutParams(new LinearLayout.LayoutParams(checkWidth, checkHeight));
        }
        iconWidth = appConfig.scaleWidth(16);
        iconHeight = (int) ((iconWidth * 32) / 16);
        ConstraintLayout.LayoutParams lp20 = (ConstraintLayout.LayoutParams) binding.iconImage18.getLayoutParams();
        lp20.width = iconWidth;
        lp20.height = iconHeight;
        lp20.rightMargin = rMargin;
        binding.iconImage18.setLayoutParams(lp20);
        // When the screen is opened from play, the frameLayout1 button and the iconImage5 divider
        // are removed.
        if (isFromPlay) {
            binding.frameLayout1.setVisibility(View.GONE);
            binding.iconImage5.setVisibility(View.GONE);
        }
        // The row is shown only when ads are enabled and the screen was not opened from play.
        // Either condition on its own hides it.
        binding.rowLayout2.setVisibility((!AppUtils.adsEnabled || isFromPlay) ? View.GONE : View.VISIBLE);
        ((LinearLayout.LayoutParams) binding.captionText6.getLayoutParams()).topMargin = appConfig.scaleWidth(78);
        binding.captionText6.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.scaleHeight(24));
        binding.captionText6.setTextColor(Color.WHITE);
        // The five language buttons each get a separate params object of the same size, 180 by 55
        // scaled units, with a 15-unit top margin. frameLayout1 below is taller at 75.
        LinearLayout.LayoutParams lp21 = new LinearLayout.LayoutParams(appConfig.scaleWidth(180), appConfig.scaleHeight(55));
        lp21.topMargin = appConfig.scaleWidth(15);
        binding.actionButton1.setLayoutParams(lp21);
        binding.actionButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX,appConfig.scaleHeight(24));
        binding.actionButton1.setTextColor(Color.WHITE);

        LinearLayout.LayoutParams lp23 = new LinearLayout.LayoutParams(appConfig.scaleWidth(180), appConfig.scaleHeight(55));
        lp23.topMargin = appConfig.scaleWidth(15);
        binding.actionButton3.setLayoutParams(lp23);
        binding.actionButton3.setTextSize(TypedValue.COMPLEX_UNIT_PX,appConfig.scaleHeight(24));
        binding.actionButton3.setTextColor(Color.WHITE);

        LinearLayout.LayoutParams lp25 = new LinearLayout.LayoutParams(appConfig.scaleWidth(180), appConfig.scaleHeight(55));
        lp25.topMargin = appConfig.scaleWidth(15);
        binding.actionButton2.setLayoutParams(lp25);
        binding.actionButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX,appConfig.scaleHeight(24));
        binding.actionButton2.setTextColor(Color.WHITE);

        LinearLayout.LayoutParams lp27 = new LinearLayout.LayoutParams(appConfig.scaleWidth(180), appConfig.scaleHeight(55));
        lp27.topMargin = appConfig.scaleWidth(15);
        binding.actionButton4.setLayoutParams(lp27);
        binding.actionButton4.setTextSize(TypedValue.COMPLEX_UNIT_PX,appConfig.scaleHeight(24));
        binding.actionButton4.setTextColor(Color.WHITE);

        LinearLayout.LayoutParams lp29 = new LinearLayout.LayoutParams(appConfig.scaleWidth(180), appConfig.scaleHeight(55));
        lp29.topMargin = appConfig.scaleWidth(15);
        binding.actionButton5.setLayoutParams(lp29);
        binding.actionButton5.setTextSize(TypedValue.COMPLEX_UNIT_PX,appConfig.scaleHeight(24));
        binding.actionButton5.setTextColor(Color.WHITE);

        LinearLayout.LayoutParams lp31 = new LinearLayout.LayoutParams(appConfig.scaleWidth(180), appConfig.scaleHeight(75));
        lp31.topMargin = appConfig.scaleWidth(15);
        binding.frameLayout1.setLayoutParams(lp31);
        // Disables the button for the language already in use, so it cannot be chosen again. A
        // language code outside these five leaves all buttons enabled.
        if (PreferenceManager.getLanguage().equalsIgnoreCase("en")) {
            binding.actionButton1.setEnabled(false);
        } else if (PreferenceManager.getLanguage().equalsIgnoreCase("hi")) {
            binding.actionButton3.setEnabled(false);
        } else if (PreferenceManager.getLanguage().equalsIgnoreCase("gu")) {
            binding.actionButton2.setEnabled(false);
        } else if (PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {
            binding.actionButton4.setEnabled(false);
        } else if (PreferenceManager.getLanguage().equalsIgnoreCase("te")) {
            binding.actionButton5.setEnabled(false);
        }

        LinearLayout.LayoutParams lp33 = (LinearLayout.LayoutParams) binding.headlineText.getLayoutParams();
        // The badge is square, sized 35/1280 of the screen height. The multiplication happens
        // before the division so the integer result loses less. For example, 720 * 35 = 25200 and
        // 25200 / 1280 = 19 px.
        lp33.width = ((appConfig.screenHeight * 35));
        lp33.height = ((appConfig.screenHeight * 35));
        lp33.width = lp33.width / 1280;
        lp33.height = lp33.height / 1280;
        lp33.rightMargin = appConfig.scaleWidth(10);
        binding.headlineText.setLayoutParams(lp33);
        binding.headlineText.setGravity(17);
        binding.headlineText.setTypeface(appConfig.typeface);
        binding.headlineText.setTextColor(Color.parseColor("#3B0201"));
        binding.headlineText.setTextSize(TypedValue.COMPLEX_UNIT_PX,appConfig.scaleHeight(16));

        int rs1 = appConfig.scaleHeight(78);
        // A width of -1 is MATCH_PARENT, so the feedback row fills the width. The weight of 1.0
        // shares leftover space in the parent.
        LinearLayout.LayoutParams lp6 = new LinearLayout.LayoutParams(-1, rs1, 1.0f);

        binding.bodyText.setLayoutParams(lp6);
        binding.bodyText.setPadding(appConfig.scaleWidth(50), 0, 0, 0);
        binding.bodyText.setTextSize(TypedValue.COMPLEX_UNIT_PX,appConfig.scaleHeight(24));

        // Footer visibility is recomputed each time the layout is applied, from the current
        // showFooter flag.
        updateSectionVisibility();

        binding.adContainer.requestLayout();
    }

    /**
     * Attaches this activity as the click listener, applies the shared typeface, and fills
     * iconViews. actionButton2 receives no typeface here because onCreate later gives it, and
     * actionButton3 and actionButton4, script-specific fonts.
     */
    private void setupViews() {
        // The fifth language button appears only when showExtraOption is set.
        if (appConfig.showExtraOption) {
            binding.actionButton5.setVisibility(View.VISIBLE);
        } else {
            binding.actionButton5.setVisibility(View.GONE);
        }

        ViewUtils.clickable(binding.frameLayout1).setOnClickListener(this);

        // Setup typography
        binding.captionText12.setTypeface(appConfig.typeface);
        binding.captionText7.setTypeface(appConfig.typeface);
        binding.captionText3.setTypeface(appConfig.typeface);
        binding.captionText5.setTypeface(appConfig.typeface);
        binding.captionText1.setTypeface(appConfig.typeface);
        binding.captionText4.setTypeface(appConfig.typeface);
        binding.captionText10.setTypeface(appConfig.typeface);
        binding.captionText9.setTypeface(appConfig.typeface);
        binding.bodyText.setTypeface(appConfig.typeface);
        binding.captionText8.setTypeface(appConfig.typeface);
        binding.captionText13.setTypeface(appConfig.typeface);
        binding.captionText14.setTypeface(appConfig.typeface);
        binding.captionText6.setTypeface(appConfig.typeface);
        binding.actionButton1.setTypeface(appConfig.typeface);
        binding.actionButton3.setTypeface(appConfig.typeface);
        binding.actionButton4.setTypeface(appConfig.typeface);
        binding.actionButton5.setTypeface(appConfig.typeface);

        ViewUtils.clickableGroup(
                binding.actionButton1,
                binding.actionButton3,
                binding.actionButton2,
                binding.actionButton4,
                binding.actionButton5
        ).setOnClickListener(this);

        // Eleven divider images, including iconImage5. applyLayout resizes all of them, and
        // onDestroy clears their backgrounds.
        iconViews = new ImageView[]{
                binding.iconImage3,
                binding.iconImage4,
                binding.iconImage6,
                binding.iconImage7,
                binding.iconImage8,
                binding.iconImage9,
                binding.iconImage10,
                binding.iconImage11,
                binding.iconImage12,
                binding.iconImage13,
                binding.iconImage5
        };
        // Opened from play: the language section, the feedback row (rowLayout3) and the return row
        // (constraintLayout2) are hidden, and the iconImage8 divider is forced visible.
        if (isFromPlay) {
            binding.captionText6.setVisibility(View.GONE);
            binding.actionButton1.setVisibility(View.GONE);
            binding.actionButton3.setVisibility(View.GONE);
            binding.actionButton2.setVisibility(View.GONE);
            binding.actionButton4.setVisibility(View.GONE);
            binding.actionButton5.setVisibility(View.GONE);
            binding.rowLayout3.setVisibility(View.GONE);
            binding.constraintLayout2.setVisibility(View.GONE);
            binding.iconImage8.setVisibility(View.VISIBLE);
        }

        // Delete-account, privacy, terms, feedback, back and return views share onClick. Several
        // views lead to the same action, for example rowLayout5, captionText4 and iconImage15.
        ViewUtils.clickableGroup(
                binding.captionText9,
                binding.iconImage17,
                binding.iconImage1,
                binding.bodyText,
                binding.captionText8,
                binding.captionText13,
                binding.captionText4,
                binding.iconImage15,
                binding.captionText10,
                binding.iconImage16,
                binding.rowLayout3,
                binding.constraintLayout2,
                binding.rowLayout5,
                binding.rowLayout4
        ).setOnClickListener(this);

        binding.constraintLayout1.setOnClickListener(this);
        binding.frameLayout2.setOnClickListener(this);
    }

    private void createHandler() {
        // The Handler is bound to the looper of the thread that calls this, which is the main
        // thread when called from onCreate. That lets handleNmcMessage touch views directly.
        handler = new Handler(msg -> handleNmcMessage(msg));
    }

    /**
     * Only what 10020 is handled. msg.obj is turned into a string and parsed as JSON of the form
     * data.nmc. A count of 0 or less hides the badge. A missing key or malformed JSON throws
     * JSONException, which is printed and leaves the stored count and the badge unchanged.
     */
    private boolean handleNmcMessage(Message msg) {
        if (msg.what == 10020) {
            try {
                JSONObject nmcJson = new JSONObject(msg.obj.toString());
                JSONObject data = nmcJson.getJSONObject("data");
                // Stored in the shared config so that onResume can show the badge again later.
                appConfig.nmcCount = data.getInt("nmc");
                try {
                    if (appConfig.nmcCount > 0) {
                        binding.headlineText.setText(String.valueOf(appConfig.nmcCount));
                        binding.headlineText.setVisibility(View.VISIBLE);
                    } else {
                        binding.headlineText.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    appConfig.logException(e);
                    e.printStackTrace();
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        // Returning false lets the Handler also run its own handleMessage, which does nothing for
        // a plain Handler.
        return false;
    }

    /**
     * Checked means sound on, so the stored muted flag is the inverse of z. SessionManager.muted
     * is updated too, so the running session follows the change at once. The change is reported as
     * a "sound" event with valueOn or valueOff.
     */
    private void onSoundToggled(CompoundButton buttonView, boolean z) {
        if (z) {
            PreferenceManager.setMuted(false);
            SessionManager.muted = Boolean.valueOf(false);
            try {
                appConfig.trackEvent(
                        appConfig.apiKeys.analyticsKey,
                        appConfig.apiKeys.analyticsSecret,
                        "sound",
                        appConfig.apiKeys.valueOn,
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        ""
                );
            } catch (JSONException e) {
                appConfig.logException(e);
                e.printStackTrace();
            }
        } else {
            PreferenceManager.setMuted(true);
            SessionManager.muted = Boolean.valueOf(true);
            try {
                appConfig.trackEvent(
                        appConfig.apiKeys.analyticsKey,
                        appConfig.apiKeys.analyticsSecret,
                        "sound",
                        appConfig.apiKeys.valueOff,
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        ""
                );
            } catch (JSONException e2) {
                appConfig.logException(e2);
                e2.printStackTrace();
            }
        }
    }

    /**
     * Saves the checked state as is, then reports a "vibration" event. value starts as valueOff
     * and switches to valueOn only when z is true.
     */
    private void onVibrationToggled(CompoundButton buttonView, boolean z) {
        String value = appConfig.apiKeys.valueOff;
        PreferenceManager.setVibrationEnabled(z);

        if (z) {
            value = appConfig.apiKeys.valueOn;
        }

        try {
            appConfig.trackEvent(
                    appConfig.apiKeys.analyticsKey,
                    appConfig.apiKeys.analyticsSecret,
                    "vibration",
                    value,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    ""
            );
        } catch (JSONException e) {
            appConfig.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Saves the notification preference and reports a "notifications" event with the matching on
     * or off value. A failure to build the event is logged and the saved preference is kept.
     */
    private void onNotificationsToggled(CompoundButton buttonView, boolean z) {
        if (z) {
            PreferenceManager.setNotificationsEnabled(true);
            try {
                appConfig.trackEvent(
                        appConfig.apiKeys.analyticsKey,
                        appConfig.apiKeys.analyticsSecret,
                        "notifications",
                        appConfig.apiKeys.valueOn,
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        ""
                );
            } catch (JSONException e) {
                appConfig.logException(e);
                e.printStackTrace();
            }
        } else {
            PreferenceManager.setNotificationsEnabled(false);
            try {
                appConfig.trackEvent(
                        appConfig.apiKeys.analyticsKey,
                        appConfig.apiKeys.analyticsSecret,
                        "notifications",
                        appConfig.apiKeys.valueOff,
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        ""
                );
            } catch (JSONException e2) {
                appConfig.logException(e2);
                e2.printStackTrace();
            }
        }
    }

    /**
     * Updates the field and the stored preference first, then sends an STMF event carrying user_id
     * and the new flag. If building the JSON fails, only the send is skipped, because the
     * preference is already saved.
     */
    private void onFlagToggled(CompoundButton buttonView, boolean checked) {
        flagOn = checked;
        PreferenceManager.setFlagOn(flagOn);
        JSONObject json = new JSONObject();
        try {
            json.put("user_id", appConfig.userId);
            json.put("flag", flagOn);
            EventSender.sendEvent(json, "STMF");
        } catch (JSONException e3) {
            e3.printStackTrace();
        }

    }

    private void updateSectionVisibility() {
        // The footer image follows the showFooter flag: VISIBLE when set, GONE otherwise.
        if (appConfig.showFooter) {
            binding.iconImage14.setVisibility(View.VISIBLE);
        } else {
            binding.iconImage14.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the Maintenance screen with the caller code in the "value" extra. onResume passes 1.
     */
    private void openMaintenance(int comingFrom) {
        Intent intent = new Intent(Activity_Setting.this, Maintenance.class);
        intent.putExtra("value", comingFrom);
        // NEW_TASK together with CLEAR_TOP reuses an existing Maintenance instance in the task and
        // removes the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Sends the stored user identity under the configured userIdKey as an FBNMC event.
     * JSONException goes to the caller, and onCreate catches it in its own try block.
     */
    void sendFbNmc() throws JSONException {
        JSONObject object = new JSONObject();
        object.put(appConfig.apiKeys.userIdKey, PreferenceManager.getUserIdentity());
        EventSender.sendEvent(object, "FBNMC");

    }

    /**
     * Hands the URL to any app that handles ACTION_VIEW. If none can, the exception is logged and
     * this screen stays as it is.
     */
    public void openUrl(String url) {
        try {
            Uri webpage = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(intent);
        } catch (Exception e2) {
            appConfig.logException(e2);
            e2.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Throttle rapid clicks
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < 2000) return; // ignore faster than 2.0 seconds
        // Only accepted clicks move the timestamp forward. For example, a click at 10000 ms is
        // accepted, one at 11500 ms is dropped (1500 < 2000), and one at 12100 ms passes (2100
        // since 10000).
        lastClickTime = now;

        // Delete account: clears the cached entries and ad-hidden state before asking the
        // Dashboard to show its prompt dialog. The screen closes even when no Dashboard handler
        // exists.
        if ((v == binding.captionText9) || (v == binding.iconImage17)) {
            appConfig.dataStore.entries.clear();
            appConfig.adsHidden = false;
            logEvent("delete_account_setting_btn_click");

            final Message message = new Message();
            message.what = appConfig.messageIds.PROMPT_DIALOG;

            // The message goes out only while the Dashboard handler exists. Otherwise the request
            // is dropped silently.
            if(Dashboard.dashboardHandler != null){
                Dashboard.dashboardHandler.sendMessage(message);
            }
            finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);
        } else if ((v == binding.frameLayout2) || (v == binding.constraintLayout1)) {

            finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);
        } else if ((v == binding.rowLayout3) || (v == binding.bodyText)) {
            try {
                appConfig.trackEvent(
                        appConfig.apiKeys.analyticsKey,
                        appConfig.apiKeys.analyticsSecret,
                        "feedback",
                        appConfig.apiKeys.feedbackValue,
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        ""
                );
            } catch (JSONException e) {
                appConfig.logException(e);
                e.printStackTrace();
            }
            // The screen finishes before the feedback request is posted. The message is queued and
            // handled after this click returns.
            finish();
            // The feedback request is sent only when the Dashboard handler still exists.
            if (Dashboard.dashboardHandler != null)
                Dashboard.dashboardHandler.sendEmptyMessage(20000);
        } else if ((v == binding.rowLayout5) || (v == binding.captionText4) || (v == binding.iconImage15)) {
            openUrl("https://games.example/privacy-policy/");
            finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);
        } else if ((v == binding.rowLayout4) || (v == binding.captionText10) || (v == binding.iconImage16)) {
            openUrl("https://games.example/terms-and-conditions/");
            finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);
        } else if (v == binding.iconImage1) {
            finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);
        } else if (v == binding.frameLayout1) {
            // The slide-out transition is set here before finish, unlike the other branches. What
            // 3002 is sent when an auth token exists and 3003 when it is empty, matching the
            // caption choice in applyLayout.
            overridePendingTransition(0, android.R.anim.slide_out_right);
            Message msg = new Message();

            // The cached entries and ad-hidden state are reset here, the same way as in the
            // delete-account branch.
            appConfig.dataStore.entries.clear();
            appConfig.adsHidden = false;
            if (PreferenceManager.getAuthToken().length() > 0) {
                msg.what = 3002;
            } else {
                msg.what = 3003;
            }

            if (Dashboard.dashboardHandler != null)
                Dashboard.dashboardHandler.sendMessage(msg);
            finish();
        } else if (v == binding.actionButton1) {
            finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);
            Message msg = new Message();
            msg.what = 3004;
            msg.arg1 = 0;
            // The language buttons send message 3004 with arg1 as a language index: actionButton1
            // is 0, actionButton3 is 1, actionButton2 is 2, actionButton4 is 3 and actionButton5
            // is 4. This matches the order of the en/hi/gu/mr/te checks in applyLayout. These
            // branches send only when dashboardHandler is not null.
            if (Dashboard.dashboardHandler != null)
                Dashboard.dashboardHandler.sendMessage(msg);
        } else if (v == binding.actionButton3) {
            finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);
            Message msg = new Message();
            msg.what = 3004;
            msg.arg1 = 1;
            if (Dashboard.dashboardHandler != null)
                Dashboard.dashboardHandler.sendMessage(msg);
        } else if (v == binding.actionButton2) {
            finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);
            Message msg = new Message();
            msg.what = 3004;
            msg.arg1 = 2;
            if (Dashboard.dashboardHandler != null)
                Dashboard.dashboardHandler.sendMessage(msg);
        } else if (v == binding.actionButton4) {
            finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);
            Message msg = new Message();
            msg.what = 3004;
            msg.arg1 = 3;
            if (Dashboard.dashboardHandler != null)
                Dashboard.dashboardHandler.sendMessage(msg);
        } else if (v == binding.actionButton5) {
            finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);
            Message msg = new Message();
            msg.what = 3004;
            msg.arg1 = 4;
            if (Dashboard.dashboardHandler != null)
                Dashboard.dashboardHandler.sendMessage(msg);
        } else if (v == binding.constraintLayout2) {
            finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);
            Message msg = new Message();
            // The Dashboard receives the configured return message ID, not a fixed number.
            msg.what = appConfig.messageIds.returnMessage;
            if (Dashboard.dashboardHandler != null)
                Dashboard.dashboardHandler.sendMessage(msg);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When crash reporting is on, CrashHandler becomes the default handler for uncaught
        // exceptions on every thread of the process, not just this screen.
        if (C.crashReportEnabled) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        // The static handler exists from this point, so messages posted to it during the rest of
        // setup are queued, not lost.
        createHandler();
        AppUtils.setLanguage(this, PreferenceManager.getLanguage());

        // Show banner ad
        advertisement = Advertisement.getInstance(this);
        // INVISIBLE keeps the banner's space in the layout, so the rows below do not move whether
        // or not an ad is shown.
        if (C.getInstance().adsHidden) {
            binding.adContainer.setVisibility(View.INVISIBLE);
        } else {
            advertisement.showBanner(this, binding.adContainer);
        }

        // This must be read before setupViews and applyLayout, because both of them branch on it.
        isFromPlay = getIntent().getExtras().getBoolean("isFromPlay", false);
        try {
            // Order matters: setupViews fills iconViews, and applyLayout then sizes every element
            // of that array.
            setupViews();
            applyLayout();

            // Each listener is attached after setChecked restores the saved state, so restoring
            // the switch does not fire the toggle handler; only user changes do.
            if (PreferenceManager.isMuted()) {
                binding.checkBox3.setChecked(false);
                SessionManager.muted = true;
            } else {
                binding.checkBox3.setChecked(true);
                SessionManager.muted = false;
            }

            binding.checkBox3.setOnCheckedChangeListener((buttonView, isChecked) -> onSoundToggled(buttonView, isChecked));

            binding.checkBox5.setChecked(PreferenceManager.isVibrationEnabled());
            binding.checkBox5.setOnCheckedChangeListener((buttonView, isChecked) -> onVibrationToggled(buttonView, isChecked));

            binding.checkBox2.setChecked(PreferenceManager.isNotificationsEnabled());
            binding.checkBox2.setOnCheckedChangeListener((buttonView, isChecked) -> onNotificationsToggled(buttonView, isChecked));

            // The saved flag is restored before the listener is attached, so onFlagToggled sends
            // an STMF event to the server only when the user changes the switch.
            binding.checkBox4.setChecked(PreferenceManager.isFlagOn());
            binding.checkBox4.setOnCheckedChangeListener((buttonView, isChecked) -> onFlagToggled(buttonView, isChecked));
            // Handle language change UI
            Typeface outerCircleTypeface = Typeface.createFromAsset(getAssets(), "fonts/gujarati.ttf");
            binding.actionButton2.setTypeface(outerCircleTypeface);

            Typeface typeface1 = Typeface.createFromAsset(getAssets(), "fonts/hindi.ttf");
            binding.actionButton3.setTypeface(typeface1);
            binding.actionButton4.setTypeface(typeface1);

            binding.actionButton5.setTypeface(appConfig.typeface);
        } catch (Exception e) {
            appConfig.logException(e);
            e.printStackTrace();
        }
        // Kept in a separate try block so the FBNMC event is still sent when view setup above
        // fails.
        try {
            sendFbNmc();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Clean up advertisement
        super.onDestroy();
        // The ad is released first, then its container is emptied, so no ad view keeps a reference
        // to this activity.
        if (advertisement != null) {
            advertisement.destroyAd();
        }

        // Clean up ad container
        binding.adContainer.removeAllViews();

        // Background resources are set to 0 to release the drawables. Each group has its own try
        // block so that one failure does not stop the rest of the cleanup.
        try {
            // Clear background resources
            binding.iconImage1.setBackgroundResource(0);
            binding.checkBox5.setBackgroundResource(0);
            binding.checkBox3.setBackgroundResource(0);
            binding.checkBox1.setBackgroundResource(0);
            binding.checkBox2.setBackgroundResource(0);
            binding.iconImage2.setBackgroundResource(0);
            binding.iconImage17.setBackgroundResource(0);
            binding.iconImage15.setBackgroundResource(0);
            binding.iconImage16.setBackgroundResource(0);
            binding.frameLayout1.setBackgroundResource(0);
            binding.actionButton1.setBackgroundResource(0);
            binding.actionButton3.setBackgroundResource(0);
            binding.actionButton2.setBackgroundResource(0);
            binding.actionButton4.setBackgroundResource(0);
            binding.actionButton5.setBackgroundResource(0);

            // Clear icon views
            try {
                for (ImageView imgView : iconViews) {
                    imgView.setBackgroundResource(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                binding.frameLayout2.setBackgroundResource(0);
            } catch (Exception e) {
                appConfig.logException(e);
                e.printStackTrace();
            }
            // After this, iconViews is null. Nothing later in the activity's life reads it.
            iconViews = null;
            if (handler != null) {
                // A null token removes every pending callback and message. Setting the static
                // field to null is what stops further posts.
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
        } catch (Exception e) {
            appConfig.logException(e);
            e.printStackTrace();
        }

        // Trim memory
        try {
            onTrimMemory(80); // TRIM_MEMORY_COMPLETE constant is 80
        } catch (Exception e) {
            appConfig.logException(e);
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Tells the table screen, if it is alive, that this screen is pausing. onResume sends the
        // matching resume message.
        Handler handler2 = Table_Screen.tableHandler;
        if (handler2 != null) {
            handler2.sendEmptyMessage(appConfig.messageIds.pauseMessage);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Handler handler = Table_Screen.tableHandler;
        if (handler != null) {
            handler.sendEmptyMessage(appConfig.messageIds.resumeMessage);
        }
        try {
            // Shows the badge again from the count that handleNmcMessage stored, since the count
            // may have changed while the screen was in the background.
            if (appConfig.nmcCount > 0) {
                binding.headlineText.setText(String.valueOf(appConfig.nmcCount));
                binding.headlineText.setVisibility(View.VISIBLE);
            } else {
                binding.headlineText.setVisibility(View.GONE);
            }

            binding.bodyText.setText(getResources().getString(R.string.setting_feedback));
        } catch (Exception e) {
            appConfig.logException(e);
            e.printStackTrace();
        }
        AppUtils.setLanguage(this, PreferenceManager.getLanguage());

        // While setup is not complete, each resume sends the user to the Maintenance screen with
        // caller code 1.
        if (!PreferenceManager.isSetupComplete())
            openMaintenance(1);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Trim memory
        try {
            onTrimMemory(20); // TRIM_MEMORY_UI_HIDDEN constant is 20
        } catch (Exception e) {
            appConfig.logException(e);
            e.printStackTrace();
        }
    }
}
