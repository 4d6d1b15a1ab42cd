package utils;

import android.app.Activity;
import android.content.Intent;

import com.miraria.Login;

/**
 * Uncaught-exception handler: logs the error, sends the player back to Login with
 * abrupt_start=2 (as the screens do after a lost session) and ends the process.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Activity activity;

    public CrashHandler() {
        this(null);
    }

    public CrashHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        throwable.printStackTrace();
        if (activity != null) {
            Intent intent = new Intent(activity, Login.class);
            intent.putExtra("abrupt_start", "2");
            // NEW_TASK | CLEAR_TOP | CLEAR_TASK
            intent.addFlags(335577088);
            activity.startActivity(intent);
        }
        Runtime.getRuntime().exit(0);
    }
}
