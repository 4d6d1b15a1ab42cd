package com.miraria;

/**
 * The dashboard popup's callback type.
 */
public class PopupDialog {
    public interface Callback {
    }
}
