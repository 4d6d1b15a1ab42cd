/*
 * Callback base for a permission request. onGranted must be implemented, while the denied and
 * blocked outcomes have default behaviours that subclasses may override.
 */
package live.videosdk.rtc.android.permission;

import android.content.Context;

import java.util.ArrayList;

public abstract class PermissionHandler {
    /**
     * Will be invoked if all requested permissions are granted
     */
    public abstract void onGranted();

    /**
     * Will be invoked when any of the requested permissions are denied
     *
     * @param context Context
     * @param permissions Denied Permission List
     */
    public void onDenied(Context context, ArrayList<Permission> permissions) {
    }

    /**
     * Will be Notify if permission is blocked just now
     *
     * @param context Context
     * @param justBlockedList Just blocked permissions
     * @param deniedList      Denied permissions
     */
    public void onJustBlocked(
            Context context, ArrayList<Permission> justBlockedList, ArrayList<Permission> deniedList) {
        // By default a just-blocked outcome is treated as a plain denial: the justBlocked list is
        // ignored and onDenied runs with the denied list.
        onDenied(context, deniedList);
    }

    /**
     * Will be invoked when any of the requested permissions are blocked already e.g. when never ask is
     * checked and deny is clicked
     *
     * @param context        Context
     * @param blockedList Blocked Permission List
     */
    public boolean onBlocked(Context context, ArrayList<Permission> blockedList) {
        // Returns false by default; what the returned boolean means is decided by the code that
        // calls this method.
        return false;
    }
}
