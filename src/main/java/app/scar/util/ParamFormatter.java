/*
 * Joins a ParamMap into comma-separated key=value pairs in its forEach order, for example entries
 * a→1 and b→2 give "a=1,b=2"; an empty map gives an empty string.
 */
package app.scar.util;

import java.util.function.BiConsumer;
import java.util.regex.Pattern;

import params.ParamMap;

public abstract class ParamFormatter {
  private static final Pattern separatorPattern = Pattern.compile("[ \t]*,[ \t]*");

  public static String format(ParamMap params) {
    if (params.isEmpty()) {
      return "";
    }

    var builder = new StringBuilder(512);
    params.forEach((BiConsumer<String, String>) (key, value) -> appendEntry(builder, key, value));

    return builder.toString();
  }

  private static void appendEntry(StringBuilder builder, String key, String value) {
    if (builder.length() != 0) {
      builder.append(',');
    }

    builder.append(key);
    builder.append('=');
    builder.append(value);
  }
}
