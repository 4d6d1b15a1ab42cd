package utils;

public class EventKeys {
}
