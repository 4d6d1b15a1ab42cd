package callbacks;

public interface ActionCallback {
}
