/*
 * Blocks and unblocks another user through the REST api. Each call checks both users and wraps
 * them in a Follow built from me and then other. On subscription it fetches an auth token from the
 * shared CloudRepository, sends a BlockRequest of the Follow JSON and the token, and wraps the api
 * Single with ChatUtils.ioToMain.
 */
package app.data.firebase;

import io.reactivex.functions.Function;
import app.util.ChatUtils;
import io.reactivex.Single;
import app.model.ApiMessage;
import app.model.Follow;
import app.model.BlockRequest;
import app.model.User;

public final class RelationRepository implements UserFetcher {
    public final ApiService api;
    public final CloudRepository firebaseRepo;

    public RelationRepository() {
        // Fails with a NullPointerException when ApiService.apiHolder is null.
        if (ApiService.apiHolder == null) {
            throw null;
        }
        this.api = ApiService.ApiHolder.apiService;
        this.firebaseRepo = CloudRepository.INSTANCE;
    }

    @Override
    public Single<ApiMessage> block(User other, User me) {
        // other is checked before me, so when both are null the exception names other.
        if (other == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "other");
            throw null;
        } else if (me != null) {
            // The argument order flips here: the method takes other first, but Follow is built
            // with me first.
            Follow follow = new Follow(me, other);
            // The Follow is built at call time and captured by the function, so every subscription
            // to the returned Single sends the same Follow object.
            Single result = this.firebaseRepo.getAuthToken().flatMap(new Function() {
                @Override
                public Object apply(Object value) {
                    String token = (String) value;
                    // A null token throws inside flatMap; RxJava turns this into an error on the
                    // returned Single, and blockUser is not called.
                    if (token == null) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
                        throw null;
                    }
                    // Same body shape as unblock, but sent to blockUser.
                    BlockRequest body = new BlockRequest(follow.getJson(), token);
                    return ChatUtils.ioToMain(RelationRepository.this.api.blockUser(body));
                }
            });
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "firebaseRepo.getToken().…(body).ioToMain\n        }");
            return result;
        } else {
            // Reached only when me is null while other is set.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "me");
            throw null;
        }
    }

    /**
     * Same null rules and body as block; only the endpoint differs.
     */
    public Single<ApiMessage> unblock(User other, User me) {
        // Checks and error messages match block, so callers see the same NullPointerException for
        // the same missing argument.
        if (other == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "other");
            throw null;
        } else if (me != null) {
            Follow follow = new Follow(me, other);
            Single result = this.firebaseRepo.getAuthToken().flatMap(new Function() {
                @Override
                public Object apply(Object value) {
                    String token = (String) value;
                    if (token == null) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
                        throw null;
                    }
                    BlockRequest body = new BlockRequest(follow.getJson(), token);
                    return ChatUtils.ioToMain(RelationRepository.this.api.unblockUser(body));
                }
            });
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "firebaseRepo.getToken().…(body).ioToMain\n        }");
            return result;
        } else {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "me");
            throw null;
        }
    }
}
