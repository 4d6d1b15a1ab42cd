package com.miraria;

public class SessionManager {
}
