/*
 * Static helpers shared across the client: one-byte codes for response kinds, conversions between
 * epoch milliseconds, ISO UTC text and one fixed local display pattern, countdown text,
 * screen-relative sizing against a 1280 by 720 reference, and dialog display in immersive mode.
 * The time helpers use the device's default zone and locale, so their results change with device
 * settings. The dialog helpers share hideSystemUI, and all of them except showAlert catch and
 * print exceptions instead of throwing.
 */
package com.welritia.kgen.utilities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

/**
 * KGenStatics class contains utility methods and constants for managing UI elements,
 * time conversions, and various helper functions.
 */
public class KGenStatics {

    /**
     * Constants for responses indicating various states.
     */
    public static class Response {

        /**
         * Each constant is a distinct byte code: SESSION_RESPONSE is -1 and the rest run in order
         * from 0x00, so a new code must take an unused value.
         */
        public static final byte SESSION_RESPONSE = -1;

        public static final byte SHOW_JOIN_POPUP = 0x00;

        public static final byte OPEN_WALLET_LEADER_BOARD = 0x01;

        public static final byte SHOW_RESULT_POPUP = 0x02;

        public static final byte SHOW_TOAST = 0x03;

        public static final byte START_XP_COUNTER = 0x04;

        public static final byte UPDATE_SCORE = 0x05;
        public static final byte ON_SUCCEED = 0x06;
        public static final byte ON_FAILED = 0x07;

        public static final byte TOURNAMENT_FINISHED = 0x08;
        public static final byte VERIFY_OTP_RESPONSE = 0x09;

        public static final byte WALLET_WITHDRAWAL = 0x0A;
        public static final byte PARTICIPATED_TOURNAMENTS = 0x0B;
        public static final byte LEADERBOARD = 0x0C;
        public static final byte WALLET_BALANCE = 0x0D;
        public static final byte ACTIVE_TOURNAMENT = 0x0E;
        public static final byte LINKED_MOBILE_NO = 0x0F;
        public static final byte OTP_RESPONSE = 0x10;
        public static final byte SETUP_OFFER = 0x11;
        public static final byte TOURNAMENT = 0x12;
        public static final byte TOURNAMENT_JOINED = 0x13;
        public static final byte RESULT_SHOWN = 0x14;
    }

    /**
     * Displays a short toast.
     */
    public static void showToast(AppCompatActivity instance, String toast) {
        Toast.makeText(instance, toast, Toast.LENGTH_SHORT).show();
    }

    /**
     * Converts an ISO date string to a dd/MMM/yy format in upper case.
     */
    public static String convertDate(String date) {
        // Expects an ISO yyyy-MM-dd date and throws DateTimeParseException otherwise; the
        // abbreviated month comes from the default locale and is then upper-cased.
        return LocalDate.parse(date).format(DateTimeFormatter.ofPattern("dd/MMM/yy")).toUpperCase();
    }

    /**
     * Converts a local formatted date time string to milliseconds.
     */
    public static long convertLocalToMillis(String formatted) {
        // Reads the same pattern that convertMillisToLocal writes, with full month name and
        // 12-hour clock plus AM/PM marker, in the device zone; the pattern has no seconds, so
        // round trips drop them.
        return LocalDateTime.parse(formatted, DateTimeFormatter.ofPattern("MMMM dd, yyyy, 'at' hh:mm a"))
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /**
     * Converts a local formatted date time string to an ISO UTC string.
     */
    public static String convertLocalToUTC(String formatted) {
        // Parses the text as local device time, then moves the same instant to UTC before printing
        // it in ISO form with a trailing Z.
        ZonedDateTime zonedDateTime = LocalDateTime.parse(formatted, DateTimeFormatter.ofPattern("MMMM dd, yyyy, 'at' hh:mm a"))
                .atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneId.of("UTC"));

        return DateTimeFormatter.ISO_INSTANT.format(zonedDateTime);
    }

