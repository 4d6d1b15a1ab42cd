package com.miraria;

public class LockUnlockDialog {
}
