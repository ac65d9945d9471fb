/*
 * Sends a block request for a post through the REST api with a fresh auth token. The constructor
 * takes the api from ApiService.ApiHolder and the shared CloudRepository.INSTANCE. blockPost first
 * asks firebaseRepo for a token, then builds the request body from the post JSON and that token.
 */
package app.data.firebase;

import io.reactivex.functions.Function;
import app.util.ChatUtils;
import io.reactivex.Single;
import app.model.ApiMessage;
import app.model.PostLike;
import app.model.BlockPostRequest;

public final class ActionRepository implements UserRequestService {
    public final ApiService api;
    public final CloudRepository firebaseRepo;

    public ActionRepository() {
        // Fails with a NullPointerException when ApiService.apiHolder is null.
        if (ApiService.apiHolder == null) {
            throw null;
        }
        this.api = ApiService.ApiHolder.apiService;
        this.firebaseRepo = CloudRepository.INSTANCE;
    }

    @Override
    public Single<ApiMessage> blockPost(PostLike request) {
        // Nothing is sent until the returned Single is subscribed. The token fetch runs first, and
        // its String feeds the api call, which is wrapped by ChatUtils.ioToMain.
        Single result = this.firebaseRepo.getAuthToken().flatMap(new Function() {
            @Override
            public Object apply(Object value) {
                String token = (String) value;
                if (token == null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
                    throw null;
                }
                BlockPostRequest body = new BlockPostRequest(request.getJson(), token);
                return ChatUtils.ioToMain(ActionRepository.this.api.blockPost(body));
            }
        });
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "firebaseRepo.getToken().…(body).ioToMain\n        }");
        return result;
    }
}
