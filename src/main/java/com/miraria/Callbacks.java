package com.miraria;

public class Callbacks {
}
