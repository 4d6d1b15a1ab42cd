package com.miraria;

/**
 * The lock/unlock dialog's callback: both buttons hand the dialog's model to it.
 */
public class LockUnlockDialog {
    public interface CallbackAdapter {
        void onSuccess(Object result);

        void onError(Object error);
    }
}
