package utils;

public class AnalyticsKeys {
}
