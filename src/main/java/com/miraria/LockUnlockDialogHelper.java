package com.miraria;

/**
 * The callback type the dashboard's lock/unlock dialog helpers take.
 */
public class LockUnlockDialogHelper {
    public interface CallbackAdapter extends LockUnlockDialog.CallbackAdapter {
    }
}
