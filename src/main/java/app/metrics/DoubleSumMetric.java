/*
 * A TimedMetric carrying a double value plus an untyped list of points.
 */
package app.metrics;

import java.util.List;

public interface DoubleSumMetric extends TimedMetric {
   List getPoints();

   double getValue();
}
