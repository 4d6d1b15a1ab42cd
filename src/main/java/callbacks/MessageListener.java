package callbacks;

public interface MessageListener {
}
