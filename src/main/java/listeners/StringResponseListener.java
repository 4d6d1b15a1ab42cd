package listeners;

public interface StringResponseListener {
}