    /**
     * Converts milliseconds to a local formatted date time string.
     */
    public static String convertMillisToLocal(long millis) {
        // The output matches the input pattern of convertLocalToMillis and convertLocalToUTC;
        // month names and AM/PM text follow the default locale, so parsing text made under another
        // locale can fail.
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("MMMM dd, yyyy, 'at' hh:mm a"));
    }

    /**
     * Converts milliseconds to a HH:mm:ss time stamp.
     */
    public static String convertMillisToTimeStamp(long millis) {
        // Integer division drops partial seconds; e.g. 3,723,999 ms gives 3723 s, which splits
        // into 1 h, 2 min and 3 s and prints 01:02:03.
        long totalSeconds = millis / 1000;
        // Hours do not wrap at 24: 90,000,000 ms prints 25:00:00.
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;

        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Converts milliseconds to an ISO UTC string.
     */
    public static String convertMillisToUTC(long millis) {
        Instant instant = Instant.ofEpochMilli(millis);

        // ISO_INSTANT always prints UTC with a Z suffix and shows fractional seconds only when
        // they are non-zero.
        return DateTimeFormatter.ISO_INSTANT.format(instant);
    }

    /**
     * Converts a formatted time string to a hh:mm a format.
     */
    public static String convertTime(String time) {
        // Needs ISO time with an offset, e.g. 14:30:00+05:30, which prints as 02:30 PM in an
        // English locale; the given offset is kept and not converted to the device zone.
        OffsetTime offsetTime = OffsetTime.parse(time);

        DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("hh:mm a");

        return offsetTime.format(timeFormatter);
    }

    /**
     * Converts an ISO UTC string to a local formatted date time string.
     */
    public static String convertUTCToLocal(String utc) {
        DateTimeFormatter formatter = DateTimeFormatter.ISO_INSTANT;

        // Instant.parse needs ISO instant text ending in Z; the result is shown in the device zone
        // with the shared display pattern.
        return LocalDateTime.ofInstant(Instant.parse(utc), ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("MMMM dd, yyyy, 'at' hh:mm a"));
    }

    /**
     * Converts an ISO UTC string to milliseconds.
     */
    public static long convertUTCToMillis(String utc) {
        return Instant.parse(utc).toEpochMilli();
    }

    /**
     * Checks whether the two times fall on different days.
     */
    public static boolean dayChanged(long first, long second) {
        // Both calendars use the default zone, so days are compared as local calendar days: two
        // times one minute apart across local midnight count as a change.
        Calendar firstCalendar = Calendar.getInstance();
        firstCalendar.setTimeInMillis(first);

        Calendar secondCalendar = Calendar.getInstance();
        secondCalendar.setTimeInMillis(second);

        // The year is checked too, because day-of-year alone would match the same day in different
        // years.
        return firstCalendar.get(Calendar.YEAR) != secondCalendar.get(Calendar.YEAR)
                || firstCalendar.get(Calendar.DAY_OF_YEAR) != secondCalendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Formats milliseconds as a timer, with hours only when present.
     */
    @SuppressLint("DefaultLocale")
    public static String getTimer(long millis) {
        // Each unit is taken from the remainder of the larger one; 125,000 ms gives 0 h, 2 min and
        // 5 s.
        long hours = millis / 3600000L;
        long minutes = (millis % 3600000L) / 60000L;
        long seconds = (millis % 60000L) / 1000L;

        // Hours appear only when at least one full hour remains: 3,723,000 ms prints 01:02:03,
        // while 125,000 ms prints 02:05.
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }

        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * Calculates the height based on the device's screen size.
     */
    public static int getHeight(Activity activity, int height) {
        DisplayMetrics displayMetrics = new DisplayMetrics();

        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Scales a size given against a 720-pixel-high reference to the real screen height,
        // truncating; on a 1080-pixel-high display, 100 becomes 150.
        return (displayMetrics.heightPixels * height) / 720;
    }

    /**
     * Calculates the width based on the device's screen size.
     */
    public static int getWidth(Activity activity, int width) {
        DisplayMetrics displayMetrics = new DisplayMetrics();

        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Same scaling against a 1280-pixel-wide reference; on a 1920-pixel-wide display, 100
        // becomes 150.
        return (displayMetrics.widthPixels * width) / 1280;
    }

    /**
     * This will show the Dialog that has been passed.
     */
    public static void showDialog(Activity activity, Dialog dialog, int animation) {

        if (activity == null) return;

        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();

            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            // A dialog cannot be shown on a finishing or destroyed activity, so such calls and
            // null dialogs are skipped without notice.
            if (dialog != null && !activity.isFinishing() && !activity.isDestroyed()) {
                Window window = dialog.getWindow();

                if (window != null) {

                    // A transparent window background lets the dialog layout's own shape and
                    // corners show.
                    window.setBackgroundDrawableResource(android.R.color.transparent);

                    // animation is a window animation style resource id; it is written into the
                    // attributes before show so the enter animation uses it.
                    window.getAttributes().windowAnimations = animation;

                    // The immersive flags are applied before show so the dialog window opens with
                    // the system bars already hidden.
                    KGenStatics.hideSystemUI(window, window.getDecorView());

                    dialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This will Show message as toast which needs to show messages at the bottom of the screen.
     */
    public static void showToast(Activity activity, Dialog dialog, int animation) {

        if (activity == null) return;

        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();

            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            if (dialog != null && !activity.isFinishing() && !activity.isDestroyed()) {
                Window window = dialog.getWindow();

                if (window != null) {
                    // Anchors the dialog at the bottom centre; with bottom gravity, a y of 50
                    // lifts it 50 pixels above the bottom edge.
                    window.setGravity(Gravity.BOTTOM | Gravity.CENTER);

                    WindowManager.LayoutParams params = window.getAttributes();

                    params.y = 50;
                    window.setAttributes(params);

                    window.setBackgroundDrawableResource(android.R.color.transparent);

                    window.getAttributes().windowAnimations = animation;

                    KGenStatics.hideSystemUI(window, window.getDecorView());

                    dialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Accepts null and non-showing dialogs and only dismisses one that is showing; any error from
     * dismiss is printed instead of thrown.
     */
    public static void dismissDialog(Dialog dialog) {

        try {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showAlert(Context context, String title, String message, DialogInterface.OnClickListener des) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // Both buttons share one listener, which tells them apart by its which argument:
        // BUTTON_POSITIVE for OK and BUTTON_NEGATIVE for Cancel.
        builder.setPositiveButton("OK", des);
        builder.setNegativeButton("Cancel", des);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Helper method to hide system UI elements for an immersive experience.
     */
    public static void hideSystemUI(Window window, View view) {

        if (window == null) return;

        try {
            WindowManager.LayoutParams attributes = window.getAttributes();

            // The ALWAYS cutout mode exists only from API 30, so older devices keep their default
            // cutout handling.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
                window.setAttributes(attributes);
            }

            // Lets the window draw behind the system bars, so content also fills the space the
            // hidden bars leave.
            WindowCompat.setDecorFitsSystemWindows(window, false);

            WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, view);

            controller.hide(WindowInsetsCompat.Type.statusBars());
            controller.hide(WindowInsetsCompat.Type.navigationBars());
            // A swipe from the screen edge shows the bars briefly, and they hide again on their
            // own.
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String generateUniqueId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        // A null or empty ANDROID_ID, or one equal to this fixed value, is replaced by a random
        // UUID; nothing here stores that UUID, so each such call returns a different id.
        if (id == null || id.isEmpty() || id.equals("9774d56d682e549c")) {
            id = UUID.randomUUID().toString();
        }

        return id;
    }
}
