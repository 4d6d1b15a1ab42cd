package com.miraria;

/**
 * Callback types built inline by the dashboard.
 */
public class Callbacks {
    public interface CallbackAdapter extends LockUnlockDialogHelper.CallbackAdapter {
    }
}
