/*
 * Renders a feed as a RecyclerView ListAdapter with three row kinds: a notification header,
 * text-only emoji posts, and posts with a nine-slot image grid. getItemViewType picks the kind
 * from the PostItem, onCreateViewHolder inflates the layout and calls setUp once, and
 * onBindViewHolder passes the item and the shared Listener to bind. Each post holder owns one
 * TimelineState holding the bound post, the like status and a disposable set; bind clears that set
 * before starting a new like lookup, and detaching the row clears it too. Comment, avatar, more
 * and image taps either navigate through NavController or call the Listener.
 */
package app.timeline;

import kotlin.collections.CollectionsKt;
import app.util.ChatUtils;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.data.firebase.PostApi;
import app.data.firebase.PostRepository;
import app.data.firebase.RemoteDataSource;
import app.data.firebase.UserRepository;
import app.detect.ObjectJsonKt;
import app.feed.sort.PostCommentsFragmentArgs;
import app.fragment.ImageFragmentArgs;
import app.model.Image;
import app.model.Notification;
import app.model.FeedPost;
import app.model.UserProfile;
import app.tracking.Analytics;

import com.google.android.material.button.MaterialButton;
import com.zero.zerodate.R;
import com.zero.zerodate.common.view.ClipOutlineImageView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.EmptyList;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import androidx.navigation.Navigation;
import app.util.StringHelper;
import io.reactivex.disposables.Disposable;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class TimelineAdapter extends ListAdapter<PostItem, TimelineAdapter.BaseHolder> {
  /**
   * Base row with empty bind and setUp, so HeaderHolder needs no setUp while post rows override
   * both.
   */
  public static class BaseHolder extends RecyclerView.ViewHolder {

    public BaseHolder(View view) {
      super(view);
    }

    public void bind(PostItem item, Listener listener) {
    }

    public void setUp() {
    }
  }

  /**
   * Header row summarising unread notifications: the first sender's avatar, a count message, and a
   * tap target that opens the notifications screen.
   */
  public static class HeaderHolder extends BaseHolder {
    public final ConstraintLayout notificationsView;
    public final ImageView avatarView;
    public TextView messageView;

    public HeaderHolder(View view) {
      super(view);
      notificationsView = (ConstraintLayout) view.findViewById(R.id.unread_notifications_view);
      ClipOutlineImageView avatar = (ClipOutlineImageView) view.findViewById(R.id.unread_avatar_view);
      Intrinsics.checkNotNullExpressionValue(avatar, "itemView.unread_avatar_view");
      avatarView = avatar;
      TextView message = (TextView) view.findViewById(R.id.unread_message_view);
      Intrinsics.checkNotNullExpressionValue(message, "itemView.unread_message_view");
      messageView = message;
    }

    /**
     * The item's list slot holds notifications here; a null list or an empty one throws,
     * because the header needs a first entry.
     */
    @Override public void bind(PostItem item, Listener listener) {
      // The item carries notifications rather than a post here; getItemViewType routes only
      // post-less items to this holder.
      List<Notification> notifications = item.getNotifications();
      if (notifications == null) {
        Intrinsics.throwNpe();
        throw null;
      }
      if (notifications.isEmpty()) {
        throw new NoSuchElementException("List is empty.");
      }
      Notification notification = notifications.get(0);

      // Shows the thumbnail of the first notification sender's profile photo; the other senders
      // are not shown.
      ChatUtils.loadImage(
          avatarView, ChatUtils.thumbnail(notification.getFrom().getProfilePhoto()), null);

      TextView messageView = this.messageView;

      View view = this.itemView;
      Intrinsics.checkNotNullExpressionValue(view, "itemView");

      // The count is the full list size, not just the first entry; for example, three
      // notifications format notifications_message with "3".
      messageView.setText(
              view.getResources().getString(R.string.notifications_message, String.valueOf(item.getNotifications().size())
          ));

      // A new listener replaces the old one on every bind, and it always navigates to the same
      // destination whatever the item holds.
      notificationsView.setOnClickListener(new View.OnClickListener() {
        @Override public final void onClick(View view) {
          View holderView = HeaderHolder.this.itemView;
          Intrinsics.checkNotNullExpressionValue(holderView, "itemView");
          Navigation.findNavController(holderView)
              .navigate(R.id.action_explore_fragment_to_new_post_notifications_fragment, new Bundle(), null);
        }
      });
    }
  }

  /**
   * Shared post row that binds the author, relative time, like and comment counts and the like
   * state, and wires the comment, avatar and more buttons. setUp must have created state before
   * the first bind.
   */
  public static class PostHolder extends BaseHolder {
    public final MaterialButton commentButton;
    public final ImageView avatarView;
    public final TextView nameView;
    public final TextView contentView;
    public final TextView timeView;
    public final View moreButton;
    public final View likeButtonLoader;
    /**
     * Read for the current user when the comment button is tapped, both for the limited check and
     * for the limited-user dialog.
     */
    public final RemoteDataSource userGateway;
    /**
     * Handed to the TimelineState in setUp, which uses it to fetch the current user's like for the
     * bound post.
     */
    public final PostApi postGateway;
    /**
     * Host fragment used only to show the limited-user dialog.
     */
    public final Fragment fragment;
    public final MaterialButton likeButton;
    /**
     * Null until setUp runs; bind and the detach listener report a missing state as an
     * uninitialized "presenter".
     */
    public TimelineState state;

    public PostHolder(RemoteDataSource userGateway, PostApi postGateway, Fragment fragment,
        View view) {
      super(view);
      this.userGateway = userGateway;
      this.postGateway = postGateway;
      this.fragment = fragment;

      View child = view.findViewById(R.id.avatar_view);
      Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.avatar_view)");
      this.avatarView = (ImageView) child;
      child = view.findViewById(R.id.name_view);
      Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.name_view)");
      this.nameView = (TextView) child;
      child = view.findViewById(R.id.content_view);
      Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.content_view)");
      this.contentView = (TextView) child;
      child = view.findViewById(R.id.time_view);
      Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.time_view)");
      this.timeView = (TextView) child;
      child = view.findViewById(R.id.comment_button);
      Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.comment_button)");
      this.commentButton = (MaterialButton) child;
      child = view.findViewById(R.id.like_button);
      Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.like_button)");
      this.likeButton = (MaterialButton) child;
      child = view.findViewById(R.id.like_button_loader);
      Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.like_button_loader)");
      this.likeButtonLoader = child;
      child = view.findViewById(R.id.more_button);
      Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.more_button)");
      this.moreButton = child;
    }

    /**
     * Icon tint and label colour both switch to colorPrimary, so the two parts of the button never
     * disagree.
     */
    public final void highlightLikeButton(){
      this.likeButton.setIconTintResource(R.color.colorPrimary);

      MaterialButton likeButton = this.likeButton;

      View view = this.itemView;
      Intrinsics.checkNotNullExpressionValue(view, "itemView");
      likeButton.setTextColor(view.getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Same as highlightLikeButton but with doveGray; the own-post branch of bind uses this.
     */
    public final void unhighlightLikeButton(){
      this.likeButton.setIconTintResource(R.color.doveGray);

      MaterialButton likeButton = this.likeButton;

      View view = this.itemView;
      Intrinsics.checkNotNullExpressionValue(view, "itemView");
      likeButton.setTextColor(view.getResources().getColor(R.color.doveGray));
    }

    /**
     * Shows the loader, paints icon and label with the clear colour so the button looks empty, and
     * disables it so taps are ignored.
     */
    public final void hideLikeButton(){
      ChatUtils.setGone(this.likeButtonLoader, false);
      this.likeButton.setIconTintResource(R.color.clear);

      MaterialButton likeButton = this.likeButton;

      View view = this.itemView;
      Intrinsics.checkNotNullExpressionValue(view, "itemView");
      likeButton.setTextColor(view.getResources().getColor(R.color.clear));
      this.likeButton.setEnabled(false);
    }

    /**
     * Restores only the loader and the enabled flag; the colours stay clear until
     * highlightLikeButton or unhighlightLikeButton runs.
     */
    public final void showLikeButton(){
      ChatUtils.setGone(this.likeButtonLoader, true);
      this.likeButton.setEnabled(true);
    }

    @Override public void bind(PostItem postItem, Listener listener) {
      FeedPost post = postItem.getPost();
      // Post rows must carry a post; an item without one reaching this holder throws.
      if (post == null) {
        Intrinsics.throwNpe();
        throw null;
      }

      TimelineState state = this.state;
      if (state == null) {
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
      }
      // Same call as on window detach, made before state.post is replaced so that work started
      // for the previous post is handled first.
      state.disposables.clear();
      state.post = post;

      // The more button is hidden unless the item is expanded.
      ChatUtils.setGone(moreButton, !postItem.isExpanded());
      ChatUtils.loadImage(
          avatarView, ChatUtils.thumbnail(post.getUser().getProfilePhoto()), null);

      nameView.setText(post.getUser().getName());

      TextView timeView = this.timeView;
      long createdAt = post.getCreatedAt();
      Date date = new Date(createdAt);
      View view = this.itemView;
      Intrinsics.checkNotNullExpressionValue(view, "itemView");
      Context context = view.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
      // Shows a relative span with minute resolution plus the time of day; once the post is more
      // than a week old, DateUtils shows an absolute date instead.
      timeView.setText(
          DateUtils.getRelativeDateTimeString(
              context,
              date.getTime(),
              DateUtils.MINUTE_IN_MILLIS,
              DateUtils.WEEK_IN_MILLIS,
              0
          ).toString());

      // formatCount turns zero into no label, so a post with no likes shows only the icon, while
      // 12 likes shows "12".
      int likesCount = post.getLikesCount();
      this.likeButton.setText(formatCount(likesCount));

      Integer commentsCount = post.getCommentsCount();

      // A null comment count is treated as zero, which formatCount then turns into no label.
      int commentsCountInt = 0;
      if (commentsCount != null){
        commentsCountInt = (int)commentsCount;

      }else {
        commentsCountInt = 0;
      }

      this.commentButton.setText(formatCount(commentsCountInt));
      // A fresh like listener is attached on every bind, bound to this holder and so to its shared
      // state.
      this.likeButton.setOnClickListener(new LikeClickListener(this));

      TimelineState likeState = this.state;
      if (likeState == null) {
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
      }
      // Compares the signed-in user's id with the author's id of the post just stored in the
      // state.
      String currentUserId = likeState.getCurrentUser().getId();
      FeedPost presentedPost = likeState.post;
      if (presentedPost == null) {
        Intrinsics.throwUninitializedPropertyAccessException("post");
        throw null;
      }
      // Own posts cannot be liked, so no like is loaded for them
      if (Intrinsics.areEqual(currentUserId, presentedPost.getUser().getId())) {
        // Own posts end with a grey button, no like and likeLoaded true, and no request is made.
        likeState.holder.unhighlightLikeButton();
        likeState.like = null;
        likeState.likeLoaded = true;
      } else {
        PostApi postGateway = likeState.postGateway;
        String userId = likeState.getCurrentUser().getId();
        FeedPost likedPost = likeState.post;
        if (likedPost == null) {
          Intrinsics.throwUninitializedPropertyAccessException("post");
          throw null;
        }
        // Both handlers get the state. The handle joins likeState.disposables, the same object
        // touched at the next bind or detach.
        Disposable disposable = postGateway.getLike(userId, likedPost.getId())
            .subscribe(new LoadLikeSuccess<>(likeState), new LoadLikeError<>(likeState));
        Intrinsics.checkNotNullExpressionValue(disposable, "postGateway.getLike(\u2026eDidGet = true\n        })");
        // Joining the set means the next clear() at rebind or detach reaches this lookup as well.
        likeState.disposables.add(disposable);
      }

      // Action codes: 0 opens comments using this holder, while 1 and 2 forward to the adapter
      // Listener, which may be null.
      this.commentButton.setOnClickListener(new PostHolder.PostClickListener(0, this, post));
      this.avatarView.setOnClickListener(new PostHolder.PostClickListener(1, listener, post));
      this.moreButton.setOnClickListener(new PostHolder.PostClickListener(2, listener, post));
    }

    /**
     * Called by onCreateViewHolder right after construction, before any bind.
     */
    @Override
    public void setUp() {
      // One state per holder, created once and reused across every post later bound to it.
      TimelineState state = new TimelineState(this, this.userGateway, this.postGateway);
      this.state = state;

      // Attaching does nothing; only detaching reaches the state's disposables.
      this.itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View view) {
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
          // The field is read at detach time, so the clear reaches whatever state setUp installed
          // on this holder.
          TimelineState attachedState = TimelineAdapter.PostHolder.this.state;
          if (attachedState == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
          }
          attachedState.disposables.clear();
        }
      });
    }

    /**
     * Returns null for zero so no text is shown, otherwise the decimal count; for example, 7 gives
     * "7".
     */
    public final String formatCount(int count) {
      return count == 0 ? null : String.valueOf(count);
    }

    /**
     * One listener class for three buttons: action picks the branch, target is the PostHolder for
     * 0 or the Listener for 1 and 2, and post is the post bound at that time.
     */
    public static final class PostClickListener implements View.OnClickListener {
      public PostClickListener(int action, Object target, Object post) {
        this.action = action;
        this.target = target;
        this.post = post;
      }

      @Override
      public final void onClick(View clicked) {
        int action = this.action;


        UserProfile user;
        switch(action) {
          case 0:
            // getCurrentUser must be non-null here; it is read again in the limited branch.
            user = ((PostHolder)this.target).userGateway.getCurrentUser();
            if (user == null) {
              Intrinsics.throwNpe();
              throw null;
            }

            // Limited users get showLimitedUserDialog and a logged ShowWarningMessageComment event instead of opening
            // the comments screen.
            if (user.isLimited()) {
              PostHolder holder = (PostHolder)this.target;
              Fragment fragment = holder.fragment;
              user = holder.userGateway.getCurrentUser();
              if (user == null) {
                Intrinsics.throwNpe();
                throw null;
              }

              ChatUtils.showLimitedUserDialog(fragment, user);
              Analytics.holder.getInstance().logEvent(Analytics.Event.ShowWarningMessageComment);
            } else {
              // The post is passed to the comments screen as JSON inside the navigation arguments.
              String json = ObjectJsonKt.object2json((FeedPost)this.post);
              View itemView = ((PostHolder)this.target).itemView;
              Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
              // The title embeds the comment count; for example, 4 comments formats
              // title_post_comments with "4".
              String title = itemView.getResources()
                      .getString(R.string.title_post_comments, String.valueOf(((FeedPost)this.post).getCommentsCount()));
              Intrinsics.checkNotNullExpressionValue(title, "itemView.resources.getSt\u2026commentsCount.toString())");
              PostCommentsFragmentArgs args = new PostCommentsFragmentArgs(json, title);

              View holderView = ((PostHolder)this.target).itemView;
              Intrinsics.checkNotNullExpressionValue(holderView, "itemView");
              NavController navController = Navigation.findNavController(holderView);
              Intrinsics.checkNotNullExpressionValue(navController, "Navigation.findNavController(this)");
              navController.navigate(
                      R.id.action_timeline_fragment_to_post_comments_fragment,
                      args.toBundle(),
                      null
              );
            }
            return;
          case 1: {
            Listener listener = (Listener)this.target;
            // With no Listener set on the adapter, avatar and more taps are dropped silently.
            if (listener != null) {
              listener.onAvatarClick((FeedPost)this.post);
            }
            return;
          }
          case 2: {
            Listener listener = (Listener)this.target;
            if (listener != null) {
              listener.onMoreClick((FeedPost)this.post);
            }
            return;
          }
          default:
            // throw null raises a NullPointerException for any action code other than the three
            // that bind creates.
            throw null;
        }
      }

      public final int action;
      /**
       * Typed as Object, so each branch casts it; pairing an action with the wrong target kind
       * throws ClassCastException.
       */
      public final Object target;
      public final Object post;
    }
  }

  /**
   * Receives avatar and more taps from post rows; the timeline presenters implement it.
   */
  public interface Listener {
    void onAvatarClick(FeedPost post);

    void onMoreClick(FeedPost post);

  }

  /**
   * Row for emoji posts (view type 0); it adds the trimmed text on top of the shared post binding.
   */
  public static final class TextPostHolder extends PostHolder {
    public TextPostHolder(RemoteDataSource userGateway, PostApi postGateway, Fragment fragment,
        View view) {
      super(userGateway, postGateway, fragment, view);
    }

    @Override public void bind(PostItem item, Listener listener) {
      super.bind(item, listener);
      TextView content = this.contentView;
      FeedPost post = item.getPost();
      String trimmed;
      if (post != null) {
        String text = post.getText();
        if (text != null) {
          trimmed = StringsKt.trim((CharSequence) text).toString();
          if (trimmed != null) {
            content.setText(trimmed);
            return;
          }
        }
      }

      // A null post or null text sets null, which clears the view so a reused row does not keep
      // the previous post's text.
      trimmed = null;
      content.setText(trimmed);
    }
  }

  /**
   * Row for non-emoji posts: optional text plus up to nine images laid out three per row.
   */
  public static final class ImagePostHolder extends PostHolder {
    public final View imagesContainer;
    public final ImageView image20View;
    public final ImageView image00View;
    public final ImageView image01View;
    public final ImageView image02View;
    public final ImageView image10View;
    public final ImageView image11View;
    public final ImageView image12View;
    public final ImageView image21View;
    public final ImageView image22View;
    /**
     * Built on first use, in fill order image00, image10, image20, then the 01 and 02 groups, so
     * slot index / 3 gives the row.
     */
    public final Lazy imageViews;

    public ImagePostHolder(RemoteDataSource userGateway, PostApi postGateway, Fragment fragment,
        View view) {
      super(userGateway, postGateway, fragment, view);
      View child = view.findViewById(R.id.image00);
      Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.image00)");
      this.image00View = (ImageView) child;
      child = view.findViewById(R.id.image10);
      Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.image10)");
      this.image10View = (ImageView) child;
      child = view.findViewById(R.id.image20);
      Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.image20)");
      this.image20View = (ImageView) child;
      child = view.findViewById(R.id.image01);
      Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.image01)");
      this.image01View = (ImageView) child;
      child = view.findViewById(R.id.image11);
      Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.image11)");
      this.image11View = (ImageView) child;
      child = view.findViewById(R.id.image21);
      Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.image21)");
      this.image21View = (ImageView) child;
      child = view.findViewById(R.id.image02);
      Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.image02)");
      this.image02View = (ImageView) child;
      child = view.findViewById(R.id.image12);
      Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.image12)");
      this.image12View = (ImageView) child;
      child = view.findViewById(R.id.image22);
      Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.image22)");
      this.image22View = (ImageView) child;
      child = view.findViewById(R.id.images_container);
      Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.images_container)");
      this.imagesContainer = child;
      this.imageViews = LazyKt.lazy(new ImageViewsProvider());
    }

    @Override public void bind(PostItem item, Listener listener) {
      super.bind(item, listener);
      FeedPost post = item.getPost();
      if (post == null) {
        Intrinsics.throwNpe();
        throw null;
      }

      String text = post.getText();
      // Only non-empty text is set; in both branches setGone gets the opposite of that check.
      if (text != null && ((CharSequence)text).length() > 0) {
        boolean cond = false;
        this.contentView.setText((CharSequence)StringsKt.trim((CharSequence) text).toString());
        ChatUtils.setGone(this.contentView, cond);
      } else {
        boolean cond = true;
        ChatUtils.setGone(this.contentView, cond);
      }

      List<Image> images = post.getImages();
      // A null image list is treated as empty, which also hides the whole image container.
      List list = images == null ? EmptyList.INSTANCE : images;

      // Rows needed, rounded up: 4 images give (4 + 2) / 3 = 2 rows, 3 give 1, and 0 give 0.
      int rows = (list.size() + 2) / 3;
      ChatUtils.setGone(this.imagesContainer, list.isEmpty());
      Collection collection = this.getImageViews();
      // Visits all nine slots, not just the filled ones, so views left over from an earlier post
      // are reset.
      Iterator iterator = new IntRange(0, collection.size() - 1).iterator();

      while (iterator.hasNext()) {
        int index = ((IntIterator) iterator).nextInt();
        if (index >= list.size()) {
          // Empty slots in a used row become INVISIBLE and keep their space, while slots in unused
          // rows are gone; with 4 images, slot 5 (row 1) is invisible and slot 6 (row 2) is gone.
          if (index / 3 < rows) {
            this.getImageViews().get(index).setVisibility(View.INVISIBLE);
          } else {
            ChatUtils.setGone(this.getImageViews().get(index), true);
          }

          // Clearing the drawable and the listener stops a reused view from showing or opening the
          // previous post's image.
          this.getImageViews().get(index).setImageDrawable(null);
          this.getImageViews().get(index).setOnClickListener(null);
          continue;
        }

        Image image = (Image) list.get(index);
        ImageView imageView = this.getImageViews().get(index);
        // Posts created less than ten seconds ago load the original path
        String path = ChatUtils.toTimestamp(new Date()) - post.getCreatedAt() < 10000
            ? image.getPath()
            : ChatUtils.thumbnail(image.getPath());
        // Un-hides slots that an earlier bind with fewer images set gone.
        ChatUtils.setGone(imageView, false);
        ChatUtils.loadImage(imageView, path, null);
        // A tap opens the image's full path, even when the slot shows a thumbnail.
        imageView.setOnClickListener(new ImagePostHolder.ImageClickListener(image, this, list, rows, post));
      }


    }

    /**
     * Returns the nine grid views in fill order; the first call builds the list through the lazy
     * provider.
     */
    public final List<ImageView> getImageViews() {
      return (List)this.imageViews.getValue();
    }

    /**
     * Opens the image screen and passes the image's path in the bundle under the "path" key.
     */
    public static final class ImageClickListener implements View.OnClickListener {
      public ImageClickListener(Image image, ImagePostHolder holder, List list, int rows, FeedPost post) {
        this.image = image;
        this.holder = holder;
      }

      @Override
      public final void onClick(View clicked) {
        ImageFragmentArgs args = new ImageFragmentArgs(this.image.getPath());
        View itemView = this.holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        NavController navController = Navigation.findNavController(itemView);
        Bundle bundle = new Bundle();
        bundle.putString("path", args.path);

        try {
          // NavController throws IllegalArgumentException when the action is not available from
          // the current destination, for example after a quick second tap has already left the
          // timeline; such taps are ignored.
          navController.navigate(R.id.action_timeline_fragment_to_image_fragment, bundle, null);
        } catch (IllegalArgumentException ignored) {
        }
      }

      public final TimelineAdapter.ImagePostHolder holder;
      public final Image image;
    }

    /**
     * The lazy initializer is an inner class, and invoke runs only at the first getImageViews
     * call, after the constructor has assigned all nine fields.
     */
    final class ImageViewsProvider extends Lambda<List<? extends ImageView>> implements Function0<List<? extends ImageView>> {

      ImageViewsProvider() {
        super(0);
      }

      @Override
      public final List<ImageView> invoke() {
        return CollectionsKt.listOf(image00View, image10View, image20View, image01View, image11View, image21View, image02View, image12View, image22View);
      }
    }

  }

  /**
   * Each adapter creates its own UserRepository and PostRepository and hands the same pair to
   * every post holder it creates; PostDiffCallback decides which rows change when a list is
   * submitted.
   */
  public TimelineAdapter(Fragment fragment) {
    super(new PostDiffCallback());
    this.fragment = fragment;
    this.userGateway = new UserRepository();
    this.postGateway = new PostRepository();
  }

  /**
   * Returns 0 for emoji posts, 1 for other posts, and 2 for items without a post, which become the
   * notification header.
   */
  @Override
  public int getItemViewType(int position) {
    FeedPost post = getItem(position).getPost();
    if (post != null) {
      if (post.isEmoji()) {
        return 0;
      }
      return 1;
    }
    return 2;
  }

  @Override
  public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (parent == null) {
      Intrinsics.checkNotNullParameter(null, "parent");
      throw null;
    }

    BaseHolder holder = null;
    // Type 0 gets TextPostHolder with the emoji layout, type 1 gets ImagePostHolder, and any other
    // value gets the header layout.
    if (viewType == 0) {
      View view = StringHelper.inflate(parent, R.layout.item_timeline_emoji, parent, false);
      RemoteDataSource userGateway = this.userGateway;
      PostApi postGateway = this.postGateway;
      Fragment fragment = this.fragment;
      Intrinsics.checkNotNullExpressionValue(view, "view");
      holder = new TextPostHolder(userGateway, postGateway, fragment, view);
    } else if (viewType == 1) {
      View view = StringHelper.inflate(parent, R.layout.item_timeline_other, parent, false);
      RemoteDataSource userGateway = this.userGateway;
      PostApi postGateway = this.postGateway;
      Fragment fragment = this.fragment;
      Intrinsics.checkNotNullExpressionValue(view, "view");
      holder = new ImagePostHolder(userGateway, postGateway, fragment, view);
    } else {

      View view = StringHelper.inflate(
              parent,
              R.layout.item_explore_header_view,
              parent,
              false
      );
      Intrinsics.checkNotNullExpressionValue(view, "view");
      holder = new HeaderHolder(view);
    }

    // setUp runs before any bind; PostHolder.bind throws if its state was never created.
    holder.setUp();
    return holder;
  }

  @Override
  public void onBindViewHolder(BaseHolder holder, int position) {
    if (holder == null) {
      Intrinsics.checkNotNullParameter(null, "holder");
      throw null;
    } else {
      // The listener field is read at every bind, so a Listener set after the holders were created
      // still reaches rows bound later.
      PostItem item = getItem(position);
      Intrinsics.checkNotNullExpressionValue(item, "vm");
      holder.bind(item, listener);
    }
  }

  /**
   * Public and mutable; while it is null, avatar and more taps on post rows do nothing.
   */
  public TimelineAdapter.Listener listener;
  public final Fragment fragment;
  public final PostApi postGateway;
  public final RemoteDataSource userGateway;
}
