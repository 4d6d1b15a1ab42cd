/*
 * Callback reporting a mute change as three booleans: muted, isMic, all.
 */
package tableContext;

public interface MuteListener {
    void onMuteChanged(boolean muted, boolean isMic, boolean all);
}
