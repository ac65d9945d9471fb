/*
 * Shows one row per notification in a RecyclerView, driven by a ListAdapter whose list changes are
 * compared by NotificationDiffCallback. onCreateViewHolder inflates the row layout and wraps it in
 * a ViewHolder, which looks up the row's child views once. onBindViewHolder then fills those views
 * from the notification at that position: sender avatar, title, time, a post preview and a like or
 * text marker. Each bind attaches a fresh PostClickListener, so a tap opens the detail screen for
 * that row's post.
 */
package app.notifications.ui;

import app.util.ChatUtils;
import app.util.StringHelper;

import kotlin.collections.CollectionsKt;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zero.zerodate.R;
import com.zero.zerodate.common.view.ClipOutlineImageView;

import app.model.Image;
import app.model.Notification;


import androidx.recyclerview.widget.ListAdapter;

import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * The diff callback passed to the list base class decides which rows are rebound when a new list
 * is submitted.
 */
public final class NotificationAdapter extends ListAdapter {
    public NotificationAdapter() {
        super(new NotificationDiffCallback());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent fails here with an exception before any layout is inflated.
        if (parent == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        }
        // Not attached to the parent yet; RecyclerView adds the row itself.
        View itemView = StringHelper.inflate(parent, R.layout.item_post_notification, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder holder1 = (ViewHolder) holder;
        if (holder1 == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }
        // getItem reads from the list last submitted to this adapter, so the position must be
        // valid for that list.
        Notification notification = (Notification) getItem(position);
        Intrinsics.checkNotNullExpressionValue(notification, "notification");
        ClipOutlineImageView avatarView = holder1.avatarView;
        Intrinsics.checkNotNullExpressionValue(avatarView, "avatarView");
        // The sender's profile photo is loaded through its thumbnail path into the clipped avatar
        // view.
        ChatUtils.loadImage(avatarView, ChatUtils.thumbnail(notification.getFrom().getProfilePhoto()), null);
        TextView nameView = holder1.nameView;
        Intrinsics.checkNotNullExpressionValue(nameView, "nameView");
        View itemView = holder1.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        Context context = itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        // The title needs a Context, which is taken from the row view, presumably to resolve
        // resources.
        nameView.setText(notification.getTitle(context));
        TextView timeView = holder1.timeView;
        Intrinsics.checkNotNullExpressionValue(timeView, "timeView");
        // Date reads createdAt as milliseconds since the epoch, so the stored value must use that
        // unit.
        final Date date = new Date(notification.getCreatedAt());
        View itemView2 = holder1.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView2, "itemView");
        Context context2 = itemView2.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "itemView.context");
        timeView.setText(ChatUtils.formatDate(date, context2));
        // the first post image, if any, replaces the post text
        List<Image> images = notification.getPost().getImages();
        Image firstImage;
        // A null image list and an empty one both leave firstImage null, which sends the row to
        // the text branch.
        if (images != null) {
            firstImage = CollectionsKt.firstOrNull(images);
        } else {
            firstImage = null;
        }
        if (firstImage != null) {
            ImageView postImageView = holder1.postImageView;
            Intrinsics.checkNotNullExpressionValue(postImageView, "postImageView");
            ChatUtils.loadImage(postImageView, ChatUtils.thumbnail(firstImage.getPath()), null);
            ImageView postImageView2 = holder1.postImageView;
            Intrinsics.checkNotNullExpressionValue(postImageView2, "postImageView");
            postImageView2.setVisibility(View.VISIBLE);
            TextView postTextView = holder1.postTextView;
            Intrinsics.checkNotNullExpressionValue(postTextView, "postTextView");
            // INVISIBLE rather than GONE keeps the hidden view's space, so the row layout does
            // not shift between image and text posts.
            postTextView.setVisibility(View.INVISIBLE);
        } else {
            // Setting both visibilities in each branch matters because rows are recycled; a row
            // that last showed an image must hide it again.
            ImageView postImageView3 = holder1.postImageView;
            Intrinsics.checkNotNullExpressionValue(postImageView3, "postImageView");
            postImageView3.setVisibility(View.INVISIBLE);
            TextView postTextView2 = holder1.postTextView;
            Intrinsics.checkNotNullExpressionValue(postTextView2, "postTextView");
            postTextView2.setVisibility(View.VISIBLE);
            TextView postTextView3 = holder1.postTextView;
            Intrinsics.checkNotNullExpressionValue(postTextView3, "postTextView");
            postTextView3.setText(notification.getPost().getText());
        }
        // For a like, only the like icon shows; contentView is made INVISIBLE, keeping its space
        // like the post views above.
        if (notification.isLike()) {
            ImageView likeView = holder1.likeView;
            Intrinsics.checkNotNullExpressionValue(likeView, "likeView");
            likeView.setVisibility(View.VISIBLE);
            TextView contentView = holder1.contentView;
            Intrinsics.checkNotNullExpressionValue(contentView, "contentView");
            contentView.setVisibility(View.INVISIBLE);
        } else if (notification.isText()) {
            ImageView likeView2 = holder1.likeView;
            Intrinsics.checkNotNullExpressionValue(likeView2, "likeView");
            likeView2.setVisibility(View.INVISIBLE);
            TextView contentView2 = holder1.contentView;
            Intrinsics.checkNotNullExpressionValue(contentView2, "contentView");
            contentView2.setVisibility(View.VISIBLE);
            TextView contentView3 = holder1.contentView;
            Intrinsics.checkNotNullExpressionValue(contentView3, "contentView");
            contentView3.setText(notification.getDescription());
        }
        // A new listener on each bind captures this notification, so a recycled row never opens
        // the post of the item it held before.
        holder1.itemView.setOnClickListener(new PostClickListener(holder1, notification));
    }

    /**
     * Holds the row's child views so that binding does not search the view tree again.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ClipOutlineImageView avatarView;
        public final EmojiAppCompatTextView contentView;
        public final ImageView likeView;
        public final EmojiAppCompatTextView nameView;
        public final ImageView postImageView;
        public final EmojiAppCompatTextView postTextView;
        public final TextView timeView;

        /**
         * The inflated layout must contain views with these ids, of these types, or the casts fail
         * when the row is created.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            this.avatarView = (ClipOutlineImageView) itemView.findViewById(R.id.avatar_view);
            this.nameView = (EmojiAppCompatTextView) itemView.findViewById(R.id.name_view);
            this.contentView = (EmojiAppCompatTextView) itemView.findViewById(R.id.content_view);
            this.likeView = (ImageView) itemView.findViewById(R.id.like_view);
            this.timeView = (TextView) itemView.findViewById(R.id.time_view);
            this.postImageView = (ImageView) itemView.findViewById(R.id.post_image_view);
            this.postTextView = (EmojiAppCompatTextView) itemView.findViewById(R.id.post_text_view);
        }
    }
}
