/*
 * For each Match it receives, builds a Single with UpdateCreatedAt for the match's id and
 * subscribes to it through ChatUtils.bindLifecycle with MainActivity. No-op consumers drop both
 * the Unit result and any error.
 */
package app.main;

import com.zero.zerodate.main.MainActivity;

import app.data.firebase.LikeRepository;
import app.data.firebase.UpdateCreatedAt;
import app.model.Match;
import app.util.ChatUtils;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class LikeUserConsumer<T> implements Consumer<Match> {

    public final MainActivity activity;

    public LikeUserConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Match match) {
        LikeRepository likeRepository = this.activity.likeRepository;
        // fails fast when the repository is missing
        likeRepository.getClass();
        // A null id throws here, before any request is built.
        Intrinsics.checkParameterIsNotNull(match.getId(), "likeId");
        // Single.create is lazy, so nothing runs until the subscribe call below.
        Single request = Single.create(new UpdateCreatedAt<>(match.getId()));
        Intrinsics.checkExpressionValueIsNotNull(request, "Single.create { emitter \u2026)\n            }\n        }");
        ChatUtils.bindLifecycle(request, activity).subscribe(UnitConsumer.INSTANCE, ErrorConsumer.INSTANCE);
    }
}
