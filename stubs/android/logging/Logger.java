/*
 * Stand-in for the VideoSDK AAR's internal logger (logging.Logger is the name it goes by here; scrambled in the AAR,
 * no served library matches). Writes to android.util.Log.
 */

package logging;

import android.util.Log;

public class Logger {
    public static void error(String format, Object... args) { Log.e("VideoSDK", String.format(format, args)); }
}
