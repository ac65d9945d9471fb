package app.model;

import java.util.Date;
import java.util.Map;

import d.f.e.s.l0.e;
import kotlin.Pair;
import o.k.f;
import o.n.c.g_2;

/**
 * Records that a user liked a post. from and post are required, and id is set only through setId.
 */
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
        g_2.f("from");
        throw null;
    }

    public final void setFrom(User user) {
        if (user != null) {
            this.from = user;
        } else {
            g_2.e("<set-?>");
            throw null;
        }
    }

    public final Post getPost() {
        Post post = this.post;
        if (post != null) {
            return post;
        }
        g_2.f("post");
        throw null;
    }

    public final void setPost(Post post) {
        if (post != null) {
            this.post = post;
        } else {
            g_2.e("<set-?>");
            throw null;
        }
    }

    /**
     * The first argument becomes from. createdAt is taken from the current Date at construction.
     */
    public PostLike(User user, Post post) {
        if (user == null) {
            g_2.e("from");
            throw null;
        }
        if (post == null) {
            g_2.e("post");
            throw null;
        }
        this.from = user;
        this.post = post;
        this.createdAt = e.g0(new Date());
    }

    /**
     * Serialises from and post as their own nested maps, plus createdAt. The id is not part of the
     * result.
     */
    public final Map<String, Object> getJson() {
        User user = this.from;
        if (user == null) {
            g_2.f("from");
            throw null;
        }
        Pair<String, Map<String, Object>> pair = new Pair<>("from", user.getJson());
        Post post = this.post;
        if (post != null) {
            return f.c(pair, new Pair("post", post.getJson()), new Pair("createdAt", Long.valueOf(this.createdAt)));
        }
        g_2.f("post");
        throw null;
    }

    /**
     * Leaves from, post and id null, so their getters fail until set. createdAt stays 0.
     */
    public PostLike() {
    }

    /**
     * Fails instead of returning null when setId has not been called.
     */
    public String getId() {
        String id_ = this.id;
        if (id_ != null) {
            return id_;
        }
        g_2.f("id");
        throw null;
    }

    @Override
    public void setId(String id) {
        if (id != null) {
            this.id = id;
        } else {
            g_2.e("<set-?>");
            throw null;
        }
    }
}
