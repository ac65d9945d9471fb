/*
 * Models a reply inside a comment: who wrote it, whom it answers, its text, its likes count and
 * its deleted flag, with a creation time set by the constructor. It does not implement
 * Identifiable, and its id is nullable, with an unchecked getter and setter. getJson builds a flat
 * map that includes an id entry only once an id has been set.
 */
package app.model;

import kotlin.collections.MapsKt;
import app.util.ChatUtils;
import java.util.Date;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class Reply {

    /**
     * Nullable; getJson leaves out the id key while this is null.
     */
    public String id;

    public User from;

    public User to;

    public String text;

    public int likesCount;

    public boolean isDeleted;

    public final User getFrom() {
        User user = this.from;
        if (user != null) {
            return user;
        }
        Intrinsics.throwUninitializedPropertyAccessException("from");
        throw null;
    }

    public final void setFrom(User user) {
        if (user != null) {
            this.from = user;
        } else {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
    }

    public final User getTo() {
        User user = this.to;
        if (user != null) {
            return user;
        }
        Intrinsics.throwUninitializedPropertyAccessException("to");
        throw null;
    }

    public final void setTo(User user) {
        if (user != null) {
            this.to = user;
        } else {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
    }

    public long createdAt;

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public final String getText() {
        String text = this.text;
        if (text != null) {
            return text;
        }
        Intrinsics.throwUninitializedPropertyAccessException("text");
        throw null;
    }

    public final void setText(String text) {
        if (text != null) {
            this.text = text;
        } else {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
    }

    public final int getLikesCount() {
        return this.likesCount;
    }

    public final void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public final boolean isDeleted() {
        return this.isDeleted;
    }

    public final void setDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    /**
     * The first parameter is checked under the name from. Likes start at zero and the deleted flag
     * starts as false.
     */
    public Reply(User user, User to, String text) {
        if (user == null) {
            Intrinsics.checkNotNullParameter(null, "from");
            throw null;
        }
        if (to == null) {
            Intrinsics.checkNotNullParameter(null, "to");
            throw null;
        }
        if (text == null) {
            Intrinsics.checkNotNullParameter(null, "text");
            throw null;
        }
        this.createdAt = ChatUtils.toTimestamp(new Date());
        this.from = user;
        this.to = to;
        this.text = text;
        this.likesCount = 0;
        this.isDeleted = false;
    }

    public final Map<String, Object> getJson() {
        Pair<String, Long> createdAtPair = new Pair<>("createdAt", Long.valueOf(this.createdAt));
        // Stores the User objects themselves under from and to, not their getJson maps as Comment
        // and PostLike do. The fields are read directly, so an unset from, to or text becomes a
        // null value instead of an exception.
        Pair fromPair = new Pair("from", this.from);
        Pair toPair = new Pair("to", this.to);
        Pair textPair = new Pair("text", this.text);
        Pair likesCountPair = new Pair("likesCount", Integer.valueOf(this.likesCount));
        // hashMapOf gives no particular key order, unlike the ordered maps that mapOf builds in
        // the other models.
        Map hashMap = MapsKt.hashMapOf(createdAtPair, fromPair, toPair, textPair, likesCountPair, new Pair("isDeleted", Boolean.valueOf(this.isDeleted)));
        String id = this.id;
        // Because id is added only when set, a Reply without an id serializes with six keys and
        // one with an id with seven.
        if (id != null) {
            hashMap.put("id", id);
        }
        return hashMap;
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the same flag as isDeleted(); both read the field directly.
     */
    public final boolean getIsDeleted() {
        return this.isDeleted;
    }

    public Reply() {
    }
}
