/*
 * Request payload pairing a token and a postCommentId with two field maps, one for the reply and
 * one for the post.
 */
package app.model;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class CommentReplyBody {
    public final Map<String, Object> commentReply;
    public final Map<String, Object> post;
    public final String postCommentId;
    public final String token;

    /**
     * Every argument must be non-null or checkNotNullParameter throws; the maps are stored as
     * passed, not copied, so later edits by the caller show through the getters.
     */
    public CommentReplyBody(String token, String postCommentId, Map<String, ? extends Object> commentReply, Map<String, ? extends Object> post) {
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(postCommentId, "postCommentId");
        Intrinsics.checkNotNullParameter(commentReply, "commentReply");
        Intrinsics.checkNotNullParameter(post, "post");
        this.token = token;
        this.postCommentId = postCommentId;
        // The cast only widens the wildcard type for storage; no entries are checked.
        this.commentReply = (Map<String, Object>) commentReply;
        this.post = (Map<String, Object>) post;
    }

    public final Map<String, Object> getCommentReply() {
        return this.commentReply;
    }

    public final Map<String, Object> getPost() {
        return this.post;
    }

    public final String getPostCommentId() {
        return this.postCommentId;
    }

    public final String getToken() {
        return this.token;
    }
}
