package utils;

import android.app.Activity;

/** The loading dialog under the name some screens use. */
public class ProgressDialogHelper extends LoadingDialog {
    public ProgressDialogHelper(Activity activity) {
        super(activity);
    }

    public void release() {
        dismiss();
    }
}
