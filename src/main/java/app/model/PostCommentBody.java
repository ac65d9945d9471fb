/*
 * Request payload pairing a token with a post comment's fields held as a map.
 */
package app.model;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class PostCommentBody {
    public final Map<String, Object> postComment;
    public final String token;

    /**
     * Token comes first here, unlike PostBody; null arguments make checkNotNullParameter throw,
     * and the map is kept by reference.
     */
    public PostCommentBody(String token, Map<String, ? extends Object> postComment) {
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(postComment, "postComment");
        this.token = token;
        this.postComment = (Map<String, Object>) postComment;
    }

    public final Map<String, Object> getPostComment() {
        return this.postComment;
    }

    public final String getToken() {
        return this.token;
    }
}
