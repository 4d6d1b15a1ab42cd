/*
 * Stand-in for the VideoSDK AAR's internal logger (logging.Logger is the name it goes by here; scrambled in the AAR,
 * no served library matches). Writes to android.util.Log.
 */

package logging;

import android.util.Log;

public class Logger {
    public static void error(String format, Object... args) { Log.e("VideoSDK", String.format(format, args)); }

    /** A logger writing under the given tag; withTag is the other name callers use. */
    public static Tagged tag(String tag) { return new Tagged(tag); }
    public static Tagged withTag(String tag) { return new Tagged(tag); }

    public static class Tagged {
        private final String tag;
        Tagged(String tag) { this.tag = tag; }
        public void log(String format, Object... args) { Log.d(tag, String.format(format, args)); }
        public void log(Throwable t, String format, Object... args) { Log.e(tag, String.format(format, args), t); }
        public void error(String format, Object... args) { Log.e(tag, String.format(format, args)); }
    }
}
