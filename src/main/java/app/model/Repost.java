package app.model;

import java.util.Date;
import java.util.Map;

import d.f.e.s.l0.e;
import kotlin.Pair;
import o.k.f;
import o.n.c.g_2;

/**
 * Records that a user reposted a post. user and post are required, and id is set only through
 * setId.
 */
public final class Repost implements Identifiable {

    public String id;

    public User user;

    public Post post;

    public final User getUser() {
        User user = this.user;
        if (user != null) {
            return user;
        }
        g_2.f("user");
        throw null;
    }

    public final void setUser(User user) {
        if (user != null) {
            this.user = user;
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

    public long createdAt;

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Both arguments are required. createdAt is taken from the current Date at construction.
     */
    public Repost(User user, Post post) {
        if (user == null) {
            g_2.e("user");
            throw null;
        }
        if (post == null) {
            g_2.e("post");
            throw null;
        }
        this.user = user;
        this.post = post;
        this.createdAt = e.g0(new Date());
    }

    /**
     * Serialises user and post as nested maps, plus createdAt. The id is not part of the result.
     */
    public final Map<String, Object> getJson() {
        User user = this.user;
        if (user == null) {
            g_2.f("user");
            throw null;
        }
        Pair<String, Map<String, Object>> pair = new Pair<>("user", user.getJson());
        Post post = this.post;
        if (post != null) {
            return f.c(pair, new Pair("post", post.getJson()), new Pair("createdAt", Long.valueOf(this.createdAt)));
        }
        g_2.f("post");
        throw null;
    }

    /**
     * Leaves user, post and id null, so their getters fail until set. createdAt stays 0.
     */
    public Repost() {
    }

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

    /**
     * getBasic runs on both arguments before the main constructor's null checks, so a null
     * argument here fails earlier.
     */
    public Repost(UserProfile userProfile, Post2 post) {
        this(userProfile.getBasic(), post.getBasic());
    }
}
