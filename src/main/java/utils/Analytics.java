package utils;

public class Analytics {
}
