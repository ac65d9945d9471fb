/*
 * Tells ListAdapter when two conversation-or-ad pairs are the same row and when a row must be
 * rebound. Identity is decided by conversation id first, then by ad headline. Content for
 * conversations is compared only by id, last message time and unread count, so changes to other
 * fields, such as the name or photo, do not trigger a rebind.
 */
package app.chat.list;

import app.util.ItemAdPair;
import app.model.Conversation;
import app.model.ChatMessage;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class ConversationDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public boolean areItemsTheSame(Object oldObject, Object newObject) {
        ItemAdPair oldItem = (ItemAdPair) oldObject;
        ItemAdPair newItem = (ItemAdPair) newObject;
        // Each id is null when its pair has no conversation.
        String newId = null;
        String oldId = oldItem.first != null ? ((Conversation) oldItem.first).getId() : null;
        if (newItem.first != null) {
            newId = ((Conversation) newItem.first).getId();
        }
        // Equal ids count as the same item, and this includes two null ids.
        if (Intrinsics.areEqual(oldId, newId)) {
            return true;
        }
        // Reached only when the ids differ. Without an ad on both sides, the items are different.
        if (oldItem.second == null || newItem.second == null) {
            return false;
        }
        if (Intrinsics.areEqual(oldItem.second != null ? ((UnifiedNativeAd) oldItem.second).getHeadline() : null,
                newItem.second != null ? ((UnifiedNativeAd) newItem.second).getHeadline() : null)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean areContentsTheSame(Object oldObject, Object newObject) {
        ItemAdPair oldItem = (ItemAdPair) oldObject;
        ItemAdPair newItem = (ItemAdPair) newObject;
        // When the new pair has an ad whose headline equals the old one's (taken as null if the
        // old pair has no ad), the contents count as unchanged before any conversation field is
        // checked.
        if (newItem.second != null
                && Intrinsics.areEqual(oldItem.second != null ? ((UnifiedNativeAd) oldItem.second).getHeadline() : null, ((UnifiedNativeAd) newItem.second).getHeadline())) {
            return true;
        }
        // A pair without a conversation on either side that was not matched above is always
        // redrawn.
        if (oldItem.first == null) {
            return false;
        }
        if (newItem.first == null) {
            return false;
        }
        if (!Intrinsics.areEqual(((Conversation) oldItem.first).getId(), ((Conversation) newItem.first).getId())) {
            return false;
        }
        // Last message times are compared as nullable Longs. Two conversations without a last
        // message match, while one with and one without differ.
        ChatMessage oldLastMessage = ((Conversation) oldItem.first).getLastMessage();
        Long oldTime = oldLastMessage != null ? Long.valueOf(oldLastMessage.getCreatedAt()) : null;
        ChatMessage newLastMessage = ((Conversation) newItem.first).getLastMessage();
        if (!Intrinsics.areEqual(oldTime, newLastMessage != null ? Long.valueOf(newLastMessage.getCreatedAt()) : null)) {
            return false;
        }
        if (((Conversation) oldItem.first).getUnreadMessageCount() != ((Conversation) newItem.first).getUnreadMessageCount()) {
            return false;
        }
        return true;
    }
}
