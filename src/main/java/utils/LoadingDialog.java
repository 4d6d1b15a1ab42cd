/*
 * Shows a non-cancelable loading dialog with an animated spinner and a message, and doubles as a
 * connection watchdog. Each show cancels any earlier timer and arms a new one. If the timer fires
 * before the dialog is hidden, it hides the dialog and then either reports the lost connection or
 * re-shows the dialog and resends EventSender's last event. stopAndHide hides the dialog but keeps
 * its views for reuse; dismiss releases them. The remaining public methods are aliases for these.
 */
package utils;

import com.miraria.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miraria.Dashboard;
import com.miraria.Login;
import com.miraria.IdResources;
import com.miraria.ResourceIds;
import com.miraria.LayoutResources;
import com.miraria.ResourceIds2;
import com.miraria.StringResources;

import java.util.Timer;
import java.util.TimerTask;

public class LoadingDialog {

    View dialogView;
    AnimationDrawable spinnerAnimation;
    Dialog dialog;
    public Activity activity;

    TextView messageView;

    /**
     * One timer per show. stopAndHide cancels it before show replaces it, so only the latest
     * show's timer can fire.
     */
    Timer refreshTimer;

    /**
     * Kept so refreshState can re-show the same text after a resend.
     */
    String lastMessage;
    ImageView spinnerImage;
    C appState = C.getInstance();

