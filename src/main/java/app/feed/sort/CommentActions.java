package app.feed.sort;

/**
 * User actions the comment screen forwards to its presenter.
 */
public interface CommentActions {
  void replyComment(final CommentItem p0, final String p1);

  void reportComment(final CommentItem p0);

  void deleteComment(final CommentItem p0);

  void showCommentMenu(final CommentItem p0);

  void loadComments();

  void addComment(final String p0);
}
