/*
 * Maps a token string to the getVisitors API call. It sends a VisitorSession built from the chat's
 * JSON and the token, and wraps the call with ChatUtils.ioToMain.
 */
package app.data.firebase;

import app.util.ChatUtils;
import io.reactivex.functions.Function;
import app.model.Chat;
import app.model.VisitorSession;

public final class TokenRequestMapper<T, R> implements Function {

    public final ApiHolder repository;
    public final Chat chat;

    public TokenRequestMapper(ApiHolder repository, Chat chat) {
        this.repository = repository;
        this.chat = chat;
    }

    @Override
    public Object apply(Object value) {
        String token = (String) value;
        if (token != null) {
            VisitorSession session = new VisitorSession(this.chat.getJson(), token);
            return ChatUtils.ioToMain(this.repository.api.getVisitors(session));
        }
        // A null token stops here with the exception from Kotlin's null check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }
}
