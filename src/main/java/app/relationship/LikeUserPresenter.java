/*
 * Presents a list of likes. Showing a user first lets the base presenter display it, then marks
 * that like as read through a Single built from MarkReadSource. ChatUtils.bindLifecycle ties the
 * Single to the view's lifecycle, and both its result and any error are dropped, so the mark-read
 * runs fire-and-forget.
 */
package app.relationship;

import app.util.ChatUtils;

import app.data.firebase.LikeRepository;
import app.data.firebase.MarkReadSource;
import app.model.Match;
import app.model.Message;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class LikeUserPresenter extends UserListPresenter<Match> {
    public final UserListView likeView;
    public final LikeRepository likeRepository;

    public LikeUserPresenter(UserListView view) {
        super(view);
        this.likeView = view;
        this.likeRepository = new LikeRepository();
    }

    @Override
    public void showUser(Message match) {
        // A message that is not a Match throws on this cast before anything is displayed or marked
        // read.
        super.showUser((Match) match);
        LikeRepository repository = this.likeRepository;
        String id = match.getId();
        if (repository != null) {
            // A Match without an id throws here, after it has already been displayed.
            if (id != null) {
                Single single =
                        Single.create(new MarkReadSource<>(id));
                Intrinsics.checkNotNullExpressionValue(single, "Single.create { emitter \u2026)\n            }\n        }");
                // Both consumers ignore their input, so a failed mark-read leaves the screen
                // unchanged.
                ChatUtils.bindLifecycle(single, this.likeView).subscribe(NoOpConsumer.INSTANCE, NoOpErrorConsumer.INSTANCE);
                return;
            }
            Intrinsics.checkNotNullParameter(null, "likeId");
            throw null;
        }
        throw null;
    }
}
