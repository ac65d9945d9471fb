package app.data.firebase;

import app.model.ApiMessage;
import app.model.Follow;
import app.model.FollowRequest;
import app.model.User;

/**
 * Both calls build a Follow with me first and other second; they differ only in the api endpoint.
 */
public final class RelationRepository implements UserFetcher {
    public final ApiService api;
    public final CloudRepository firebaseRepo;

    public RelationRepository() {
        // Fails with a NullPointerException when ApiService.Companion is null.
        if (ApiService.Companion == null) {
            throw null;
        }
        this.api = ApiService.Holder.INSTANCE;
        this.firebaseRepo = CloudRepository.INSTANCE;
    }

    @Override
    public l.c.q_2<ApiMessage> fetchUser(User other, User me) {
        // other is checked before me, so when both are null the throw reports other.
        if (other == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "other");
            throw null;
        } else if (me != null) {
            Follow follow = new Follow(me, other);
            l.c.q_2 g = this.firebaseRepo.getAuthToken().g(new l.c.a0.e() {
                @Override
                public Object d(Object obj) {
                    String token = (String) obj;
                    if (token == null) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
                        throw null;
                    }
                    // Same body shape as follow, but sent to relationRequest.
                    BlockRequest body = new BlockRequest(follow.getJson(), token);
                    return d.f.e.s.l0.e.W(RelationRepository.this.api.relationRequest(body));
                }
            });
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(g, "firebaseRepo.getToken().…(body).ioToMain\n        }");
            return g;
        } else {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "me");
            throw null;
        }
    }

    /**
     * Same null rules and body as fetchUser; only the endpoint differs.
     */
    public l.c.q_2<ApiMessage> follow(User other, User me) {
        if (other == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "other");
            throw null;
        } else if (me != null) {
            Follow follow = new Follow(me, other);
            l.c.q_2 g = this.firebaseRepo.getAuthToken().g(new l.c.a0.e() {
                @Override
                public Object d(Object obj) {
                    String token = (String) obj;
                    if (token == null) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
                        throw null;
                    }
                    BlockRequest body = new BlockRequest(follow.getJson(), token);
                    return d.f.e.s.l0.e.W(RelationRepository.this.api.follow(body));
                }
            });
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(g, "firebaseRepo.getToken().…(body).ioToMain\n        }");
            return g;
        } else {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "me");
            throw null;
        }
    }
}
