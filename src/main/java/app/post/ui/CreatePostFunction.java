/*
 * Rx mapping step that takes a list of post images and returns a Single that creates the post. It
 * builds a FeedPost from the fragment's user, the text now in its content field, the fixed Other
 * reaction type and the location held in LocationHolder. It then submits the post through the
 * fragment's repository and runs PostAddedRefreshConsumer when creation succeeds.
 */
package app.post.ui;

import android.widget.EditText;

import com.zero.zerodate.user.post.OtherPostFragment;

import app.data.firebase.PostRepository;
import app.events.PostAddedRefreshConsumer;
import app.model.Place;
import app.model.FeedPost;
import app.model.ReactionType;
import app.model.UserProfile;
import app.tracking.LocationHolder;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class CreatePostFunction<T, R> implements Function {
  public final OtherPostFragment fragment;

  public CreatePostFunction(final OtherPostFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public Object apply(final Object o) {
    final List images = (List) o;
    if (images == null) {
      Intrinsics.checkNotNullParameter(null, "infos");
      throw null;
    }
    final OtherPostFragment fragment = this.fragment;
    final UserProfile user = fragment.user;
    // The fragment's user, content field and repository must all be set before this runs, or it
    // throws.
    if (user == null) {
      Intrinsics.throwUninitializedPropertyAccessException("user");
      throw null;
    }
    final EditText contentEditText = fragment.contentEditText;
    if (contentEditText == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    // The text is read when the step runs, not when the function is built.
    final String text = contentEditText.getText().toString();
    final ReactionType reactionType = ReactionType.Other;
    final Place location = LocationHolder.location;
    final FeedPost post = new FeedPost(user, text, images, reactionType, location);
    final PostRepository repository = this.fragment.repository;
    if (repository == null) {
      Intrinsics.checkNotNullParameter(null, "postGateway");
      throw null;
    }
    final Single<FeedPost> single = repository.createPost(post).doOnSuccess(PostAddedRefreshConsumer.INSTANCE);
    Intrinsics.checkNotNullExpressionValue(single, "postGateway.addPost(post\u2026stsDidChange())\n        }");

    return single;
  }
}
