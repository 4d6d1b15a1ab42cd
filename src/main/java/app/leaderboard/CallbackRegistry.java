package app.leaderboard;

public class CallbackRegistry {
}
