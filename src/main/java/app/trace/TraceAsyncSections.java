/*
 * Direct calls to the async Trace methods and isEnabled; TraceCompat uses them only on API 29 and
 * above.
 */
package app.trace;

import android.os.Trace;

abstract class TraceAsyncSections {
    public static void beginAsyncSection(String sectionName, int cookie) {
        Trace.beginAsyncSection(sectionName, cookie);
    }

    public static void endAsyncSection(String sectionName, int cookie) {
        Trace.endAsyncSection(sectionName, cookie);
    }

    public static boolean isEnabled() {
        return Trace.isEnabled();
    }
}
