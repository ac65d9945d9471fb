package app.data.firebase;

import app.model.ChatMessage;
import app.model.UpdateMessageRequest;

public final class IdRequestMapper<T, R> implements l.c.a0.e {
    public final DataRepository repository;
    public final ChatMessage user;

    public IdRequestMapper(DataRepository repository, ChatMessage chatMessage) {
        this.repository = repository;
        this.user = chatMessage;
    }

    @Override
    public Object d(Object obj) {
        String it = (String) obj;
        if (it != null) {
            UpdateMessageRequest updateMessageRequest = new UpdateMessageRequest(this.user.getId(), this.user.getJson(), it);
            return d.f.e.s.l0.e.W(this.repository.api.updateMessage(updateMessageRequest));
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }
}
