/*
 * Models a comment that a user makes on a post, with its own likes count, a deleted flag and a map
 * of replies. The main constructor stamps the creation time through ChatUtils.toTimestamp and
 * starts with zero likes and an empty reply map. The no-argument constructor leaves every
 * reference field unset, so their getters throw UninitializedPropertyAccessException until a
 * setter fills them. getJson turns the comment into nested maps by calling getJson on its Post,
 * its User and each Reply. getSortedReplies orders the replies with CreatedAtComparator.
 */
package app.model;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import app.util.ChatUtils;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class Comment implements Identifiable {

    /**
     * Stays unset until setId is called, and getId throws until then. setId rejects null.
     */
    public String id;

    public User user;

    public Post post;

    /**
     * Like the other reference getters here, this throws UninitializedPropertyAccessException when
     * the field was never set, for example after the no-argument constructor.
     */
    public final User getUser() {
        User user = this.user;
        if (user != null) {
            return user;
        }
        Intrinsics.throwUninitializedPropertyAccessException("user");
        throw null;
    }

    /**
     * Intrinsics.checkNotNullParameter throws on a null argument, so the throw after it is never
     * reached. The other non-null setters follow the same pattern.
     */
    public final void setUser(User user) {
        if (user != null) {
            this.user = user;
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

    public long createdAt;

    public String text;

    public boolean isDeleted;

    public int likesCount;

    /**
     * The main constructor starts this as an empty LinkedHashMap, so entries keep their insertion
     * order.
     */
    public Map<String, Reply> replies;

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

    public final boolean isDeleted() {
        return this.isDeleted;
    }

    public final void setDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public final int getLikesCount() {
        return this.likesCount;
    }

    public final void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public final Map<String, Reply> getReplies() {
        Map<String, Reply> map = this.replies;
        if (map != null) {
            return map;
        }
        Intrinsics.throwUninitializedPropertyAccessException("replies");
        throw null;
    }

    public final void setReplies(Map<String, Reply> map) {
        if (map != null) {
            this.replies = map;
        } else {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
    }

    /**
     * All null checks run before any field is assigned, so a rejected argument never leaves a
     * half-filled comment.
     */
    public Comment(User user, Post post, String text) {
        if (user == null) {
            Intrinsics.checkNotNullParameter(null, "user");
            throw null;
        }
        if (post == null) {
            Intrinsics.checkNotNullParameter(null, "post");
            throw null;
        }
        if (text == null) {
            Intrinsics.checkNotNullParameter(null, "text");
            throw null;
        }
        this.createdAt = ChatUtils.toTimestamp(new Date());
        this.post = post;
        this.user = user;
        this.text = text;
        this.isDeleted = false;
        this.likesCount = 0;
        // Insertion order is kept here and carries through to the copy that getJson builds.
        this.replies = new LinkedHashMap();
    }

    public final boolean getIsDeleted() {
        return this.isDeleted;
    }

    /**
     * Returns a new list in ascending createdAt order. sortedWith is stable, so replies with equal
     * timestamps keep the map's iteration order. Throws if replies was never set.
     */
    public final List<Reply> getSortedReplies() {
        return CollectionsKt.sortedWith(getReplies().values(), new CreatedAtComparator());
    }

    public final Map<String, Object> getJson() {
        Map<String, Reply> map = this.replies;
        if (map == null) {
            Intrinsics.throwUninitializedPropertyAccessException("replies");
            throw null;
        }
        // mapCapacity sizes the copy for the number of replies. Each Reply becomes its own map
        // under the same key as in the source map.
        LinkedHashMap linkedHashMap = new LinkedHashMap(MapsKt.mapCapacity(map.size()));
        for (Map.Entry<String, Reply> entry : map.entrySet()) {
            linkedHashMap.put(entry.getKey(), entry.getValue().getJson());
        }
        Pair<String, Long> pair = new Pair<>("createdAt", Long.valueOf(this.createdAt));
        String postKey = "post";
        Post post = this.post;
        if (post == null) {
            Intrinsics.throwUninitializedPropertyAccessException(postKey);
            throw null;
        }
        Pair<String, Map<String, Object>> postPair = new Pair<>(postKey, post.getJson());
        String userKey = "user";
        User user = this.user;
        if (user != null) {
            // mapOf with several pairs keeps insertion order, so the keys come out as createdAt,
            // post, user, isDeleted, text, likesCount and then replies.
            return MapsKt.mapOf(pair, postPair, new Pair(userKey, user.getJson()), new Pair("isDeleted", Boolean.valueOf(this.isDeleted)), new Pair("text", this.text), new Pair("likesCount", Integer.valueOf(this.likesCount)), new Pair("replies", linkedHashMap));
        }
        Intrinsics.throwUninitializedPropertyAccessException(userKey);
        throw null;
    }

    public Comment() {
    }

    /**
     * Unwraps the profile and the feed post to their basic User and Post through getBasic, then
     * runs the main constructor with its null checks.
     */
    public Comment(UserProfile userProfile, FeedPost post, String text) {
        this(userProfile.getBasic(), post.getBasic(), text);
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
