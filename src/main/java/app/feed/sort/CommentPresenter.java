/*
 * Drives the comment screen for one post: it keeps the last known comments list, turns it into
 * display rows and asks the view to show them. Loading, adding, replying and deleting each call
 * PostApi and bind the request to the view's lifecycle. On success the presenter updates the local
 * list, or a reply in place, and calls renderComments again, so every change rebuilds all rows.
 * Indicators are shown before a request and hidden on both its success and error paths.
 */
package app.feed.sort;

import app.util.ChatUtils;

import kotlin.collections.CollectionsKt;
import com.zero.zerodate.R;

import app.data.firebase.ApiService;
import app.data.firebase.CloudRepository;
import app.data.firebase.PostApi;
import app.data.firebase.PostRepository;
import app.model.ApiMessage;
import app.model.Comment;
import app.model.FeedPost;
import app.model.Reply;
import app.model.Report;
import app.model.UserProfile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class CommentPresenter implements CommentActions {
  /**
   * The last list rendered. It starts empty, and while it is empty loadComments fetches from the
   * server.
   */
  public List<Comment> comments;
  public final PostApi postApi;
  public final FeedPost post;
  public final CommentView view;

  public CommentPresenter(final CommentView view, final FeedPost post) {
    if (post == null) {
      Intrinsics.checkNotNullParameter(null, "post");
      throw null;
    }
    this.view = view;
    this.post = post;
    this.postApi = new PostRepository();
    this.comments = (List)EmptyList.INSTANCE;
  }

  /**
   * Throws a NullPointerException when the API holder is unset or no user is signed in, so every
   * action that calls it needs a current user.
   */
  public final UserProfile getCurrentUser() {
    final CloudRepository instance = CloudRepository.INSTANCE;
    if (ApiService.apiHolder == null) {
      throw null;
    }
    final UserProfile userProfile = instance.currentUser;
    if (userProfile == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    return userProfile;
  }

  /**
   * Rows are emitted per comment: first the comment itself, then its non-deleted replies in
   * getSortedReplies order. For example, comment A with replies r1 (deleted) and r2 yields the
   * rows A and A/r2, so a reply flagged deleted disappears on the next render.
   */
  public final void renderComments(final List<Comment> comments) {
    this.comments = comments;
    final Collection list = new ArrayList();
    for (final Comment comment : comments) {
      final List commentRow = CollectionsKt.listOf(new CommentItem(comment));
      final Iterable<Reply> sortedReplies = comment.getSortedReplies();
      final ArrayList<Reply> replies = new ArrayList<>();
      for (final Reply next : sortedReplies) {
        if (!next.isDeleted()) {
          replies.add(next);
        }
      }

      // Sized to the reply count so the list does not have to grow.
      final Collection replyRows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(replies, 10));
      for (final Reply reply : replies) {
        replyRows.add(new CommentItem(comment, reply));
      }


      CollectionsKt.addAll(list, CollectionsKt.plus(commentRow, replyRows));
    }

    this.view.showComments((List)list);
  }

  @Override
  public void addComment(final String text) {
    if (text == null) {
      Intrinsics.checkNotNullParameter(null, "text");
      throw null;
    }
    final Comment comment = new Comment(this.getCurrentUser(), this.post, text);
    this.view.showSubmitting();
    final Consumer<Comment> consumer = new Consumer<Comment>() {
      @Override
      public void accept(final Comment added) {
        CommentPresenter.this.view.hideSubmitting();
        // The new comment is appended at the end of a new list, and the post's comment count goes
        // up by one, so 4 becomes 5.
        final List list = CollectionsKt.plus(CommentPresenter.this.comments, CollectionsKt.listOf(added));
        final FeedPost post = CommentPresenter.this.post;
        post.setCommentsCount(post.getCommentsCountValue() + 1);
        CommentPresenter.this.renderComments(list);
      }
    };
    final Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
      @Override
      public void accept(final Throwable t) {
        final CommentView view = CommentPresenter.this.view;
        Intrinsics.checkNotNullExpressionValue(t, "it");
        view.showSubmitError(t);
        CommentPresenter.this.view.hideSubmitting();
      }
    };
    // Success and error both hide the submitting indicator.
    ChatUtils.bindLifecycle(this.postApi.addComment(comment), this.view).subscribe(consumer, errorConsumer);
  }

  @Override
  public void deleteComment(final CommentItem commentItem) {
    if (commentItem != null) {
      this.view.showProgress();
      // A null item is ignored. A row without a reply is a top-level comment and goes through
      // deleteComment; a reply row goes through deleteReply with its parent's id.
      if (commentItem.reply == null) {
        final Consumer<Comment> consumer = new Consumer<Comment>() {
          @Override
          public void accept(final Comment deleted) {
            final List<Comment> list = new ArrayList<>();
            // Drops every cached comment whose id matches the one the server returned and keeps
            // the rest in order.
            for (final Comment next : CommentPresenter.this.comments) {
              if (!Intrinsics.areEqual(next.getId(), deleted.getId())) {
                list.add(next);
              }
            }
            CommentPresenter.this.comments = list;
            CommentPresenter.this.renderComments(CommentPresenter.this.comments);
            CommentPresenter.this.view.hideProgress();
          }
        };
        ChatUtils.bindLifecycle(this.postApi.deleteComment(commentItem.comment), this.view).subscribe(consumer, new CommentErrorHandler<>(0, this));
      }
      else {

        final Consumer<ApiMessage> replyDeleted = new Consumer<ApiMessage>() {
          @Override
          public void accept(final ApiMessage apiMessage) {
            // The reply stays in its parent but is flagged deleted, and renderComments filters it
            // out.
            commentItem.reply.setDeleted(true);
            CommentPresenter.this.renderComments(CommentPresenter.this.comments);
            CommentPresenter.this.view.hideProgress();
          }
        };
        ChatUtils.bindLifecycle(this.postApi.deleteReply(commentItem.comment.getId(), commentItem.reply), this.view).subscribe(replyDeleted, new CommentErrorHandler<>(1, this));
      }
    }
  }

  @Override
  public void loadComments() {
    // A non-empty cache is re-rendered without a request. Only an empty one triggers a fetch and
    // the progress indicator, so an empty server result is fetched again next time.
    if (!this.comments.isEmpty()) {
      this.renderComments(this.comments);
    }
    else {
      this.view.showProgress();
      final Consumer<List<Comment>> consumer = new Consumer<List<Comment>>() {
        @Override
        public void accept(final List<Comment> list) {
          CommentPresenter.this.view.hideProgress();
          final CommentPresenter presenter = CommentPresenter.this;
          Intrinsics.checkNotNullExpressionValue(list, "comments");
          // Server results are sorted with CreatedAtComparator before they are rendered.
          presenter.renderComments(CollectionsKt.sortedWith(list, new CreatedAtComparator<>()));
        }
      };
      final Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
        @Override
        public void accept(final Throwable t) {
          CommentPresenter.this.view.hideProgress();
          CommentPresenter.this.view.showErrorMessage(R.string.error_message);
        }
      };
      ChatUtils.bindLifecycle(this.postApi.getComments(this.post.getId()), this.view).subscribe(consumer, errorConsumer);
    }
  }

  @Override
  public void replyComment(final CommentItem commentItem, final String text) {
    if (commentItem == null) {
      Intrinsics.checkNotNullParameter(null, "viewModel");
      throw null;
    }
    if (text == null) {
      Intrinsics.checkNotNullParameter(null, "text");
      throw null;
    }
    // The reply is addressed to the row's author. Replying on a reply row therefore targets that
    // reply's sender, while the reply is still stored under the parent comment.
    final Reply reply = new Reply(this.getCurrentUser().getBasic(), commentItem.author, text);
    this.view.showSubmitting();
    final Consumer<Reply> consumer = new Consumer<Reply>() {
      @Override
      public void accept(final Reply added) {
        CommentPresenter.this.view.hideSubmitting();
        final Map<String, Reply> replies = commentItem.comment.getReplies();
        final String id = added.getId();
        if (id == null) {
          Intrinsics.throwNpe();
          throw null;
        }
        Intrinsics.checkNotNullExpressionValue(added, "it");
        // Stored in the parent comment's replies map under the server-assigned id. A reply
        // returned without an id throws before anything is stored.
        replies.put(id, added);

        final CommentPresenter presenter = CommentPresenter.this;
        presenter.renderComments(presenter.comments);
      }
    };
    final Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
      @Override
      public void accept(final Throwable t) {
        final CommentView view = CommentPresenter.this.view;
        Intrinsics.checkNotNullExpressionValue(t, "it");
        view.showSubmitError(t);
        CommentPresenter.this.view.hideSubmitting();
      }
    };
    ChatUtils.bindLifecycle(this.postApi.replyToComment(commentItem.comment.getId(), reply, commentItem.comment.getPost()), this.view).subscribe(consumer, errorConsumer);
  }

  @Override
  public void reportComment(final CommentItem commentItem) {
    if (commentItem != null) {
      final Reply reply = commentItem.reply;
      Report.Info info;
      if (reply == null) {
        // Report info covers the comment alone or, for a reply row, the comment together with that
        // reply.
        info = Report.Companion.reportInfo(commentItem.comment);
      }
      else {
        info = Report.Companion.reportInfo(commentItem.comment, reply);
      }
      this.view.openReport(info, this.getCurrentUser().getBasic());
    }
  }

  @Override
  public void showCommentMenu(final CommentItem commentItem) {
    // Rows written by the current user get the own-comment menu; all others get the other menu.
    if (Intrinsics.areEqual(commentItem.author.getId(), this.getCurrentUser().getId())) {
      this.view.showOwnCommentMenu();
    }
    else {
      this.view.showOtherCommentMenu();
    }
  }
}