    /**
     * Builds the dialog once per instance. If inflation or loading the animation fails, the error
     * is caught and the remaining view fields stay null.
     */
    public LoadingDialog(Activity activity) {

        try {
            this.activity = activity;
            try {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            } catch (Exception e) {
                appState.logException(e);
                e.printStackTrace();
            }
            dialog = new Dialog(activity,
                    R.style.loadingDialogTheme);

            dialogView = this.activity.getLayoutInflater().inflate(
                    R.layout.loading_dialog, null, false);

            dialog.setContentView(dialogView);
            dialog.setCancelable(false);

            spinnerImage = (ImageView) dialogView.findViewById(R.id.loading_image);
            spinnerImage.setBackgroundResource(R.drawable.loading_animation);
            spinnerAnimation = (AnimationDrawable) spinnerImage.getBackground();
            messageView = (TextView) dialogView.findViewById(R.id.loading_text);

            messageView.setTypeface(appState.typeface, Typeface.BOLD);
            messageView.setTextColor(Color.WHITE);
            // The 28 is scaled by screen size through dpToPx.
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(28));

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            appState.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Scales by the longer screen side against a 1280 px reference, not by display density. For
     * example, on 1920x1080: 1920 * 28 = 53760, and 53760 / 1280 = 42.0 px.
     */
    private float dpToPx(int dp) {
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        height = (width >= height) ? width : height;
        return (height * dp / 1280.0F);

    }

    /**
     * Returns to an existing Dashboard by clearing the activities above it, flags ShowError, and
     * finishes the current activity.
     */
    private void openDashboardWithError() {
        Intent i = new Intent(activity, Dashboard.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("ShowError", true);
        activity.startActivity(i);
        activity.finish();
    }

    /**
     * Updates the text only while the dialog is showing; otherwise the call is ignored and
     * lastMessage is left unchanged.
     */
    public void setMessage(String message) {
        try {
            if (dialog != null && dialog.isShowing() && messageView != null) {
                messageView.setText(message);
                messageView.invalidate();
            }
        } catch (Exception e) {
            appState.logException(e);
        }
    }

    /**
     * Releases the dialog and its views. Afterwards dialog is null, so show still arms a timer but
     * displays nothing.
     */
    public void dismiss() {
        try {
            try {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                appState.logException(e);
            }

            if (refreshTimer != null) {
                refreshTimer.cancel();
            }
            refreshTimer = null;
            messageView = null;
            if (spinnerImage.getAnimation() != null) {
                spinnerImage.clearAnimation();
            }
            spinnerImage.setBackgroundResource(0);
            spinnerImage = null;

            spinnerAnimation = null;
            dialogView = null;
            dialog = null;
            lastMessage = null;
        } catch (Exception e) {
            appState.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Cancels the timer before hiding, so a pending tick cannot act after the dialog is closed.
     * Views are kept so show can reuse them.
     */
    public void stopAndHide() {

        try {
            if (refreshTimer != null) {
                refreshTimer.cancel();
            }
        } catch (Exception e1) {
            appState.logException(e1);
            e1.printStackTrace();
        }


        try {
            if (dialog != null && dialog.isShowing()) {
                try {
                    if (spinnerAnimation != null) {
                        if (spinnerAnimation.isRunning()) {
                            spinnerAnimation.stop();
                        }
                    }
                } catch (Exception e) {
                    appState.logException(e);
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        } catch (Exception e1) {
            appState.logException(e1);
            e1.printStackTrace();
        }


    }

    /**
     * The order matters: record the message, hide the dialog and cancel the old timer, arm a fresh
     * timer, then display.
     */
    public void show(String message) {
        try {
            lastMessage = message;
            stopAndHide();

            // While connected, the watchdog fires after 30 s; otherwise after 60 s.
            boolean immediate = appState.socketManager.socket != null && appState.socketManager.isConnected();
            scheduleUpdates(immediate);

            if (dialog != null) {
                if (lastMessage.length() == 0)
                    lastMessage = message;
                messageView.invalidate();
                messageView.setTypeface(appState.typeface, Typeface.BOLD);
                messageView.setText(lastMessage);
                new StringBuilder().append("LOGIN Called >>> 2 : ").append(messageView.getText().toString());
                new StringBuilder().append("LOGIN Called >>> 3 : ").append(messageView.getVisibility());
                new StringBuilder().append("LOGIN Called >>> 4 : ").append(messageView.getHeight());

                spinnerAnimation.start();
                appState.showDialog(dialog, activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the UI thread. On a dead socket, Dashboard and Login get a popup and the
     * reconnecting flag is cleared, while other activities return to Dashboard with the error
     * flag. On a live socket with a stored event, the dialog is shown again, which arms a new
     * timer, and the event is resent.
     */
    void refreshState() {
        try {
            if (appState.socketManager.socket == null || !appState.socketManager.isConnected()) {
                if (activity instanceof Dashboard || activity instanceof Login) {
                    appState.reconnecting = false;
                    String message = activity.getResources().getString(R.string.connection_lost);
                    new NoConnectionPopup(activity, message);
                } else
                    activity.runOnUiThread(this::openDashboardWithError);

            } else if (EventSender.lastEvent != null && EventSender.lastPayload != null) {
                show(lastMessage);
                EventSender.resendLast();
            }
        } catch (Exception e) {
            appState.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * The task calls cancel() on its first run, so the periodic schedule acts as a one-shot delay.
     * Its UI work is posted to the activity's UI thread because Timer runs on its own thread.
     */
    void scheduleUpdates(final boolean immediate) {
        try {
            refreshTimer = new Timer();
            refreshTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    cancel();

                    activity.runOnUiThread(() -> onTick(immediate));
                }

                private void onTick(boolean immediate) {
                    stopAndHide();

                    // refreshState resends the stored last event once; no second resend is posted.
                    refreshState();
                }
            }, immediate ? 30000 : 60000, !immediate ? 60000 : 30000);
        } catch (Exception e2) {
            appState.logException(e2);
            e2.printStackTrace();
        }
    }
    /**
     * The show and hide aliases map onto show, stopAndHide and dismiss with no extra behavior.
     */
    public void showLoading(String message) {
        show(message);
    }

    public void showMessage(String message) {
        show(message);
    }

    public void showLoader(String message) {
        show(message);
    }

    public void hideLoading() {
        stopAndHide();
    }

    public void hide() {
        stopAndHide();
    }

    public void dismissLoader() {
        dismiss();
    }

    public void destroy() {
        dismiss();
    }

    public void release() {
        dismiss();
    }
}//END LOADING DIALOG
