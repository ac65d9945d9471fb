/*
 * Holds one chat between users: its ids, participant list, last message, creation time and unread
 * count, all in public mutable fields with matching accessors. The owner id links the helper
 * methods. getMe returns the participant whose id equals owner, and getOther returns the first
 * whose id differs. Both owner and users must therefore be set before either helper is called.
 * Each helper throws NoSuchElementException when no participant matches.
 */
package app.model;

import java.util.List;
import java.util.NoSuchElementException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class Conversation implements Identifiable {
   public String chatId;
   public String id;

   public String owner;
   /**
    * Starts as an empty list, so getMe and getOther throw until setUsers supplies participants.
    */
   @NotNull
   public List<User> users = CollectionsKt.emptyList();
   public ChatMessage lastMessage;
   public long createdAt;
   public int unreadMessageCount;
   /**
    * Stored on its own through setEmpty and not derived from users or lastMessage.
    */
   public boolean isEmpty;

   @NotNull
   public final String getChatId() {
      return chatId;
   }

   public final void setChatId(@NotNull String chatId) {
      this.chatId = chatId;
   }

   public final long getCreatedAt() {
      return createdAt;
   }

   public final void setCreatedAt(long timestamp) {
      createdAt = timestamp;
   }

   @NotNull
   public String getId() {
      return id;
   }

   @Override
   public void setId(@NotNull String id) {
      this.id = id;
   }

   public final ChatMessage getLastMessage() {
      return lastMessage;
   }

   public final void setLastMessage(ChatMessage chatMessage) {
      lastMessage = chatMessage;
   }

   // The participant whose id equals the owner
   @NotNull
   public final User getMe() {
      for (User user : users) {
         String userId = user.getId();
         if (Intrinsics.areEqual(userId, owner)) {
            return user;
         }
      }
      // Reached when users is empty or no participant's id equals owner, for example before
      // setUsers or setOwner has run.
      throw new NoSuchElementException("Collection contains no element matching the predicate.");
   }

   // The first participant whose id differs from the owner
   @NotNull
   public final User getOther() {
      // Scans in list order. With owner "a" and users [a, b] this returns b. With more than two
      // participants only the first non-owner is returned.
      for (User user : users) {
         String userId = user.getId();
         if (!Intrinsics.areEqual(userId, owner)) {
            return user;
         }
      }
      throw new NoSuchElementException("Collection contains no element matching the predicate.");
   }

   @NotNull
   public final String getOwner() {
      return owner;
   }

   public final void setOwner(@NotNull String ownerId) {
      this.owner = ownerId;
   }

   public final int getUnreadMessageCount() {
      return unreadMessageCount;
   }

   public final void setUnreadMessageCount(int count) {
      unreadMessageCount = count;
   }

   @NotNull
   public final List<User> getUsers() {
      return users;
   }

   public final void setUsers(@NotNull List<User> participants) {
      users = participants;
   }

   public final boolean isEmpty() {
      return isEmpty;
   }

   public final void setEmpty(boolean empty) {
      isEmpty = empty;
   }

}
