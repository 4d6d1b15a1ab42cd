/*
 * Version-safe front end to Android's systrace API. On API 29 and above, async sections and the
 * enabled check go straight to Trace through TraceAsyncSections. Below that, the hidden
 * asyncTraceBegin, asyncTraceEnd and isTagEnabled methods are found by reflection and called with
 * the TRACE_TAG_APP tag, each Method being cached in a static field after its first lookup. Every
 * section name passes through truncateName, so the begin and end of one async section still match.
 */
package app.trace;

import android.os.Build;
import android.os.Trace;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class TraceCompat {
    private static Method asyncBeginMethod;
    private static Method asyncEndMethod;
    private static Method isTagEnabledMethod;
    /**
     * Shared by all three reflective paths; each path rereads TRACE_TAG_APP only while its own
     * Method is still null.
     */
    private static long traceTagApp;


    private static boolean isEnabledByReflection() {
        try {
            if (isTagEnabledMethod == null) {
                Field traceTagAppField = Trace.class.getField("TRACE_TAG_APP");
                traceTagApp = traceTagAppField.getLong(null);
                isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", long.class);
            }
            // Below API 29 this reports app-tag tracing; lookup failures yield false, while an
            // exception thrown by isTagEnabled itself propagates.
            return (boolean) isTagEnabledMethod.invoke(null, traceTagApp);
        } catch (Exception e) {
            handleReflectionError("isTagEnabled", e);
            return false;
        }
    }

    /**
     * Begin and end must pass the same name and cookie to pair; the cookie separates overlapping
     * sections that share a name.
     */
    public static void beginAsyncSection(String sectionName, int cookie) {
        if (Build.VERSION.SDK_INT >= 29) {
            TraceAsyncSections.beginAsyncSection(truncateName(sectionName), cookie);
            return;
        }
        beginAsyncByReflection(truncateName(sectionName), cookie);
    }

    private static void beginAsyncByReflection(String sectionName, int cookie) {
        try {
            if (asyncBeginMethod == null) {
                traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                asyncBeginMethod = Trace.class.getMethod("asyncTraceBegin", Long.TYPE, String.class, Integer.TYPE);
            }
            asyncBeginMethod.invoke(null, traceTagApp, sectionName, cookie);
        } catch (Exception e) {
            handleReflectionError("asyncTraceBegin", e);
        }
    }

    /**
     * Synchronous section with no version branch; it must be closed by endSection on the same
     * thread.
     */
    public static void beginSection(String sectionName) {
        TraceSections.beginSection(truncateName(sectionName));
    }

    public static void endAsyncSection(String sectionName, int cookie) {
        if (Build.VERSION.SDK_INT >= 29) {
            TraceAsyncSections.endAsyncSection(truncateName(sectionName), cookie);
            return;
        }
        endAsyncByReflection(truncateName(sectionName), cookie);
    }

    public static void endSection() {
        TraceSections.endSection();
    }

    private static void endAsyncByReflection(String truncateName, int cookie) {
        try {
            if (asyncEndMethod == null) {
                traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                asyncEndMethod = Trace.class.getMethod("asyncTraceEnd", Long.TYPE, String.class, Integer.TYPE);
            }
            asyncEndMethod.invoke(null, traceTagApp, truncateName, cookie);
        } catch (Exception e) {
            handleReflectionError("asyncTraceEnd", e);
        }
    }

    private static void handleReflectionError(String str, Exception e) {
        // An exception thrown inside the invoked Trace method reaches the caller, as is if
        // unchecked and wrapped otherwise; lookup and access failures are not rethrown, so the
        // call does nothing.
        if (e instanceof InvocationTargetException) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw ((RuntimeException) cause);
            }
            throw new RuntimeException(cause);
        } else {
            new StringBuilder().append("Unable to call ").append(str).append(" via reflection");
        }
    }


    public static boolean isEnabled() {
        if (Build.VERSION.SDK_INT >= 29) {
            return TraceAsyncSections.isEnabled();
        }
        return isEnabledByReflection();
    }

    /**
     * Caps names at 127 characters: a 200-character name keeps characters 0 to 126, and a
     * 127-character name is returned unchanged.
     */
    private static String truncateName(String str) {
        if (str.length() <= 127) {
            return str;
        }
        return str.substring(0, 127);
    }
}
