/*
 * Reads the device's total RAM from ActivityManager and converts it to megabytes with toMb.
 * getTotalRamMb returns 0 when no ActivityManager is available.
 */
package utils;

import android.app.ActivityManager;
import android.content.Context;

public abstract class DeviceMemory {

    private static long toMb(long bytes) {
        if (bytes < 1024) return bytes;
        bytes /= 1024;
        if (bytes < 1024) return bytes;
        bytes /= 1024;
        return bytes;
    }

    public static long getTotalRamMb(Context context) {
        final ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        long totalMem = 0;
        if (am != null) {
            am.getMemoryInfo(memInfo);
            totalMem = memInfo.totalMem;
        }
        totalMem = toMb(totalMem);
        // Anything strictly between 512 and 1024 MB is reported as 1024. For example, 900 gives
        // 1024, while 512 stays 512.
        if (totalMem > 512 && totalMem < 1024) return 1024;
        return totalMem;
    }
}
