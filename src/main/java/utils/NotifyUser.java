/*
 * Receives a broadcast and, only while the app is not in the foreground, turns it into a system
 * notification. onReceive reads the message from the "data" extra and a request code from the
 * extra keyed by ApiKeys.requestsKey. It then plays a sound and vibrates through playAlert, and
 * showNotification builds and posts the notification under that request code. The request code
 * serves as the notification id, so a later broadcast with the same code replaces the earlier one.
 * Tapping the notification opens Login with an isFromPushNoti flag, and failures in sound,
 * vibration or building are caught and printed rather than thrown.
 */
package utils;

import com.miraria.R;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.widget.RemoteViews;

import com.miraria.Login;
import com.miraria.LayoutIds;
import com.miraria.ResourceIds;
import com.miraria.LayoutResources;
import com.miraria.StyleResources;
import com.miraria.ThemeResources;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class NotifyUser extends BroadcastReceiver {

    // ===========================================================
    // Methods
    // ===========================================================

    /** Helper method to check whether the app is running foreground or background */
    private boolean isAppInForeground(Context context) {
        return C.getInstance().isAppInForeground(context);
    }

    /** Returns the notification icon resource ID */
    private int getNotificationIcon() {
        return R.drawable.notificationImage;
    }

    /** Plays the alert sound, falling back to the default notification sound, then vibrates */
    private void playAlert(Context context) {
        try {
            // MediaPlayer.create returns null when the resource can't be prepared. The resulting
            // NullPointerException on the next call lands in the catch, which is how the default
            // ringtone fallback is reached.
            MediaPlayer mp = MediaPlayer.create(context, ThemeResources.ThemeResource3);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    // The player is released once playback finishes, because the local reference
                    // is lost when this method returns.
                    player.release();
                }
            });
            mp.start();
        } catch (Exception e1) {
            try {
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Ringtone r = RingtoneManager.getRingtone(context, notification);
                r.play();
            } catch (Exception e) {
                e.printStackTrace();
                // If even the default ringtone fails, the method returns here and the device does
                // not vibrate.
                return;
            }
        }
        try {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (v != null) {
                // A 500 ms vibration follows whichever sound path succeeded.
                v.vibrate(500);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /** Builds the notification body based on the received message data */
    public void showNotification(final Context context, final NotificationManager manager, final String title, final String message, final int requestCode) {

        try {
            final Bitmap notiBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.notificationImage);
            // One custom layout serves as the collapsed, expanded and heads-up view, with icon,
            // title and message filled in below.
            RemoteViews contentView = new RemoteViews(context.getPackageName(), LayoutResources.LayoutResource189);
            contentView.setImageViewResource(R.id.notificationIcon, R.drawable.notificationImage);
            contentView.setTextViewText(R.id.notificationTitle, title);
            contentView.setTextViewText(R.id.notificationMessage, message);

            // Prepare intent which is triggered if the notification is tapped
            Intent intent = new Intent(context, Login.class);
            intent.putExtra("isFromPushNoti", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 means every notification from this receiver shares the same
            // PendingIntent, and FLAG_IMMUTABLE keeps its extras fixed once created.
            PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

            Notification.Builder notificatonBuilder = new Notification.Builder(context);
            notificatonBuilder.setContentTitle(title).setContentText(message)
                              .setSmallIcon(getNotificationIcon()).setLargeIcon(notiBmp).setAutoCancel(true)
                              .setCustomHeadsUpContentView(contentView).setCustomContentView(contentView)
                              .setCustomBigContentView(contentView);

            notificatonBuilder.setContentIntent(pIntent);

            // The BigTextStyle wraps the builder so the full message shows when expanded, and
            // build() on the style yields the builder's notification.
            Notification notification = new Notification.BigTextStyle(notificatonBuilder).bigText(message).build();

            // requestCode is the notification id; broadcasts without the extra default to 0 and so
            // all share id 0.
            manager.notify(requestCode, notification);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // In the foreground nothing happens at all: no sound, no vibration, no notification.
        if (!isAppInForeground(context)) {
            try {
                final SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyy HH:mm:ss z", Locale.getDefault());
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            context.getResources().getStringArray(LayoutIds.layoutId1);
            final String message = intent.getStringExtra("data");
            final int requestCode = intent.getIntExtra(ApiKeys.requestsKey, 0);

            playAlert(context);

            final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                // Any notification already posted under this id is removed before the new one is
                // shown.
                manager.cancel(requestCode);
                if (message != null) {
                    try {
                        // This exact message, ignoring case, first clears every notification from
                        // the app, so it ends up shown alone.
                        if (message.equalsIgnoreCase("Magic Box Bonus is ready, Collect it Now!!")) {
                            manager.cancelAll();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The title is fixed; if the extra was missing, message is null and the text
                // fields are set to null.
                showNotification(context, manager, "Teen Patti", message, requestCode);
            }
        }
    }
}
