/*
 * Actions a comment list supports, implemented by CommentPresenter: load, add, reply, delete,
 * report and open a row's menu.
 */
package app.feed.sort;

public interface CommentActions {
  void replyComment(final CommentItem item, final String text);

  void reportComment(final CommentItem item);

  void deleteComment(final CommentItem item);

  void showCommentMenu(final CommentItem item);

  void loadComments();

  void addComment(final String text);
}
