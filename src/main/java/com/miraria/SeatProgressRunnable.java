package com.miraria;

public class SeatProgressRunnable {
}
