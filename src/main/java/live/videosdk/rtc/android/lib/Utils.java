/*
 * Produces random strings of lowercase ASCII letters and digits.
 */
package live.videosdk.rtc.android.lib;

import java.util.Random;

public class Utils {

  private static final String ALLOWED_CHARACTERS = "0123456789qwertyuiopasdfghjklzxcvbnm";

  /**
   * Each character is drawn uniformly from the 36 allowed ones; size zero gives an empty string.
   */
  public static String getRandomString(int sizeOfRandomString) {
    Random random = new Random();
    StringBuilder sb = new StringBuilder(sizeOfRandomString);
    for (int i = 0; i < sizeOfRandomString; ++i)
      sb.append(ALLOWED_CHARACTERS.charAt(random.nextInt(ALLOWED_CHARACTERS.length())));
    return sb.toString();
  }
}
