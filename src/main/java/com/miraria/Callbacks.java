package com.miraria;

/**
 * Callback types built inline by the dashboard.
 */
public class Callbacks {
    /** Does nothing by default; the dashboard overrides both and calls super first. */
    public static class CallbackAdapter implements LockUnlockDialogHelper.CallbackAdapter {
        @Override
        public void onSuccess(Object result) {
        }

        @Override
        public void onError(Object error) {
        }
    }
}
