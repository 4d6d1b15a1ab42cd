package session;

public class AccountState {
}
