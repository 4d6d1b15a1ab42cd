package analytics;

public interface AnalyticsLogger {
}
