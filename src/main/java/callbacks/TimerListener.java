package callbacks;

public interface TimerListener {
}
