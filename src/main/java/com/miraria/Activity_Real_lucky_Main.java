/*
 * Shows a draw screen built from the JSON string passed in the "data" intent extra: title, texts,
 * start and end dates, up to three winners, a draw counter and a countdown that keeps the ticket
 * button disabled until it reaches zero. onCreate styles and sizes the views, creates
 * messageHandler and binds that JSON. onResume registers the handler with appState.stateManager.
 * Button clicks show the loading dialog and send an event through EventSender. Replies reach
 * handleMessage, which hides the dialog and either reveals a ticket in an animated panel or opens
 * another screen with the reply text. The field remainingSeconds is shared by bindResponse,
 * handleMessage and the Timer task that counts it down, and is copied into
 * appState.drawRemainingSeconds.
 */
package com.miraria;

import app.base.BaseActivity;
import transitions.RequestBuilder;
import ui.ViewUtils;
import utils.C;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.BaseTableBinding;

import com.bumptech.glide.Glide;

import transitions.ViewFadeTransition;
import transitions.ViewTransition;

import helpers.ViewAlphaHelper;


import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.AppUtils;
import utils.CrashHandler;
import utils.EventSender;
import utils.LoadingDialog;
import utils.PreferenceManager;

/**
 * Listens for its own clicks: applyTextStyles registers this activity on five views, and onClick
 * tells them apart by comparing identity with the binding fields.
 */
public class Activity_Real_lucky_Main extends BaseActivity implements View.OnClickListener {
    C appState;
    BaseTableBinding binding;
    Handler messageHandler;
    LoadingDialog loadingDialog;
    /**
     * Seconds left before the ticket button is enabled. bindResponse and handleMessage set it from
     * the reply, and the Timer task decrements it by one per tick on the UI thread.
     */
    long remainingSeconds;
    /**
     * Each startCountdownTimer call assigns a new Timer to this field. onDestroy cancels the
     * current one and sets the field to null.
     */
    Timer countdownTimer;
    Animation blinkAnimation;
    /**
     * Terms link opened when infoText17 is clicked. It stays empty until bindResponse reads
     * "tcurl", and it keeps that value if parsing fails earlier.
     */
    String tcUrl;
    /**
     * Draw counter text from the "yt" key. It is compared as a string: exactly "0" disables
     * rowLayout11, and any other text, "00" included, leaves it enabled.
     */
    String drawCount;

    {
        appState = C.getInstance();
        tcUrl = "";
        drawCount="";
    }

