/*
 * Flattens a Comment, or one of its replies, into the fields a comment row displays. The
 * one-argument constructor builds a top-level row with no reply. The two-argument one builds a
 * reply row whose id, author, text and time come from the reply, while comment keeps the parent,
 * which the presenter uses when deleting and replying.
 */
package app.feed.sort;

import app.util.ChatUtils;

import android.text.format.DateFormat;

import app.model.Comment;
import app.model.Reply;
import app.model.User;

import kotlin.jvm.internal.Intrinsics;

public final class CommentItem {
  public final String authorName;
  public final String avatarUrl;
  /**
   * Always the top-level comment, on reply rows too.
   */
  public final Comment comment;
  public final User author;
  public final String id;
  public final Reply reply;
  public final String text;
  public final String time;

  public CommentItem(final Comment comment) {
    if (comment == null) {
      Intrinsics.checkNotNullParameter(null, "postComment");
      throw null;
    }
    this.id = comment.getId();
    this.avatarUrl = ChatUtils.thumbnail(comment.getUser().getProfilePhoto());
    this.authorName = comment.getUser().getName();
    this.text = comment.getText();
    // Built once, as month, day and 24-hour time; rows never reformat it.
    this.time = DateFormat.format("MM月dd日 HH:mm", comment.getCreatedAt()).toString();
    this.comment = comment;
    this.reply = null;
    this.author = comment.getUser();
  }

  public CommentItem(final Comment comment, final Reply reply) {
    if (reply == null) {
      Intrinsics.checkNotNullParameter(null, "reply");
      throw null;
    }
    final String id = reply.getId();
    // A reply without an id fails here, since id is what the diff callback matches rows on.
    if (id == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    this.id = id;
    this.avatarUrl = ChatUtils.thumbnail(reply.getFrom().getProfilePhoto());
    this.authorName = reply.getFrom().getName();
    this.text = reply.getText();
    this.time = DateFormat.format("MM月dd日 HH:mm", reply.getCreatedAt()).toString();
    this.comment = comment;
    this.reply = reply;
    this.author = reply.getFrom();
  }
}
