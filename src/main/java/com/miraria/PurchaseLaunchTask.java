package com.miraria;

public class PurchaseLaunchTask {
}
