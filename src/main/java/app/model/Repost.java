/*
 * Records one user's repost of a post with a creation time. It serializes to a map of the
 * reposter, the post and that time. The main constructor rejects null arguments. The no-argument
 * constructor leaves user, post and id unset, so their getters and getJson throw
 * UninitializedPropertyAccessException until those fields are set.
 */
package app.model;

import kotlin.collections.MapsKt;
import app.util.ChatUtils;
import java.util.Date;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class Repost implements Identifiable {

    public String id;

    public User user;

    public Post post;

    public final User getUser() {
        User user = this.user;
        if (user != null) {
            return user;
        }
        Intrinsics.throwUninitializedPropertyAccessException("user");
        throw null;
    }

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

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Both references are checked before either is stored. createdAt is taken from the current
     * time at construction.
     */
    public Repost(User user, Post post) {
        if (user == null) {
            Intrinsics.checkNotNullParameter(null, "user");
            throw null;
        }
        if (post == null) {
            Intrinsics.checkNotNullParameter(null, "post");
            throw null;
        }
        this.user = user;
        this.post = post;
        this.createdAt = ChatUtils.toTimestamp(new Date());
    }

    /**
     * Nests user and post through their own getJson. The keys come out in the order user, post,
     * createdAt, and the id is left out, as in PostLike.
     */
    public final Map<String, Object> getJson() {
        User user = this.user;
        if (user == null) {
            Intrinsics.throwUninitializedPropertyAccessException("user");
            throw null;
        }
        Pair<String, Map<String, Object>> pair = new Pair<>("user", user.getJson());
        Post post = this.post;
        if (post != null) {
            return MapsKt.mapOf(pair, new Pair("post", post.getJson()), new Pair("createdAt", Long.valueOf(this.createdAt)));
        }
        Intrinsics.throwUninitializedPropertyAccessException("post");
        throw null;
    }

    public Repost() {
    }

    /**
     * Throws until setId has run, and setId rejects null.
     */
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

    /**
     * Unwraps the profile and the feed post to their basic User and Post through getBasic, then
     * applies the main constructor's null checks.
     */
    public Repost(UserProfile userProfile, FeedPost post) {
        this(userProfile.getBasic(), post.getBasic());
    }
}
