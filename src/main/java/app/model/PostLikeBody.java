/*
 * Request payload pairing a token with a post like's fields held as a map.
 */
package app.model;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class PostLikeBody {
    public final Map<String, Object> postLike;
    public final String token;

    /**
     * Same token-first order as PostCommentBody; both arguments must be non-null, and the map is
     * stored without copying.
     */
    public PostLikeBody(String token, Map<String, ? extends Object> postLike) {
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(postLike, "postLike");
        this.token = token;
        this.postLike = (Map<String, Object>) postLike;
    }

    public final Map<String, Object> getPostLike() {
        return this.postLike;
    }

    public final String getToken() {
        return this.token;
    }
}
