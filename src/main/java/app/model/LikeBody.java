/*
 * Request payload carrying a like's fields as a map with a token.
 */
package app.model;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class LikeBody {
    public final Map<String, Object> like;
    public final String token;

    /**
     * Takes the map before the token, unlike PostLikeBody; both must be non-null and the map is
     * kept as passed.
     */
    public LikeBody(Map<String, ? extends Object> like, String token) {
        Intrinsics.checkNotNullParameter(like, "like");
        Intrinsics.checkNotNullParameter(token, "token");
        this.like = (Map<String, Object>) like;
        this.token = token;
    }

    public final Map<String, Object> getLike() {
        return this.like;
    }

    public final String getToken() {
        return this.token;
    }
}
