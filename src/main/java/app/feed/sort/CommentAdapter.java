/*
 * Shows a post's comments and replies as RecyclerView rows and diffs each new list with
 * CommentDiffCallback. Each row is a CommentItem. Rows without a reply use the comment layout, and
 * rows with a reply use the reply layout; one CommentViewHolder reads both. Binding fills the
 * avatar, name, text and time, plus the replied-to name where the layout has that view. It then
 * attaches click handlers to the whole row, the more button and the avatar.
 */
package app.feed.sort;

import app.util.ChatUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zero.zerodate.R;

import app.model.Reply;
import app.util.StringHelper;

import androidx.recyclerview.widget.ListAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class CommentAdapter extends ListAdapter
{
  /**
   * Not assigned anywhere in this class, so it holds a value only if something outside sets it.
   */
  public CommentAdapterListener listener;

  public CommentAdapter()
  {
    // Rows are matched by id, and a matched row is rebound only when its id, text or time differs.
    super(new CommentDiffCallback());
  }

  @Override
  public int getItemViewType(final int position)
  {
    // comments without a reply use the comment layout, replies the reply layout
    return (((CommentItem) getItem(position)).reply == null) ? 0 : 1;
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position)
  {
    final CommentViewHolder commentViewHolder = (CommentViewHolder) viewHolder;
    // The cast yields null only for a null holder, which is rejected with an exception before
    // anything is bound.
    if (commentViewHolder == null) {
      Intrinsics.checkNotNullParameter(null, "holder");
      throw null;
    }
    final CommentItem item = (CommentItem) getItem(position);
    Intrinsics.checkNotNullExpressionValue(item, "item");
    ChatUtils.loadImage(commentViewHolder.avatarView, item.avatarUrl, R.drawable.placeholder_user_35);
    commentViewHolder.textView.setText(item.text);
    commentViewHolder.timeView.setText(item.time);
    commentViewHolder.nameView.setText(item.authorName);
    // Only reply rows carry a Reply. Its target user's name goes into repliedNameView, which is
    // null when the inflated layout has no view with that id.
    final Reply reply = item.reply;
    if (reply != null) {
      final TextView repliedNameView = commentViewHolder.repliedNameView;
      if (repliedNameView != null) {
        repliedNameView.setText(reply.getTo().getName());
      }
    }
    // Handlers are recreated on every bind, so each one holds the item now at this position. They
    // are tagged 0, 1 and 2; the first two get the adapter, and the avatar handler gets the holder
    // instead.
    commentViewHolder.itemView.setOnClickListener(new CommentClickListener(0, this, item));
    commentViewHolder.moreButton.setOnClickListener(new CommentClickListener(1, this, item));
    commentViewHolder.avatarView.setOnClickListener(new CommentClickListener(2, item, commentViewHolder));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
    if (viewGroup == null) {
      Intrinsics.checkNotNullParameter(null, "parent");
      throw null;
    }
    CommentViewHolder commentViewHolder;
    // getItemViewType returns 0 for plain comments; any other value inflates the reply layout.
    if (viewType == 0) {
      final View view = StringHelper.inflate(viewGroup, R.layout.item_post_comment, viewGroup, false);
      Intrinsics.checkNotNullExpressionValue(view, "view");
      commentViewHolder = new CommentViewHolder(view);
    }
    else {
      final View view = StringHelper.inflate(viewGroup, R.layout.item_post_comment_reply, viewGroup, false);
      Intrinsics.checkNotNullExpressionValue(view, "view");
      commentViewHolder = new CommentViewHolder(view);
    }
    return commentViewHolder;
  }

  public interface CommentAdapterListener {
    void onCommentClick(final CommentItem item);

    void onMoreClick(final CommentItem item);
  }

  /**
   * Caches a row's child views. Every view except repliedNameView must exist in the inflated
   * layout, or construction fails with an exception.
   */
  public static final class CommentViewHolder extends RecyclerView.ViewHolder {
    public final ImageView avatarView;
    public final TextView nameView;
    public final TextView repliedNameView;
    public final TextView textView;
    public final View moreButton;
    public final TextView timeView;

    public CommentViewHolder(final View view) {
      super(view);
      final View avatar = view.findViewById(R.id.avatar_view);
      Intrinsics.checkNotNullExpressionValue(avatar, "itemView.findViewById(R.id.avatar_view)");
      this.avatarView = (ImageView)avatar;
      final View name = view.findViewById(R.id.name_view);
      Intrinsics.checkNotNullExpressionValue(name, "itemView.findViewById(R.id.name_view)");
      this.nameView = (TextView)name;
      // Looked up without a check so the same holder serves both layouts; it stays null where the
      // layout lacks that view.
      this.repliedNameView = (TextView)view.findViewById(R.id.replied_name_view);
      final View text = view.findViewById(R.id.text_view);
      Intrinsics.checkNotNullExpressionValue(text, "itemView.findViewById(R.id.text_view)");
      this.textView = (TextView)text;
      final View more = view.findViewById(R.id.more_button);
      Intrinsics.checkNotNullExpressionValue(more, "itemView.findViewById(R.id.more_button)");
      this.moreButton = more;
      final View time = view.findViewById(R.id.time_view);
      Intrinsics.checkNotNullExpressionValue(time, "itemView.findViewById(R.id.time_view)");
      this.timeView = (TextView)time;
    }
  }
}
