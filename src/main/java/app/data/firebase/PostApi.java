package app.data.firebase;

import java.util.List;

import app.model.ApiMessage;
import app.model.Comment;
import app.model.Post2;
import app.model.PostFilter;
import app.model.Reply;
import app.social.core.model.ReplyTarget;
import app.model.Repost;

/**
 * Every operation returns an l.c.q_2. Besides the reply itself, replyToComment needs the post id
 * and a ReplyTarget.
 */
public interface PostApi {

    l.c.q_2<List<Post2>> getPosts(String userId);

    l.c.q_2<Repost> getLike(String postId, String userId);

    l.c.q_2<Repost> addLike(Repost repost);

    l.c.q_2<Post2> updatePost(Post2 post);

    l.c.q_2<Comment> updateComment(Comment comment);

    l.c.q_2<List<Post2>> searchPosts(PostFilter filter);

    l.c.q_2<List<Comment>> getComments(String postId);

    l.c.q_2<Reply> replyToComment(String postId, Reply reply, ReplyTarget target);

    l.c.q_2<Comment> removeComment(Comment comment);

    l.c.q_2<Repost> removeLike(Repost repost);

    l.c.q_2<ApiMessage> updateReply(String replyId, Reply reply);
}
