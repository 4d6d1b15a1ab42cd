package com.miraria;

public class SeatAnimationRunnable {
}
