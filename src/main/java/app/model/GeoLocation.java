/*
 * Holds a latitude and longitude in degrees plus an optional geohash string. calculateGeohash
 * bisects the longitude and latitude ranges in turn, each held in a DoubleRange, and packs every
 * five choice bits into one base32 character until there are eight characters. updateGeohash
 * stores that result in the field. getJson adds the geohash only when it is non-null, so
 * updateGeohash must run first for the hash to appear.
 */
package app.model;

import java.util.Map;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final public class GeoLocation {
   public double latitude;
   public double longitude;

   @Nullable
   public String geohash;

   public final double getLatitude() {
      return this.latitude;
   }

   public final void setLatitude(double latitude) {
      this.latitude = latitude;
   }

   public final double getLongitude() {
      return this.longitude;
   }

   public final void setLongitude(double longitude) {
      this.longitude = longitude;
   }

   @Nullable
   public final String getGeohash() {
      return this.geohash;
   }

   public final void setGeohash(@Nullable String geohash) {
      this.geohash = geohash;
   }

   // Encodes the position as an 8-character geohash, alternating longitude and latitude bits
   public final String calculateGeohash() {
      DoubleRange latRange = new DoubleRange(-90.0D, 90.0D);
      DoubleRange lonRange = new DoubleRange(-180.0D, 180.0D);
      String hash = "";
      // lon is 1 while the next bit refines longitude and 0 while it refines latitude, so the
      // first bit always comes from longitude.
      int lon = 1;
      // prec is the output length in characters. idx gathers the bits of the current character,
      // and bit counts how many it already holds.
      int prec = 8;
      int idx = 0;
      int bit = 0;

      // Eight characters take 40 bits, 20 from each axis.
      while (hash.length() < prec) {
         double pos = lon != 0 ? this.longitude : this.latitude;
         DoubleRange curr = lon != 0 ? lonRange : latRange;
         double mid = (curr.getMin() + curr.getMax()) / 2.0;
         // A value exactly on the midpoint takes the lower half and yields a 0 bit. For example,
         // longitude 10 against the first midpoint 0 gives a 1 bit and narrows the range to
         // 0..180.
         if (pos > mid) {
            idx = (idx << 1) + 1;
            curr.setMin(mid);
         } else {
            idx = (idx << 1) + 0;
            curr.setMax(mid);
         }
         lon ^= 1;

         // every five bits make one base32 character
         if (bit >= 4) {
            // bit runs from 0 to 4, so this branch fires on the fifth bit. idx then lies in 0..31
            // and indexes the 32-character alphabet, and both counters reset for the next
            // character.
            hash = hash + "0123456789bcdefghjkmnpqrstuvwxyz".charAt(idx);
            idx = 0;
            bit = 0;
         } else {
            ++bit;
         }
      }

      return hash;
   }

   public final void updateGeohash() {
      this.geohash = this.calculateGeohash();
   }

   @NotNull
   public final Map<String, Object> getJson() {
      // hashMapOf returns a mutable HashMap, which the optional put below needs.
      Map<String, Object> json =
            MapsKt.<String, Object>hashMapOf(
                  new kotlin.Pair[]{
                        TuplesKt.to("latitude", latitude),
                        TuplesKt.to("longitude", longitude)
                  }
            );

      if (geohash != null) {
         json.put("geohash", geohash);
      }

      return json;
   }
}
