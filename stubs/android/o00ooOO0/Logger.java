/*
 * Stand-in for the VideoSDK AAR's internal logger (o00ooOO0.Logger is the name it goes by here; scrambled in the AAR,
 * no served library matches). Writes to android.util.Log.
 */

package o00ooOO0;

import android.util.Log;

public class Logger {
    private final String tag;

    private Logger(String tag) { this.tag = tag; }

    public static Logger tag(String tag) { return new Logger(tag); }

    public void log(String format, Object... args) { Log.d(tag, String.format(format, args)); }

    public void log(Throwable t, String format, Object... args) { Log.e(tag, String.format(format, args), t); }
}
