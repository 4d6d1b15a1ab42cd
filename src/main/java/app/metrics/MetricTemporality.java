/*
 * Names the two temporality values, DELTA and CUMULATIVE.
 */
package app.metrics;

public enum MetricTemporality {
   DELTA,
   CUMULATIVE;
}
