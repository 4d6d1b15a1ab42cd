/*
 * Stand-in for live.videosdk.rtc.android.permission.Permissions of the VideoSDK AAR (live.videosdk:rtc-android-sdk, not served): the runtime-permission helper.
 * Only the members the build calls; everything runs in Java (no native code, no signalling server).
 */

package live.videosdk.rtc.android.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;

/** Reports the current grant state; it asks the user nothing. */
public class Permissions {
    public static class Options {
    }

    public static void check(Context context, String[] permissions, String rationale, Options options, PermissionHandler handler) {
        ArrayList<Permission> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                Permission p = Manifest.permission.CAMERA.equals(permission) ? Permission.video
                        : Manifest.permission.BLUETOOTH_CONNECT.equals(permission) ? Permission.bluetooth : Permission.audio;
                if (!denied.contains(p)) denied.add(p);
            }
        }
        if (denied.isEmpty()) handler.onGranted();
        else handler.onDenied(context, denied);
    }
}
