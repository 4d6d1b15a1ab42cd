/*
 * Empty marker type whose simple name is used as the trace tag.
 */
package util.trace;

abstract class TraceLabel { }
