package session;

/**
 * Per-launch session values: the name of the screen last shown.
 */
public class SessionData {
    public String screenName;
}
