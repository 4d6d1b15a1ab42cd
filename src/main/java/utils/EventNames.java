package utils;

public class EventNames {
}
