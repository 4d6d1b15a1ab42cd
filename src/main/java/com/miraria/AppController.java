package com.miraria;

public class AppController {
}
