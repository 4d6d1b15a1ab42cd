package com.miraria;

public class GameKeys {
}
