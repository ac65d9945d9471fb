/*
 * Records a message between two users along with its id and creation timestamp. otherThan picks
 * the side that is not the given user id, and otherBasicUserViewModel wraps that user in a view
 * model with false as its flag. getJson nests both users' maps together with createdAt. The
 * two-user constructor stamps the current time through ChatUtils.toTimestamp, while the
 * no-argument constructor leaves from and to null and createdAt zero.
 */
package app.model;

import app.chat.model.BasicUserViewModel;
import app.util.ChatUtils;
import java.util.Date;
import java.util.Map;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public class Message implements Identifiable {
   public String id; // of message

   @NotNull
   public User from;

   @NotNull
   public User to;

   public long createdAt;

   @NotNull
   public final User getFrom() {
      return from;
   }

   public final void setFrom(@NotNull User from) {
      this.from = from;
   }

   @NotNull
   public final User getTo() {
      return to;
   }

   public final void setTo(@NotNull User to) {
      this.to = to;
   }

   public final long getCreatedAt() {
      return this.createdAt;
   }

   public final void setCreatedAt(long createdAt) {
      this.createdAt = createdAt;
   }

   public Message(@NotNull User from, @NotNull User to) {
      this.from = from;
      this.to = to;
      this.createdAt = ChatUtils.toTimestamp(new Date());
   }

   public Message() {
   }

   @NotNull
   public BasicUserViewModel otherBasicUserViewModel(@NotNull String meUid) {
      User other = otherThan(meUid);

      return new BasicUserViewModel(other, false);
   }

   @NotNull
   public final User otherThan(@NotNull String meUid) {
      // Only from is compared, so an id that matches neither user returns from. With from "a" and
      // to "b", meUid "a" gives b and meUid "c" gives a.
      if (Intrinsics.areEqual(meUid, this.from.getId())) {
         return this.to;
      } else {
         return this.from;
      }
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
   public Map<String, Object> getJson() {
      // The id is not written into the map, only both users and createdAt.
      return MapsKt.mapOf(new Pair[]{TuplesKt.to("from", from.getJson()), TuplesKt.to("to", to.getJson()), TuplesKt.to("createdAt", this.createdAt)});
   }
}
