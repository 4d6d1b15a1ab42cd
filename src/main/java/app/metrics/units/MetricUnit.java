/*
 * An empty interface; any class can implement it without adding methods.
 */
package app.metrics.units;

public interface MetricUnit {
}
