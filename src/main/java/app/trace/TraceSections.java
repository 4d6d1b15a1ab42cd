/*
 * Direct wrappers for Trace.beginSection and endSection, used by TraceCompat without a version
 * check.
 */
package app.trace;

import android.os.Trace;

abstract class TraceSections {
    public static void beginSection(String str) {
        Trace.beginSection(str);
    }

    public static void endSection() {
        Trace.endSection();
    }
}
