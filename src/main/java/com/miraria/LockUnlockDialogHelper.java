package com.miraria;

public class LockUnlockDialogHelper {
}
