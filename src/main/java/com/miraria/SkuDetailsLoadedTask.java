package com.miraria;

public class SkuDetailsLoadedTask {
}
