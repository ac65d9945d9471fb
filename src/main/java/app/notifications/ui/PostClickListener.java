/*
 * Handles a tap on a notification row by opening the detail screen for the notification's post. It
 * builds the navigation arguments from the post id and navigates via the NavController that it
 * finds from the row's view.
 */
package app.notifications.ui;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;

import com.zero.zerodate.R;

import app.model.Notification;
import app.post.ui.PostDetailFragmentArgs;

import androidx.navigation.Navigation;

import kotlin.jvm.internal.Intrinsics;

public final class PostClickListener implements View.OnClickListener {
    public final NotificationAdapter.ViewHolder holder;
    /**
     * Fixed when the row is bound, so the tap navigates to this notification's post.
     */
    public final Notification notification;

    @Override
    public final void onClick(View view) {
        // Only postId is copied into the bundle below; the destination reads it under the key
        // "postId".
        final PostDetailFragmentArgs args =
            new PostDetailFragmentArgs(notification.getPost().getId());
        View itemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        // The controller is found by walking up from the row view, so the list must be shown
        // inside a navigation host.
        NavController controller = Navigation.findNavController(itemView);
        final Bundle bundle = new Bundle();
        bundle.putString("postId", args.postId);
        controller.navigate(R.id.action_post_notifications_fragment_to_post_detail_fragment, bundle, null);
    }

    public PostClickListener(NotificationAdapter.ViewHolder holder, Notification notification) {
        this.holder = holder;
        this.notification = notification;
    }
}
