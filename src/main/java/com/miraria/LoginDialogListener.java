/*
 * Declares LoginDialogListener, a public class that has no members yet.
 */
package com.miraria;

public class LoginDialogListener {
}
