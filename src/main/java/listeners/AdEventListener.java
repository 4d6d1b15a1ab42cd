package listeners;

public interface AdEventListener {
}
