package utils;

import android.app.Activity;

/** A plain message popup; shown like the no-connection popup. */
public class MessagePopup extends NoConnectionPopup {
    public MessagePopup(Activity activity, String message) {
        super(activity, message);
    }
}
