package com.miraria.model;

public class VIPGiftHostModel {
}
