package app.data.firebase;

import app.model.Chat;
import app.model.VisitorSession;

public final class TokenRequestMapper<T, R> implements l.c.a0.e {

    public final ApiHolder repository;
    public final Chat chat;

    public TokenRequestMapper(ApiHolder repository, Chat chat) {
        this.repository = repository;
        this.chat = chat;
    }

    @Override
    public Object d(Object obj) {
        String it = (String) obj;
        if (it != null) {
            VisitorSession session = new VisitorSession(this.chat.getJson(), it);
            return d.f.e.s.l0.e.W(this.repository.repository.startVisitorSession(session));
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }
}
