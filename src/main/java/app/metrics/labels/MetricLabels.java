/*
 * An empty class that defines no labels, fields or methods.
 */
package app.metrics.labels;

public class MetricLabels {
}
