package com.miraria;

public class GiftBoxCloseRunnable {
}
