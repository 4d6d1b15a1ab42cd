/*
 * A Metric whose value is read as a long.
 */
package app.metrics;

public interface LongMetric extends Metric {
   long getValue();
}
