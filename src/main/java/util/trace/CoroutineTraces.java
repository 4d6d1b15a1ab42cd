/*
 * Turns a throwable's top stack frame into a new element. The element keeps the frame's file and
 * line, names the class "_COROUTINE." plus the tag, and names the method "_".
 */
package util.trace;

public abstract class CoroutineTraces {
  private static final String coroutineTag;

  static {
    coroutineTag = "_COROUTINE";
  }

  public static final StackTraceElement buildTraceElement(Throwable error, String tag) {
    return createTraceElement(error, tag);
  }

  private static final StackTraceElement createTraceElement(Throwable error, String tag) {
    StackTraceElement original = error.getStackTrace()[0];
    return new StackTraceElement(coroutineTag + "." + tag, "_", original.getFileName(), original.getLineNumber());
  }
}
