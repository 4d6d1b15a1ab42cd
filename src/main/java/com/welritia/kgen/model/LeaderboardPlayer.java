package com.welritia.kgen.model;

public class LeaderboardPlayer {
}
