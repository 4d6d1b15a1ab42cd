package com.welritia.kgen.interfaces;

import android.app.Dialog;
import android.os.Message;

import androidx.annotation.Keep;

/**
 * This interface provides a listener capable of performing actions on a dialog.
 * The purpose of the interface is to set a listener that allows performing actions
 * when certain events occur within the lifecycle of the dialog, e.g., opening,
 * dismissing, or interacting with the dialog.
 */
@Keep
public interface KGenDialogClickListener {

    /**
     * This method is created to be able to handle when the dialog is opened.
     */
    void dialogOpen();


    /**
     * Called with the dialog itself so the listener can dismiss or update it; the Message carries
     * which action happened.
     */
    void dialogClick(Dialog mDialog, Message message);


    /**
     * Called when the dialog is closed, whatever the reason.
     */
    void dialogDismiss();
}
