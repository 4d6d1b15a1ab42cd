package com.miraria;

public class SecondGiftClaimRunnable {
}
