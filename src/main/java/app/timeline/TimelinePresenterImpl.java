/*
 * Timeline presenter that loads a user's posts as a live query and reports the results to the
 * view. loadPosts shows progress and registers a snapshot listener on the posts collection. Each
 * result hides progress and then shows either the posts or an error message. The registration is
 * kept so that dispose can remove it.
 */
package app.timeline;

import com.zero.zerodate.R;

import app.data.firebase.FirebaseRefs;
import app.data.firebase.PostRepository;
import app.data.firebase.PostsListener;
import app.model.FeedPost;
import app.model.UserProfile;

import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public class TimelinePresenterImpl implements TimelinePresenter {
    public final TimelineView view;
    public final UserProfile user;
    public final PostRepository postRepository;
    /**
     * Holds the live query's registration between loadPosts and dispose. It stays null until
     * loadPosts runs, and in that case dispose skips the removal.
     */
    public ListenerRegistration postsListener;

    @Override
    public void createPost() {
    }

    @Override
    public void deletePost(FeedPost post) {
        if (post == null) {
            Intrinsics.checkNotNullParameter(null, "post");
            throw null;
        }
    }

    @Override
    public void reportPost(FeedPost post) {
        if (post == null) {
            Intrinsics.checkNotNullParameter(null, "post");
            throw null;
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void dispose() {
        ListenerRegistration postsListener = this.postsListener;
        if (postsListener != null) {
            postsListener.remove();
        }
    }

    @Override
    public void loadPosts() {
        this.view.showProgress();
        PostRepository postRepository = this.postRepository;
        UserProfile user = this.user;

        // The callback receives a list or a throwable. A null list is treated as failure whatever
        // the throwable holds, and a generic error message is shown.
        final class PostsLoadedCallback extends Lambda implements Function2 {
            @Override
            public Object invoke(Object value, Object value2) {
                List list = (List)value;
                Throwable throwable = (Throwable)value2;
                if (list != null) {
                    TimelinePresenterImpl.this.view.hideProgress();
                    TimelinePresenterImpl.this.view.showPosts(list);
                } else {
                    TimelinePresenterImpl.this.view.hideProgress();
                    TimelinePresenterImpl.this.view.showMessage(R.string.error_message);
                }
                return Unit.INSTANCE;
            }

            PostsLoadedCallback() {
                super(2);
            }
        }

        PostsLoadedCallback callback = new PostsLoadedCallback();
        if (postRepository == null) {
            throw null;
        }
        if (user == null) {
            Intrinsics.checkNotNullParameter(null, "user");
            throw null;
        }
        // Listen to the newest 100 posts of the user
        ListenerRegistration registration = FirebaseRefs.posts.whereEqualTo("user.id", user.getId()).orderBy("createdAt", Query.Direction.DESCENDING).limit(100L)
                .addSnapshotListener(new PostsListener<>(callback));

        // While the registration is kept, Firestore can deliver further snapshots, so the callback
        // and showPosts may run more than once.
        Intrinsics.checkNotNullExpressionValue(registration, "FirebaseRefs.posts.whereEqualT\u2026         })\n            }");
        // dispose removes this registration to stop the updates.
        this.postsListener = registration;
    }

    /**
     * The view and user are stored as given; user is only null-checked when loadPosts runs.
     */
    public TimelinePresenterImpl(TimelineView view, UserProfile user) {
        this.view = view;
        this.user = user;
        this.postRepository = new PostRepository();
    }
}
