/*
 * Request payload carrying a post's fields as a map alongside a token.
 */
package app.model;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class PostBody {
    public final Map<String, Object> post;
    public final String token;

    /**
     * Map comes before token, as in LikeBody; null arguments are rejected and the map is kept by
     * reference.
     */
    public PostBody(Map<String, ? extends Object> post, String token) {
        Intrinsics.checkNotNullParameter(post, "post");
        Intrinsics.checkNotNullParameter(token, "token");
        this.post = (Map<String, Object>) post;
        this.token = token;
    }

    public final Map<String, Object> getPost() {
        return this.post;
    }

    public final String getToken() {
        return this.token;
    }
}
