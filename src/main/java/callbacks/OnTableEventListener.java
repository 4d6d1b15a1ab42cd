package callbacks;

/** Marker for screens that take table events. */
public interface OnTableEventListener {
}
