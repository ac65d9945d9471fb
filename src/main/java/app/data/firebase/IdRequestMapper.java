package app.data.firebase;

import app.util.ChatUtils;
import io.reactivex.functions.Function;
import app.model.ChatMessage;
import app.model.UpdateMessageRequest;

public final class IdRequestMapper<T, R> implements Function {
    public final ConversationRepository repository;
    public final ChatMessage user;

    public IdRequestMapper(ConversationRepository repository, ChatMessage chatMessage) {
        this.repository = repository;
        this.user = chatMessage;
    }

    @Override
    public Object apply(Object obj) {
        String it = (String) obj;
        if (it != null) {
            UpdateMessageRequest updateMessageRequest = new UpdateMessageRequest(this.user.getId(), this.user.getJson(), it);
            return ChatUtils.ioToMain(this.repository.api.sendMessage(updateMessageRequest));
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }
}
