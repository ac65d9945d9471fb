package app.data.firebase;

import io.reactivex.Single;
import java.util.List;

import app.model.ApiMessage;
import app.model.Comment;
import app.model.Post2;
import app.model.PostFilter;
import app.model.Reply;
import app.model.Post;
import app.model.Repost;

/**
 * Every operation returns an Single. Besides the reply itself, replyToComment needs the post id
 * and the post it belongs to.
 */
public interface PostApi {

    Single<List<Post2>> getPosts(String userId);

    Single<Repost> getLike(String userId, String postId);

    Single<Repost> addLike(Repost repost);

    Single<Post2> updatePost(Post2 post);

    Single<Comment> updateComment(Comment comment);

    Single<List<Post2>> searchPosts(PostFilter filter);

    Single<List<Comment>> getComments(String postId);
    Single<Comment> addComment(Comment comment);

    Single<Reply> replyToComment(String postId, Reply reply, Post target);


    Single<Repost> removeLike(Repost repost);

    Single<ApiMessage> updateReply(String replyId, Reply reply);
}
