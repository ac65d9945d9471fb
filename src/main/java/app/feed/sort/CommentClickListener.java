/*
 * One listener class serves three taps on a comment row, chosen by action; what target and item
 * hold changes with it.
 */
package app.feed.sort;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;


import com.zero.zerodate.R;

/**
 * A tap on a comment row (0: the row, 1: its more button, 2: its avatar, which opens the author's
 * profile).
 */
public final class CommentClickListener implements View.OnClickListener {
    /**
     * For action 2 target is the CommentItem and item the view holder; for any other action target
     * is the CommentAdapter and item the CommentItem.
     */
    public final int action;
    public final Object target;
    public final Object item;

    public CommentClickListener(int action, Object target, Object item) {
        this.action = action;
        this.target = target;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (action == 2) {
            CommentItem comment = (CommentItem) target;
            Bundle bundle = new Bundle();
            bundle.putString("otherId", comment.author.getId());
            bundle.putString("userName", comment.author.getName());
            Navigation.findNavController(((CommentAdapter.CommentViewHolder) item).itemView)
                    .navigate(R.id.action_post_comments_fragment_to_resume_fragment, bundle);
            return;
        }
        // Every action other than 2 lands here; with no adapter listener set the tap is ignored.
        CommentAdapter.CommentAdapterListener listener = ((CommentAdapter) target).listener;
        if (listener == null) {
            return;
        }
        if (action == 0) {
            listener.onCommentClick((CommentItem) item);
        } else {
            // Any action other than 0, not only 1, is sent to onMoreClick.
            listener.onMoreClick((CommentItem) item);
        }
    }
}
