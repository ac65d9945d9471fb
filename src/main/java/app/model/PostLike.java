/*
 * Records one user's like of a post, stamped with its creation time. It serializes to a map
 * holding the liker, the post and that time. The main constructor rejects null arguments. The
 * no-argument constructor leaves from, post and id unset, so their getters and getJson throw
 * UninitializedPropertyAccessException until those fields are set.
 */
package app.model;

import kotlin.collections.MapsKt;
import app.util.ChatUtils;
import java.util.Date;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class PostLike implements Identifiable {

    public User from;

    public Post post;

    public String id;

    public long createdAt;

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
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
     * The user parameter is checked under the name from, matching the field it fills. createdAt is
     * taken from the current time.
     */
    public PostLike(User user, Post post) {
        if (user == null) {
            Intrinsics.checkNotNullParameter(null, "from");
            throw null;
        }
        if (post == null) {
            Intrinsics.checkNotNullParameter(null, "post");
            throw null;
        }
        this.from = user;
        this.post = post;
        this.createdAt = ChatUtils.toTimestamp(new Date());
    }

    /**
     * Nests the liker and the post as their own getJson maps. The keys come out in the order from,
     * post, createdAt, and the id is not included.
     */
    public final Map<String, Object> getJson() {
        User user = this.from;
        if (user == null) {
            Intrinsics.throwUninitializedPropertyAccessException("from");
            throw null;
        }
        Pair<String, Map<String, Object>> pair = new Pair<>("from", user.getJson());
        Post post = this.post;
        if (post != null) {
            return MapsKt.mapOf(pair, new Pair("post", post.getJson()), new Pair("createdAt", Long.valueOf(this.createdAt)));
        }
        Intrinsics.throwUninitializedPropertyAccessException("post");
        throw null;
    }

    public PostLike() {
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
}
