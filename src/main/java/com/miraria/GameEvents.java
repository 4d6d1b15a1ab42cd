package com.miraria;

public class GameEvents {
}
