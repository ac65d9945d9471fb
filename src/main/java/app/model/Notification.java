/*
 * Models an in-app notification sent from one user to another. It carries a type string that
 * matches a NotificationType value and is optionally tied to a post and an object id. isText and
 * isLike classify the type, and getTitle builds a localized title from Android string resources,
 * formatted with the sender's name. After the no-argument constructor the reference fields are
 * unset, so their getters throw UninitializedPropertyAccessException until they are set.
 * description may be null, and unread starts as true.
 */
package app.model;

import kotlin.collections.CollectionsKt;
import android.content.Context;

import com.zero.zerodate.R;

import kotlin.jvm.internal.Intrinsics;

public final class Notification implements Identifiable {

    public String id;

    /**
     * Compared against the NotificationType values comment, like and reply. Any other string is
     * accepted but gets an empty title.
     */
    public String type;

    public User from;

    public User to;

    public String objectId;

    public Post post;

    public String description;

    /**
     * Starts as true and has a getter but no setter here, so it changes only through a direct
     * field write.
     */
    public boolean unread = true;

    public long createdAt;

    public final String getType() {
        String type = this.type;
        if (type != null) {
            return type;
        }
        Intrinsics.throwUninitializedPropertyAccessException("type");
        throw null;
    }

    public final void setType(String type) {
        if (type != null) {
            this.type = type;
        } else {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
    }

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

    public final String getObjectId() {
        String objectId = this.objectId;
        if (objectId != null) {
            return objectId;
        }
        Intrinsics.throwUninitializedPropertyAccessException("objectId");
        throw null;
    }

    public final void setObjectId(String objectId) {
        if (objectId != null) {
            this.objectId = objectId;
        } else {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
    }

    public final Post getPost() {
        Post post = this.post;
        if (post != null) {
            return post;
        }
        Intrinsics.throwUninitializedPropertyAccessException("post");
        throw null;
    }

    public final void setPost(Post post) {
        if (post != null) {
            this.post = post;
        } else {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
    }

    /**
     * Unlike the other string fields this may be null, since neither its getter nor its setter
     * checks it.
     */
    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final boolean isUnread() {
        return this.unread;
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * True only for the comment and reply types. A null type returns false instead of throwing,
     * because the list simply does not contain null.
     */
    public final boolean isText() {
        return CollectionsKt.listOf(new String[]{NotificationType.Comment.getValue(), NotificationType.Reply.getValue()}).contains(this.type);
    }

    /**
     * areEqual tolerates null, so an unset type gives false.
     */
    public final boolean isLike() {
        return Intrinsics.areEqual(this.type, NotificationType.Like.getValue());
    }

    /**
     * Picks the string resource that matches the type and formats it with from.getName() as the
     * argument. Throws if type is unset, and returns an empty string for any type other than like,
     * comment or reply.
     */
    public final String getTitle(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        String type = this.type;
        if (type != null) {
            String string;
            if (Intrinsics.areEqual(type, NotificationType.Like.getValue())) {
                // checkNotNullExpressionValue asserts that the platform call did not return null
                // before the value is returned as a non-null String.
                String likeTitle = context.getString(R.string.notification_title_like, this.from.getName());
                Intrinsics.checkNotNullExpressionValue(likeTitle, "context.getString(R.stri\u2026on_title_like, from.name)");
                return likeTitle;
            } else if (Intrinsics.areEqual(type, NotificationType.Comment.getValue())) {
                string = context.getString(R.string.notification_title_comment, this.from.getName());
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026title_comment, from.name)");
                return string;
            } else if (!Intrinsics.areEqual(type, NotificationType.Reply.getValue())) {
                return "";
            } else {
                string = context.getString(R.string.notification_title_reply, this.from.getName());
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026n_title_reply, from.name)");
                return string;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("type");
        throw null;
    }

    public Notification() {
    }

    public String getId() {
        String id = this.id;
        if (id != null) {
            return id;
        }
        Intrinsics.throwUninitializedPropertyAccessException("id");
        throw null;
    }

    @Override
    public void setId(String id) {
        if (id != null) {
            this.id = id;
        } else {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
    }
}
