/*
 * Tells the list adapter which CommentItem rows are the same entry (equal id) and whether that
 * entry's shown content changed (equal id, text and time). A change to only the author's name or
 * avatar is therefore not rebound.
 */
package app.feed.sort;

import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;

public final class CommentDiffCallback extends DiffUtil.ItemCallback {
  @Override
  public boolean areContentsTheSame(final Object oldItem, final Object newItem) {
    final CommentItem oldComment = (CommentItem)oldItem;
    final CommentItem newComment = (CommentItem)newItem;
    return Intrinsics.areEqual(oldComment.id, newComment.id) && Intrinsics.areEqual(oldComment.text, newComment.text) && Intrinsics.areEqual(oldComment.time, newComment.time);
  }

  @Override
  public boolean areItemsTheSame(final Object oldItem, final Object newItem) {
    final CommentItem oldComment = (CommentItem)oldItem;
    final CommentItem newComment = (CommentItem)newItem;
    return Intrinsics.areEqual(oldComment.id, newComment.id);
  }
}
