/*
 * Returns at the first sign found: the build-tag check runs before any file lookup, then the paths
 * are checked in listed order.
 */
package utils;

import java.io.File;

/** True when an su binary or the test-keys build tag is found. */
public class RootChecker {
    public static boolean isRooted() {
        String tags = android.os.Build.TAGS;
        // Build.TAGS can be null, hence the guard.
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        String[] paths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
                "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/data/local/su"};
        for (String path : paths) {
            // A path counts only when exists returns true, which needs the file to be visible to
            // this process.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
