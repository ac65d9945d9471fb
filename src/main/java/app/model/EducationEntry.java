/*
 * Holds the university and title of one education entry and offers a map form and a display
 * string. getJson always emits both keys, even for empty strings, while toString drops empty
 * parts, so the two can differ. The no-argument constructor starts both fields as empty strings.
 */
package app.model;

import app.util.ChatUtils;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import org.jetbrains.annotations.NotNull;

public final class EducationEntry {
   @NotNull
   public String university;
   @NotNull
   public String title;

   @NotNull
   public final String getUniversity() {
      return this.university;
   }

   public final void setUniversity(@NotNull String university) {
      this.university = university;
   }

   @NotNull
   public final String getTitle() {
      return this.title;
   }

   public final void setTitle(@NotNull String title) {
      this.title = title;
   }

   public EducationEntry(@NotNull String university, @NotNull String title) {
      this.university = university;
      this.title = title;
   }

   @NotNull
   public final Map<String, Object> getJson() {
      return MapsKt.mapOf(new Pair[]{TuplesKt.to("university", this.university), TuplesKt.to("title", this.title)});
   }

   // Joins the non-empty parts with ", "
   @NotNull
   @Override
   public String toString() {
      // Only empty strings are filtered out. University "A" with title "" gives "A", two empty
      // fields give "", and "A" with "B" gives "A, B".
      Iterable values = CollectionsKt.listOf(new String[]{this.university, this.title});
      Collection nonEmpty = new ArrayList<>();
      for (Object value : values) {
         if (((String) value).length() > 0) {
            nonEmpty.add(value);
         }
      }
      // A limit of -1 means no truncation, so the "..." marker never appears and no prefix or
      // postfix is added.
      return CollectionsKt.joinToString(nonEmpty, ", ", "", "", -1, "...", null);
   }

   public EducationEntry() {
      this("", "");
   }
}
