package listeners;

public interface AnalyticsEventListener {
}
