/*
 * Both default methods just call onComplete, so implementers need to write only that one.
 */
package listeners;

public interface DontShowAgainListener {
    void onComplete();

    default void proceed() {
        onComplete();
    }

    default void onDialogClosed() {
        onComplete();
    }
}
