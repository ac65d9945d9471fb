/*
 * A dialog click listener that asks the fragment's presenter to delete the stored post on any
 * button press; it ignores which button was pressed.
 */
package app.presenter;

import android.content.DialogInterface;

import app.model.FeedPost;

import com.zero.zerodate.explore.ExploreFragment;

public final class DeletePostListener implements DialogInterface.OnClickListener {
   public final ExploreFragment fragment;
   public final FeedPost post;

   public DeletePostListener(ExploreFragment fragment, FeedPost post) {

      this.fragment = fragment;
      this.post = post;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      ExploreFragment.getPresenter(this.fragment).deletePost(this.post);
   }
}
