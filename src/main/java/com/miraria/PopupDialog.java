package com.miraria;

public class PopupDialog {
}
