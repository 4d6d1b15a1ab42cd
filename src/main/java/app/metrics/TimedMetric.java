/*
 * Describes a metric by start and end times plus labels; it does not extend Metric.
 */
package app.metrics;

import app.metrics.labels.MetricLabels;

public interface TimedMetric {
   long getEndTime();

   MetricLabels getLabels();

   long getStartTime();
}
