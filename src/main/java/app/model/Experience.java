/*
 * Holds one experience entry: an id, a title, a description and start and end times stored as
 * longs. getDateString joins the raw numbers with " - ", and getJson puts all five fields into a
 * map under their field names. Neither method formats the times. The no-argument constructor
 * leaves the strings null and both times zero until the setters run.
 */
package app.model;

import java.util.Map;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import org.jetbrains.annotations.NotNull;

public final class Experience implements Identifiable {
   @NotNull
   public String id;
   @NotNull
   public String title;
   @NotNull
   public String description;
   public long startDate;
   public long endDate;

   public Experience() {
   }

   @NotNull
   public String getId() {
      return id;
   }

   @Override
   public void setId(@NotNull String id) {
      this.id = id;
   }

   @NotNull
   public final String getTitle() {
      return title;
   }

   public final void setTitle(@NotNull String title) {
      this.title = title;
   }

   @NotNull
   public final String getDescription() {
      return description;
   }

   public final void setDescription(@NotNull String description) {
      this.description = description;
   }

   public final long getStartDate() {
      return this.startDate;
   }

   public final void setStartDate(long startDate) {
      this.startDate = startDate;
   }

   public final long getEndDate() {
      return this.endDate;
   }

   public final void setEndDate(long endDate) {
      this.endDate = endDate;
   }

   public Experience(@NotNull String id, @NotNull String title, @NotNull String description, long startDate, long endDate) {
      // The id is assigned through setId, the Identifiable method, while the other fields are
      // assigned directly.
      this.setId(id);
      this.title = title;
      this.description = description;
      this.startDate = startDate;
      this.endDate = endDate;
   }

   @NotNull
   public final String getDateString() {
      // The raw longs are concatenated. startDate 100 and endDate 200 give "100 - 200".
      return this.startDate + " - " + this.endDate;
   }

   @NotNull
   public final Map<String, Object> getJson() {
      // The two times are boxed to Long as map values, and the id is read through getId.
      return MapsKt.mapOf(new Pair[]{TuplesKt.to("id", this.getId()), TuplesKt.to("title", this.title), TuplesKt.to("description", this.description), TuplesKt.to("startDate", this.startDate), TuplesKt.to("endDate", this.endDate)});
   }
}
