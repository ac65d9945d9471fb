package app.feed.sort;

import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;

/**
 * Rows match by id. Contents compare only id, text and time, so a changed name or avatar alone
 * does not rebind the row.
 */
public final class CommentDiffCallback extends DiffUtil.ItemCallback {
  @Override
  public boolean areContentsTheSame(final Object o, final Object o2) {
    final CommentItem t = (CommentItem)o;
    final CommentItem t2 = (CommentItem)o2;
    return Intrinsics.areEqual(t.id, t2.id) && Intrinsics.areEqual(t.text, t2.text) && Intrinsics.areEqual(t.time, t2.time);
  }

  @Override
  public boolean areItemsTheSame(final Object o, final Object o2) {
    final CommentItem t = (CommentItem)o;
    final CommentItem t2 = (CommentItem)o2;
    return Intrinsics.areEqual(t.id, t2.id);
  }
}
