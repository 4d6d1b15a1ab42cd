package session;

/**
 * The account's server session state: whether an earlier session is still open.
 */
public class AccountState {
    public boolean sessionOpen;

    public boolean isSessionOpen() {
        return sessionOpen;
    }

    /** Logged in while the server session is open. */
    public boolean isLoggedIn() {
        return sessionOpen;
    }
}
