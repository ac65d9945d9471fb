package app.data.firebase;

import app.model.ApiMessage;
import app.model.UserRequest;
import app.model.UserRequestBody;

/**
 * Sends user requests authenticated with a fresh token per call.
 */
public final class ActionRepository implements UserRequestService {
    public final ApiService api;
    public final CloudRepository firebaseRepo;

    public ActionRepository() {
        // Fails with a NullPointerException when ApiService.Companion is null.
        if (ApiService.Companion == null) {
            throw null;
        }
        this.api = ApiService.Holder.INSTANCE;
        this.firebaseRepo = CloudRepository.INSTANCE;
    }

    @Override
    public l.c.q_2<ApiMessage> requestUser(PostLike request) {
        l.c.q_2 g = this.firebaseRepo.getAuthToken().g(new l.c.a0.e() {
            @Override
            public Object d(Object obj) {
                String token = (String) obj;
                if (token == null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
                    throw null;
                }
                // The body holds the request JSON and the token, in that order.
                BlockPostRequest body = new BlockPostRequest(request.getJson(), token);
                return d.f.e.s.l0.e.W(ActionRepository.this.api.sendUserRequest(body));
            }
        });
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(g, "firebaseRepo.getToken().…(body).ioToMain\n        }");
        return g;
    }
}
