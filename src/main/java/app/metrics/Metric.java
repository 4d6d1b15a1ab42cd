/*
 * Common shape of a metric: a unit, a timestamp and a set of labels.
 */
package app.metrics;

import app.metrics.labels.MetricLabels;

import app.metrics.units.MetricUnit;

public interface Metric {
   MetricUnit getUnit();

   long getTimestamp();

   MetricLabels getLabels();
}
