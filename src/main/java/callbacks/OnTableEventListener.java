package callbacks;

public interface OnTableEventListener {
}
