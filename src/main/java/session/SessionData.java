package session;

public class SessionData {
}
