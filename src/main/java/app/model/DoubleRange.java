/*
 * A mutable pair of lower and upper bounds. GeoLocation.calculateGeohash narrows one in place by
 * moving either end to the midpoint.
 */
package app.model;

final public class DoubleRange {
   public double min;
   public double max;

   public DoubleRange(double min, double max) {
      this.min = min;
      this.max = max;
   }

   public final double getMin() {
      return this.min;
   }

   public final void setMin(double min) {
      this.min = min;
   }

   public final double getMax() {
      return this.max;
   }

   public final void setMax(double max) {
      this.max = max;
   }
}
