/*
 * Unwraps the token string from a successful ID token request.
 */
package app.data.firebase;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.GetTokenResult;

import io.reactivex.SingleEmitter;

public final class TokenSuccessListener<TResult> implements OnSuccessListener<GetTokenResult> {
    public final SingleEmitter<String> emitter;

    @Override
    public void onSuccess(GetTokenResult result) {
        String token = result.getToken();
        // A successful task can still carry no token; that case becomes LoadFailedException, so
        // the Single never emits null.
        if (token == null) {
            emitter.onError(new LoadFailedException("token not found"));
        } else {
            emitter.onSuccess(token);
        }
    }

    public TokenSuccessListener(SingleEmitter<String> emitter) {
        this.emitter = emitter;
    }
}
