package utils;

public class TimerManager {
}
