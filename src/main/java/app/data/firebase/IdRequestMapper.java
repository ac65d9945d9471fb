/*
 * Maps a token string to the API call that updates one chat message. It builds an
 * UpdateMessageRequest from the message's id, the message's JSON and the token, then returns the
 * sendMessage call wrapped by ChatUtils.ioToMain.
 */
package app.data.firebase;

import app.util.ChatUtils;
import io.reactivex.functions.Function;
import app.model.ChatMessage;
import app.model.UpdateMessageRequest;

public final class IdRequestMapper<T, R> implements Function {
    public final ConversationRepository repository;
    public final ChatMessage message;

    public IdRequestMapper(ConversationRepository repository, ChatMessage chatMessage) {
        this.repository = repository;
        this.message = chatMessage;
    }

    @Override
    public Object apply(Object value) {
        String token = (String) value;
        if (token != null) {
            UpdateMessageRequest updateMessageRequest = new UpdateMessageRequest(this.message.getId(), this.message.getJson(), token);
            return ChatUtils.ioToMain(this.repository.api.sendMessage(updateMessageRequest));
        }
        // A null token stops here with the exception from Kotlin's null check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }
}
