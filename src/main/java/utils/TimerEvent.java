package utils;

public class TimerEvent {
}
