package tableContext;

public interface AnalyticsListener {
}
