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
            o.n.c.g_2.e("other");
            throw null;
        } else if (me != null) {
            Follow follow = new Follow(me, other);
            l.c.q_2 g = this.firebaseRepo.getAuthToken().g(new l.c.a0.e() {
                @Override
                public Object d(Object obj) {
                    String token = (String) obj;
                    if (token == null) {
                        o.n.c.g_2.e("it");
                        throw null;
                    }
                    // Same body shape as follow, but sent to relationRequest.
                    FollowRequest body = new FollowRequest(follow.getJson(), token);
                    return d.f.e.s.l0.e.W(RelationRepository.this.api.relationRequest(body));
                }
            });
            o.n.c.g_2.b(g, "firebaseRepo.getToken().…(body).ioToMain\n        }");
            return g;
        } else {
            o.n.c.g_2.e("me");
            throw null;
        }
    }

    /**
     * Same null rules and body as fetchUser; only the endpoint differs.
     */
    public l.c.q_2<ApiMessage> follow(User other, User me) {
        if (other == null) {
            o.n.c.g_2.e("other");
            throw null;
        } else if (me != null) {
            Follow follow = new Follow(me, other);
            l.c.q_2 g = this.firebaseRepo.getAuthToken().g(new l.c.a0.e() {
                @Override
                public Object d(Object obj) {
                    String token = (String) obj;
                    if (token == null) {
                        o.n.c.g_2.e("it");
                        throw null;
                    }
                    FollowRequest body = new FollowRequest(follow.getJson(), token);
                    return d.f.e.s.l0.e.W(RelationRepository.this.api.follow(body));
                }
            });
            o.n.c.g_2.b(g, "firebaseRepo.getToken().…(body).ioToMain\n        }");
            return g;
        } else {
            o.n.c.g_2.e("me");
            throw null;
        }
    }
}
