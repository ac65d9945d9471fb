package app.data.firebase;

import io.reactivex.Single;
import java.util.List;

import app.model.ApiMessage;
import app.model.Comment;
import app.model.FeedPost;
import app.model.PostFilter;
import app.model.Reply;
import app.model.Post;
import app.model.Repost;

/**
 * Every operation returns an Single. Besides the reply itself, replyToComment needs the post id
 * and the post it belongs to.
 */
public interface PostApi {

    Single<List<FeedPost>> getPosts(String userId);

    Single<Repost> getLike(String userId, String postId);

    Single<Repost> addLike(Repost repost);

    Single<FeedPost> deletePost(FeedPost post);

    Single<Comment> deleteComment(Comment comment);

    Single<List<FeedPost>> searchPosts(PostFilter filter);

    Single<List<Comment>> getComments(String postId);
    Single<Comment> addComment(Comment comment);

    Single<Reply> replyToComment(String postId, Reply reply, Post target);


    Single<Repost> removeLike(Repost repost);

    Single<ApiMessage> deleteReply(String postCommentId, Reply reply);
}
