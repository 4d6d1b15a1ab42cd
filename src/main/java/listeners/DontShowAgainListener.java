package listeners;

public interface DontShowAgainListener {
}
