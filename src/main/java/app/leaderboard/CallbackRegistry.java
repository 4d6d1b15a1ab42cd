package app.leaderboard;

/**
 * Holds the one toggle callback registered last.
 */
public class CallbackRegistry {
    public interface Callback {
        void onToggle(boolean checked, int position);
    }

    private static Callback callback;

    public static void setCallback(Callback callback) {
        CallbackRegistry.callback = callback;
    }
}
