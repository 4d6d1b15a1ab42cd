/*
 * A Metric whose value is read as a double.
 */
package app.metrics;

public interface DoubleMetric extends Metric {
   double getValue();
}
