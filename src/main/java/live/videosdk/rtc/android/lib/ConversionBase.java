/*
 * Declares an empty abstract base type with no fields or methods.
 */
package live.videosdk.rtc.android.lib;

public abstract class ConversionBase {
}