    /**
     * Sizes and margins come from appState.scaleHeight and scaleWidth with fixed numbers.
     * Parameters fetched through getLayoutParams are changed in place. That takes effect because
     * onCreate calls this before the first layout pass. Each cast assumes the parent type, so a
     * view moved to a different parent would throw ClassCastException.
     */
    private void applyLayoutParams() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, appState.scaleHeight(75));
        binding.frameLayout3.setLayoutParams(lp);
        binding.frameLayout3.setBackgroundColor(getResources().getColor(UiResourceIds.uiResource36));

        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        binding.infoText1.setLayoutParams(fl);
        binding.infoText1.setTypeface(appState.typeface);
        binding.infoText1.setTextColor(getResources().getColor(UiResourceIds.uiResource34));
        binding.infoText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleHeight(28));

        FrameLayout.LayoutParams fl1 = new FrameLayout.LayoutParams(appState.scaleHeight(75), appState.scaleHeight(75), Gravity.TOP | Gravity.RIGHT);
        binding.actionButton1.setLayoutParams(fl1);
        LinearLayout.LayoutParams mar = (LinearLayout.LayoutParams) binding.infoText16.getLayoutParams();
        // Any language other than "en", compared case-insensitively, gets tighter vertical
        // spacing. Here infoText16 gets 20 scaled units instead of 30. The later blocks follow the
        // same pattern with other numbers.
        if(!PreferenceManager.getLanguage().equalsIgnoreCase("en")){
            mar.topMargin = appState.scaleHeight(20);
        }else{
            mar.topMargin = appState.scaleHeight(30);
        }
        mar = (LinearLayout.LayoutParams) binding.infoText18.getLayoutParams();
        // The width is pinned to 600 scaled units, so the body text wraps within that width rather
        // than the parent's.
        mar.width = appState.scaleWidth(600);
        if(!PreferenceManager.getLanguage().equalsIgnoreCase("en")){
            mar.topMargin = appState.scaleHeight(12);
        }else{
            mar.topMargin = appState.scaleHeight(22);
        }
        int pd=appState.scaleHeight(12);
        binding.rowLayout2.setPadding(pd,pd,pd,pd);
        LinearLayout.LayoutParams  mar1= (LinearLayout.LayoutParams) binding.rowLayout2.getLayoutParams();
        if(!PreferenceManager.getLanguage().equalsIgnoreCase("en")){
            mar1.topMargin = appState.scaleHeight(10);
        }else{
            mar1.topMargin = appState.scaleHeight(18);
        }

        LinearLayout.LayoutParams  mar2= (LinearLayout.LayoutParams) binding.rowLayout5.getLayoutParams();
        if(!PreferenceManager.getLanguage().equalsIgnoreCase("en")){
            mar2.topMargin = appState.scaleHeight(25);
        }else{
            mar2.topMargin = appState.scaleHeight(40);
        }
        mar1= (LinearLayout.LayoutParams) binding.infoText5.getLayoutParams();
        mar1.topMargin = appState.scaleHeight(5);
        mar1= (LinearLayout.LayoutParams) binding.infoText11.getLayoutParams();
        mar1.topMargin = appState.scaleHeight(5);
        mar1= (LinearLayout.LayoutParams) binding.infoText20.getLayoutParams();
        mar1.topMargin = appState.scaleHeight(5);
        mar1= (LinearLayout.LayoutParams) binding.infoText7.getLayoutParams();
        mar1.topMargin = appState.scaleHeight(5);
        mar1= (LinearLayout.LayoutParams) binding.infoText13.getLayoutParams();
        mar1.topMargin = appState.scaleHeight(5);
        mar1= (LinearLayout.LayoutParams) binding.infoText22.getLayoutParams();
        mar1.topMargin = appState.scaleHeight(5);

        mar1= (LinearLayout.LayoutParams) binding.rowLayout4.getLayoutParams();
        mar1.rightMargin = appState.scaleHeight(10);
        mar1= (LinearLayout.LayoutParams) binding.rowLayout7.getLayoutParams();
        mar1.rightMargin = appState.scaleHeight(10);
        mar1= (LinearLayout.LayoutParams) binding.rowLayout9.getLayoutParams();
        mar1.rightMargin = appState.scaleHeight(10);

        // The three winner images are set to 140 by 140. Both sides use scaleHeight, so they stay
        // square whatever the screen width.
        mar1= (LinearLayout.LayoutParams) binding.iconImage1.getLayoutParams();
        mar1.width = appState.scaleHeight(140);
        mar1.height = appState.scaleHeight(140);
        mar1= (LinearLayout.LayoutParams) binding.iconImage2.getLayoutParams();
        mar1.width = appState.scaleHeight(140);
        mar1.height = appState.scaleHeight(140);
        mar1= (LinearLayout.LayoutParams) binding.iconImage3.getLayoutParams();
        mar1.width = appState.scaleHeight(140);
        mar1.height = appState.scaleHeight(140);

        mar1= (LinearLayout.LayoutParams) binding.rowLayout6.getLayoutParams();
        mar1.leftMargin= appState.scaleHeight(80);
        mar1= (LinearLayout.LayoutParams) binding.rowLayout8.getLayoutParams();
        mar1.leftMargin= appState.scaleHeight(80);
        mar1= (LinearLayout.LayoutParams) binding.rowLayout1.getLayoutParams();
        if(!PreferenceManager.getLanguage().equalsIgnoreCase("en")){
            mar1.topMargin = appState.scaleHeight(20);
        }else{
            mar1.topMargin = appState.scaleHeight(30);
        }

        mar1= (LinearLayout.LayoutParams) binding.confirmButton1.getLayoutParams();
        mar1.width = appState.scaleWidth(250);
        mar1.height = appState.scaleHeight(70);

        mar1= (LinearLayout.LayoutParams) binding.rowLayout11.getLayoutParams();
        mar1.width = appState.scaleWidth(250);
        mar1.height = appState.scaleHeight(70);
        mar1.leftMargin= appState.scaleWidth(25);

        mar1= (LinearLayout.LayoutParams) binding.confirmButton2.getLayoutParams();
        mar1.width = appState.scaleWidth(250);
        mar1.height = appState.scaleHeight(70);
        mar1.leftMargin= appState.scaleWidth(25);

        // iconImage4 is 2 units wide and 55 high with 22 on each side, so it acts as a thin
        // divider between the two buttons around it.
        mar1= (LinearLayout.LayoutParams) binding.iconImage4.getLayoutParams();
        mar1.width = appState.scaleWidth(2);
        mar1.height = appState.scaleHeight(55);
        mar1.leftMargin= appState.scaleWidth(22);
        mar1.rightMargin= appState.scaleWidth(22);

        mar=(LinearLayout.LayoutParams) binding.infoText25.getLayoutParams();
        mar.topMargin = appState.scaleHeight(3);
        mar=(LinearLayout.LayoutParams) binding.infoText17.getLayoutParams();
        mar.topMargin = appState.scaleHeight(5);


        // Both sides use scaleHeight, so frameLayout2 stays square at 265 units.
        fl= (FrameLayout.LayoutParams) binding.frameLayout2.getLayoutParams();
        fl.width = appState.scaleHeight(265);
        fl.height = appState.scaleHeight(265);

        binding.infoText4.setTypeface(appState.typeface);
        binding.infoText4.setTextColor(getResources().getColor(UiResourceIds.uiResource08));
        binding.infoText4.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleHeight(16));

        FrameLayout.LayoutParams fl4 = (FrameLayout.LayoutParams) binding.infoText4.getLayoutParams();
        fl4.bottomMargin = appState.scaleHeight(30);
        fl4.rightMargin = appState.scaleWidth(10);

        // The reveal panel is sized here to 302 by 125. updateResultView rebuilds it with fresh
        // centered params of the same size.
        FrameLayout.LayoutParams fl3= (FrameLayout.LayoutParams) binding.rowLayout10.getLayoutParams();
        fl3.width = appState.scaleWidth(302);
        fl3.height = appState.scaleHeight(125);

        mar=(LinearLayout.LayoutParams) binding.infoText23.getLayoutParams();
        mar.topMargin = appState.scaleHeight(5);
        mar=(LinearLayout.LayoutParams) binding.infoText24.getLayoutParams();
        mar.topMargin = appState.scaleHeight(5);




    }

    /**
     * Passes val as the "value" extra and starts the screen in a new task. onResume calls it with
     * 1 when the session is not valid.
     */
    private void openMaintenance(int val) {
        Intent intent = new Intent(this, Maintenance.class);
        intent.putExtra("value", val);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, 0);
    }

    /**
     * Handler(Callback) without a Looper binds to the current thread's looper. Since onCreate
     * calls this on the main thread, handleMessage runs there and may touch views directly.
     */
    private void createMessageHandler() {
        messageHandler = new Handler(message -> handleMessage(message));
    }

    // Hides the ticket reveal panel again after a short delay.
    class ResultCountdownTimer extends CountDownTimer {
        /**
         * Kept for isFinishing checks and for reaching the binding. Being an inner class, the
         * helper methods also read binding, appState and drawCount of the outer instance directly.
         */
        final Activity_Real_lucky_Main activity;

        ResultCountdownTimer(Activity_Real_lucky_Main activity, long total, long interval) {
            super(total, interval);
            this.activity = activity;
        }

        /**
         * Only onFinish matters. With 1500 ms in total and a 1000 ms interval, ticks are ignored.
         */
        @Override
        public void onTick(long milliles) {
        }

        /**
         * Skips the view reset when the activity is already finishing. The panel is then left as
         * it was.
         */
        private void finishOnUi() {
            if (!activity.isFinishing()) {
                activity.runOnUiThread(() -> updateResultView());
            }
        }

        /**
         * Last step of the chain onFinish, showDialog, fade, showAfterDialog, finishOnUi. It hides
         * the panel and drops any leftover animation, which also lifts the click block in onClick.
         * Then it shows drawCount, already updated by handleMessage from the reveal reply, and
         * enables or disables rowLayout11 from it.
         */
        private void updateResultView() {
            binding.rowLayout10.setVisibility(View.GONE);
            if(binding.rowLayout10.getAnimation()!=null){
                binding.rowLayout10.clearAnimation();
            }
            FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(appState.scaleWidth(302), appState.scaleHeight(125), Gravity.CENTER);
            fl.gravity = Gravity.CENTER;
            binding.rowLayout10.setLayoutParams(fl);
            binding.rowLayout10.setGravity(Gravity.CENTER);
            binding.infoText27.setText(drawCount);
            binding.rowLayout11.setEnabled(!drawCount.equals("0"));
        }

        /**
         * End listener of the fade. The transition argument is not used; it only posts finishOnUi.
         */
        private void showAfterDialog(RequestBuilder viewTransition) {
            activity.runOnUiThread(() -> finishOnUi());
        }

        /**
         * Starts the fade of rowLayout10 only while the activity is alive. Its end listener
         * continues the chain.
         */
        private void showDialog() {
            if (!activity.isFinishing()) {
                new ViewFadeTransition(activity.binding.rowLayout10).withEndListener(vt -> showAfterDialog(vt)).start();
            }
        }

        /**
         * CountDownTimer delivers onFinish on the thread that started it, which here is the main
         * thread. runOnUiThread then runs showDialog at once.
         */
        @Override
        public void onFinish() {
            activity.runOnUiThread(() -> showDialog());
        }
    }

    /**
     * End listener of the reveal transition in handleMessage. It starts the 1.5 second timer that
     * later fades and hides the panel. The argument is unused.
     */
    private void startCountdown(RequestBuilder viewTransition) {
        if (!isFinishing()) {
            new ResultCountdownTimer(this, 1500L, 1000L).start();
        }
    }

    /**
     * Dispatches on message.what against the ids in appState.messageIds. Each handled id first
     * hides the loading dialog in its own try, so a failure there does not stop the branch. This
     * is the only place in the file that hides the dialog shown by onClick. Returning false lets
     * the Handler's own handleMessage run too.
     */
    private boolean handleMessage(Message message) {
        if (message.what == appState.messageIds.msg2005) {
            try {
                loadingDialog.stopAndHide();
            } catch (Exception e) {
                appState.logError(e);
            }
            try {
                // message.obj is read as JSON text, and the reveal data sits under the dataKey
                // object. Any missing key throws and is caught below, after any earlier setText
                // calls have already been applied.
                JSONObject json1 = new JSONObject(message.obj.toString()).getJSONObject(appState.jsonKeys.dataKey);
                String et = json1.getString("tkt");
                drawCount=json1.getString("yt");
                // The ticket text is split at the first hyphen only. "AB-1234" gives "AB" and
                // "1234", and "AB-12-34" gives "AB" and "12-34". Text with no hyphen gives a
                // one-element array, so pm[1] throws and the panel is not shown.
                String[] pm = et.split("-", 2);
                binding.infoText23.setText(pm[0]);
                binding.infoText24.setText(pm[1]);
                // The panel becomes visible before the transition starts. From here until
                // updateResultView hides it, onClick ignores every click.
                binding.rowLayout10.setVisibility(View.VISIBLE);
                new ViewTransition(binding.rowLayout10).withEndListener(vt -> startCountdown(vt)).start();
                // The reply also resets the countdown. startCountdownTimer creates a fresh Timer
                // and stores it in countdownTimer.
                remainingSeconds = json1.getLong(appState.jsonKeys.remainingKey);
                appState.drawRemainingSeconds = remainingSeconds;
                appState.stateManager.refresh();
                startCountdownTimer();
            } catch (Exception e) {
                e.printStackTrace();
                appState.logError(e);
            }
        } else if (message.what == appState.messageIds.msg2006) {
            try {
                loadingDialog.stopAndHide();
            } catch (Exception e) {
                appState.logError(e);
            }
            try {
                // Your_tickets gets the raw reply text under "data", just as this screen gets its
                // own input.
                Intent toDashboard = new Intent(Activity_Real_lucky_Main.this, Your_tickets.class);
                toDashboard.putExtra("data", message.obj.toString());
                startActivity(toDashboard);
                overridePendingTransition(android.R.anim.slide_in_left, 0);
            } catch (Exception e) {
                e.printStackTrace();
                appState.logError(e);
            }

        } else if (message.what == appState.messageIds.msg2007) {
            try {
                loadingDialog.stopAndHide();
            } catch (Exception e) {
                appState.logError(e);
            }
            try {
                // winnerListPending is cleared before the past-winner screen is started with the
                // raw reply.
                appState.winnerListPending =false;
                Intent toDashboard = new Intent(Activity_Real_lucky_Main.this, activity_Real_Lucky_Draw_past_winner.class);
                toDashboard.putExtra("data", message.obj.toString());
                startActivity(toDashboard);
                overridePendingTransition(android.R.anim.slide_in_left, 0);
            } catch (Exception e) {
                e.printStackTrace();
                appState.logError(e);
            }

        } else if (message.what == appState.messageIds.msg10012) {
            try {
                loadingDialog.stopAndHide();
            } catch (Exception e) {
                e.printStackTrace();
                appState.logError(e);
            }
        }
        return false;
    }

    /**
     * Fills the screen from the initial JSON. A parse error or a missing key throws a
     * JSONException caught at the end. Views set before the failing key keep their new values, and
     * later ones keep their defaults. The "" default from onCreate fails at the first parse, so
     * nothing is bound and tcUrl stays empty.
     */
    private void bindResponse(String data) {
        try {
            JSONObject json = new JSONObject(data).getJSONObject(appState.jsonKeys.dataKey);
            binding.infoText1.setText(json.getString(appState.jsonKeys.titleKey));
            binding.infoText16.setText(json.getString("subt"));
            binding.infoText18.setText(json.getString("txt"));
            // The label comes from a string resource padded with three spaces. The two dates below
            // each get one leading space.
            binding.infoText2.setText("   "+getResources().getString(ResourceIds2.resourceId2131952239));
            binding.infoText10.setText(" "+json.getString("sd"));
            binding.infoText3.setText(" "+json.getString("ed"));
            drawCount=json.getString("yt");
            binding.infoText27.setText(drawCount);
            binding.rowLayout11.setEnabled(!drawCount.equals("0"));
            remainingSeconds = json.getLong(appState.jsonKeys.remainingKey);
            appState.drawRemainingSeconds = remainingSeconds;
            appState.stateManager.refresh();
            // Exactly zero enables the button at full alpha, hides the countdown text and starts
            // the blink. Any other value, negative included, disables it at 0.6 alpha and starts
            // the Timer. A negative value then enables the button on the first tick, because the
            // tick checks for zero or less.
            if (remainingSeconds == 0) {
                binding.confirmButton1.setEnabled(true);
                ViewAlphaHelper.setViewAlpha(binding.confirmButton1, 1.0f);
                binding.infoText25.setVisibility(View.INVISIBLE);
                binding.confirmButton1.startAnimation(blinkAnimation);
            } else {
                binding.confirmButton1.setEnabled(false);
                ViewAlphaHelper.setViewAlpha(binding.confirmButton1, 0.6f);
                startCountdownTimer();
                binding.infoText25.setVisibility(View.VISIBLE);
            }
            // Read only after the countdown setup, so a missing "tcurl" key still leaves the
            // countdown running.
            tcUrl = json.getString("tcurl");

            // Only lengths 1 to 3 are shown. The rows are hidden from the end: two winners hide
            // rowLayout8, and one hides rowLayout6 as well. Zero, or more than three, hides all
            // winner rows and the infoText12 heading.
            JSONArray winrs = json.getJSONArray(appState.jsonKeys.itemsKey);

            if(winrs.length()==3){
                binding.infoText12.setVisibility(View.VISIBLE);
                binding.rowLayout6.setVisibility(View.VISIBLE);
                binding.rowLayout8.setVisibility(View.VISIBLE);

                binding.infoText5.setText(winrs.getJSONObject(0).getString("nm"));
                binding.infoText11.setText(winrs.getJSONObject(1).getString("nm"));
                binding.infoText20.setText(winrs.getJSONObject(2).getString("nm"));
                binding.infoText6.setText("("+winrs.getJSONObject(0).getString("dis")+")");
                binding.infoText9.setText("("+winrs.getJSONObject(1).getString("dis")+")");
                binding.infoText19.setText("("+winrs.getJSONObject(2).getString("dis")+")");
                // optString gives "" when "url" is missing, and that "" is what resolveUrl
                // receives. A missing "nm" or "dis" throws instead and stops the rest of this
                // method.
                Glide.with(this).load(appState.resolveUrl(winrs.getJSONObject(0).optString("url"))).into(binding.iconImage1);
                Glide.with(this).load(appState.resolveUrl(winrs.getJSONObject(1).optString("url"))).into(binding.iconImage2);
                Glide.with(this).load(appState.resolveUrl(winrs.getJSONObject(2).optString("url"))).into(binding.iconImage3);
            }else if(winrs.length()==2){
                binding.infoText12.setVisibility(View.VISIBLE);
                binding.rowLayout6.setVisibility(View.VISIBLE);
                binding.rowLayout8.setVisibility(View.GONE);

                binding.infoText5.setText(winrs.getJSONObject(0).getString("nm"));
                binding.infoText11.setText(winrs.getJSONObject(1).getString("nm"));
                binding.infoText6.setText("("+winrs.getJSONObject(0).getString("dis")+")");
                binding.infoText9.setText("("+winrs.getJSONObject(1).getString("dis")+")");
                Glide.with(this).load(appState.resolveUrl(winrs.getJSONObject(0).optString("url"))).into(binding.iconImage1);
                Glide.with(this).load(appState.resolveUrl(winrs.getJSONObject(1).optString("url"))).into(binding.iconImage2);
            }else if(winrs.length()==1){
                binding.infoText12.setVisibility(View.VISIBLE);
                binding.rowLayout6.setVisibility(View.GONE);
                binding.rowLayout8.setVisibility(View.GONE);
                binding.infoText5.setText(winrs.getJSONObject(0).getString("nm"));
                binding.infoText6.setText("("+winrs.getJSONObject(0).getString("dis")+")");
                Glide.with(this).load(appState.resolveUrl(winrs.getJSONObject(0).optString("url"))).into(binding.iconImage1);
            }else{
                binding.infoText12.setVisibility(View.GONE);
                binding.rowLayout6.setVisibility(View.GONE);
                binding.rowLayout8.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            appState.logError(e);
        }
    }

    /**
     * Opens url with an ACTION_VIEW intent. If no installed app can handle it, startActivity
     * throws ActivityNotFoundException, which is caught and logged here.
     */
    public void openUrl(String url) {
        try {
            Uri webpage = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            appState.logError(e);
        }
    }

    // Counts the remaining seconds down once per second and re-enables the ticket button at zero.
    void startCountdownTimer() {
        try {
            // java.util.Timer runs its tasks on a background thread, so run only posts tick to the
            // UI thread, where the views and remainingSeconds are touched.
            countdownTimer = new Timer();
            TimerTask timerTask = new TimerTask() {
                private void tick() {
                    // Example with remainingSeconds at 3: the immediate first tick shows 2, then
                    // 1, then 0. The fourth tick, about three seconds after the start, sees zero,
                    // cancels the Timer and enables the blinking button.
                    if (remainingSeconds <= 0) {
                        countdownTimer.cancel();
                        binding.confirmButton1.setEnabled(true);
                        ViewAlphaHelper.setViewAlpha(binding.confirmButton1, 1.0f);
                        binding.infoText25.setVisibility(View.INVISIBLE);
                        binding.confirmButton1.startAnimation(blinkAnimation);
                    } else {
                        remainingSeconds--;
                        binding.confirmButton1.setEnabled(false);
                        ViewAlphaHelper.setViewAlpha(binding.confirmButton1, 0.6f);
                        binding.infoText25.setVisibility(View.VISIBLE);
                        // formatTime receives the seconds cast to int, followed by the suffix
                        // string from resources.
                        binding.infoText25.setText(appState.stateManager.formatTime((int) remainingSeconds)+" "+getResources().getString(R.string.timeLeftSuffix));

                    }
                }

                @Override
                public void run() {
                    // Once the activity is finishing, ticks stop touching the views. onDestroy
                    // also cancels the Timer.
                    if (!isFinishing()) {
                        runOnUiThread(() -> tick());
                    }
                }
            };
            // No initial delay and a 1000 ms period, so the first tick runs right away and the
            // display never shows the unchanged starting value.
            countdownTimer.schedule(timerTask, 0, 1000);
        } catch (Exception e) {
            appState.logError(e);
        }
    }

    /**
     * Applies the shared typeface, colours and pixel text sizes scaled by appState.scaleHeight. It
     * hides the reveal panel and registers this activity as click listener. onCreate runs it right
     * after the binding exists and before bindResponse.
     */
    void applyTextStyles() {


        binding.infoText16.setTypeface(appState.typeface);
        binding.infoText16.setTextColor(getResources().getColor(UiResourceIds.uiResource35));
        binding.infoText16.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleHeight(24));
        binding.infoText18.setTypeface(appState.typeface);
        binding.infoText18.setTextColor(Color.WHITE);
        binding.infoText18.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleHeight(22));
        binding.infoText14.setTypeface(appState.typeface);
        binding.infoText14.setTextColor(Color.WHITE);
        binding.infoText14.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleHeight(24));
        binding.infoText2.setTypeface(appState.typeface);
        binding.infoText2.setTextColor(Color.WHITE);
        binding.infoText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleHeight(24));
        binding.infoText10.setTypeface(appState.typeface);
        binding.infoText10.setTextColor(getResources().getColor(UiResourceIds.uiResource34));
        binding.infoText10.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleHeight(25));

        binding.infoText3.setTypeface(appState.typeface);
        binding.infoText3.setTextColor(getResources().getColor(UiResourceIds.uiResource34));
        binding.infoText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleHeight(25));
        binding.infoText32.setTypeface(appState.typeface);
        binding.infoText32.setTextColor(Color.WHITE);
        binding.infoText32.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleHeight(32));
        binding.infoText7.setTypeface(appState.typeface);
        binding.infoText7.setTextColor(getResources().getColor(UiResourceIds.uiResource34));
        binding.infoText7.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleHeight(25));
        binding.infoText8.setTypeface(appState.typeface);
        binding.infoText8.setTextColor(Color.WHITE);
        binding.infoText8.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleHeight(22));
        binding.infoText13.setTypeface(appState.typeface);
        binding.infoText13.setTextColor(getResources().getColor(UiResourceIds.uiResource34));
        binding.infoText13.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleHeight(25));
        binding.infoText21.setTypeface(appState.typeface);
        binding.infoText21.setTextColor(Color.WHITE);
        binding.infoText21.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleHeight(22));
        binding.infoText22.setTypeface(appState.typeface);
        binding.infoText22.setTextColor(getResources().getColor(UiResourceIds.uiResource34));
        binding.infoText22.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleHeight(25));
        binding.infoText5.setTypeface(appState.typeface);
        binding.infoText5.setTextColor(Color.WHITE);
        binding.infoText5.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleHeight(25));
        binding.infoText11.setTypeface(appState.typeface);
        binding.infoText11.setTextColor(Color.WHITE);
        binding.infoText11.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleHeight(25));
        binding.infoText20.setTypeface(appState.typeface);
        binding.infoText20.setTextColor(Color.WHITE);
        binding.infoText20.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleHeight(25));
        binding.infoText6.setTypeface(appState.typeface);
        binding.infoText6.setTextColor(getResources().getColor(UiResourceIds.uiResource34));
        binding.infoText6.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleHeight(22));
        binding.infoText9.setTypeface(appState.typeface);
        binding.infoText9.setTextColor(getResources().getColor(UiResourceIds.uiResource34));
        binding.infoText9.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleHeight(22));
        binding.infoText19.setTypeface(appState.typeface);
        binding.infoText19.setTextColor(getResources().getColor(UiResourceIds.uiResource34));
        binding.infoText19.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleHeight(22));
        binding.confirmButton1.setTypeface(appState.typeface);
        binding.confirmButton1.setTextColor(Color.WHITE);
        binding.confirmButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleHeight(25));
        // A marquee scrolls only when the text is single-line, ellipsized with MARQUEE and the
        // view is selected, so all four settings are needed for long labels to scroll.
        binding.confirmButton1.setSingleLine(true);
        binding.confirmButton1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        binding.confirmButton1.setHorizontallyScrolling(true);
        binding.confirmButton1.setSelected(true);

        binding.infoText26.setTypeface(appState.typeface);
        binding.infoText26.setTextColor(Color.WHITE);
        binding.infoText26.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleHeight(25));
        binding.infoText27.setTypeface(appState.typeface);
        binding.infoText27.setTextColor(Color.WHITE);
        binding.infoText27.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleHeight(25));
        binding.confirmButton2.setTypeface(appState.typeface);
        binding.confirmButton2.setTextColor(Color.WHITE);
        binding.confirmButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleHeight(25));
        binding.infoText25.setTypeface(appState.typeface);
        binding.infoText25.setTextColor(Color.WHITE);
        binding.infoText25.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleHeight(20));
        binding.infoText17.setTypeface(appState.typeface);
        binding.infoText17.setTextColor(Color.WHITE);
        binding.infoText17.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleHeight(22));
        // The label is rendered from HTML in a string resource. Clicks on it go through onClick to
        // openUrl with tcUrl.
        binding.infoText17.setText(Html.fromHtml(getResources().getString(R.string.termsLinkText)));

        // The panel must start hidden, because onClick drops every click while it is visible.
        binding.rowLayout10.setVisibility(View.GONE);
        binding.infoText28.setTypeface(appState.typeface);
        binding.infoText28.setTextColor(getResources().getColor(UiResourceIds.uiResource08));
        binding.infoText28.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleHeight(19));
        binding.infoText23.setTypeface(appState.typeface);
        binding.infoText23.setTextColor(getResources().getColor(UiResourceIds.uiResource08));
        binding.infoText23.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleHeight(22));
        binding.infoText24.setTypeface(appState.typeface);
        binding.infoText24.setTextColor(getResources().getColor(UiResourceIds.uiResource08));
        binding.infoText24.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaleHeight(22));


        ViewUtils.resolveView(binding.actionButton1).setOnClickListener(this);
        ViewUtils.resolveView(binding.confirmButton1).setOnClickListener(this);
        ViewUtils.resolveView(binding.rowLayout11).setOnClickListener(this);
        ViewUtils.resolveView(binding.confirmButton2).setOnClickListener(this);

        ViewUtils.resolveView(binding.infoText17).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ignore clicks while the ticket reveal is on screen.
        if(binding.rowLayout10.getVisibility()==View.VISIBLE){
            return;
        }

        // The back button closes the screen with a slide-out exit animation.
        if (v == binding.actionButton1) {
            finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);
        } else if (v == binding.confirmButton1) {
            try {
                // Stops the blink only when one is attached. Then the button stops flashing while
                // the request is pending.
                if(blinkAnimation!=null&&binding.confirmButton1.getAnimation()!=null) {
                    blinkAnimation.cancel();
                    blinkAnimation.reset();
                    binding.confirmButton1.clearAnimation();
                }
            } catch (Exception e) {
                appState.logError(e);
            }
            try {
                loadingDialog.show(getResources().getString(R.string.loadingText));
            } catch (Exception e) {
                appState.logError(e);
            }
            // Sends the "GTKT" event with an empty JSON object. The loading dialog stays up until
            // handleMessage hides it on one of its handled ids.
            EventSender.sendEvent(new JSONObject(), "GTKT");
        }
        else if (v == binding.rowLayout11) {
            try {
                loadingDialog.show(getResources().getString(R.string.loadingText));
            } catch (Exception e) {
                appState.logError(e);
            }
            EventSender.sendEvent(new JSONObject(), "YRTKT");
        }else if (v == binding.confirmButton2) {
            try {
                loadingDialog.show(getResources().getString(R.string.loadingText));
            } catch (Exception e) {
                appState.logError(e);
            }
            EventSender.sendEvent(new JSONObject(), "RLW");
        }else if (v == binding.infoText17) {
            openUrl(tcUrl);
        }
    }

    /**
     * Order matters: the binding must exist before styles and layout touch views, and
     * blinkAnimation must be loaded before bindResponse may start it. getExtras() is assumed
     * non-null. A missing "data" key yields "", which bindResponse fails to parse and only logs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (C.crashHandlerEnabled)
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        binding = DataBindingUtil.setContentView(this, LayoutResources.LayoutResource149);
        AppUtils.setLanguage(this, PreferenceManager.getLanguage());
        loadingDialog = new LoadingDialog(this);
        blinkAnimation = AnimationUtils.loadAnimation(this, ThemeAttributeIds.themeAttr30);
        applyTextStyles();
        applyLayoutParams();
        createMessageHandler();
        bindResponse(getIntent().getExtras().getString("data", ""));
    }

    /**
     * Each cleanup step has its own try, so a failure in one still lets the later ones run.
     * Cancelling the Timer first stops further ticks from being posted.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            appState.logError(e);
        }
        try {
            binding.iconImage1.setBackgroundResource(0);
            binding.iconImage2.setBackgroundResource(0);
            binding.iconImage3.setBackgroundResource(0);
            binding.confirmButton1.setBackgroundResource(0);
            binding.confirmButton2.setBackgroundResource(0);
            binding.rowLayout11.setBackgroundResource(0);
            binding.rowLayout10.setBackgroundResource(0);
            binding.iconImage4.setBackgroundResource(0);
            binding.actionButton1.setBackgroundResource(0);
            binding.rowLayout10.setBackgroundResource(0);
            binding.frameLayout2.setBackgroundResource(0);
            binding.rowLayout2.setBackgroundResource(0);
            binding.frameLayout1.setBackgroundResource(0);

        } catch (Exception e) {
            appState.logError(e);
        }
        try {
            // The dialog is dismissed and the field cleared. Any later call on loadingDialog would
            // throw NullPointerException, which the callers' try blocks catch and log.
            blinkAnimation = null;
            loadingDialog.dismiss();
            loadingDialog = null;
        } catch (Exception e) {
            appState.logError(e);
        }
        try {
            onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
        } catch (Exception e) {
            e.printStackTrace();
            appState.logError(e);
        }

    }

    /**
     * The handler is registered and currentActivity set on every resume, so replies reach this
     * screen whenever it returns to the foreground. An invalid session opens the Maintenance
     * screen with value 1, and the registration above is kept.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.setLanguage(this, PreferenceManager.getLanguage());
        appState.stateManager.registerHandler(messageHandler);
        appState.stateManager.currentActivity = this;
        if (!PreferenceManager.isSessionValid()) {
            openMaintenance(1);
        }
    }

    /**
     * Requests the UI-hidden memory trim whenever the screen stops, in its own try so a failure is
     * only logged.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        } catch (Exception e) {
            e.printStackTrace();
            appState.logError(e);
        }
    }
}
