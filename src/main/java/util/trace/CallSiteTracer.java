/*
 * Builds a stack element for this method's own frame, tagged with TraceLabel's name.
 */
package util.trace;

public final class CallSiteTracer {

    public final StackTraceElement currentCallSite() {
        Exception stackSource  = new Exception();
        return CoroutineTraces.buildTraceElement(stackSource, TraceLabel.class.getSimpleName());
    }
}
