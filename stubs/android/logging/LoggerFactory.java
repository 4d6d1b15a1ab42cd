/*
 * Stand-in for the VideoSDK AAR's internal logger (logging.LoggerFactory is the name it goes by here; scrambled in the AAR,
 * no served library matches). Writes to android.util.Log.
 */

package logging;

import android.util.Log;

public class LoggerFactory {
    public static class Logger {
        private final String tag;

        Logger(String tag) { this.tag = tag; }

        public void log(String format, Object... args) { Log.d(tag, String.format(format, args)); }
    }

    public static Logger getLogger(String tag) { return new Logger(tag); }
}
