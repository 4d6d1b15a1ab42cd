package utils;

import android.app.Activity;

/** The "no internet" message; shown like the no-connection popup. */
public class NoInternetDialog extends NoConnectionPopup {
    public NoInternetDialog(Activity activity, String message) {
        super(activity, message);
    }
}
