package utils;

public class GameAnalytics {
}
