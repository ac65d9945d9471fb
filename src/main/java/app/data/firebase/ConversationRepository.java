package app.data.firebase;

import app.model.Chat2;

import java.util.List;

/**
 * Builds a conversation query and attaches a listener to it.
 */
public final class ConversationRepository {
    public final ApiService api;
    public final CloudRepository firebaseRepo;

    public ConversationRepository() {
        // Fails with a NullPointerException when ApiService.Companion is null.
        if (ApiService.Companion == null) {
            throw null;
        }
        this.api = ApiService.Holder.INSTANCE;
        this.firebaseRepo = CloudRepository.INSTANCE;
    }

    public d.f.e.s.u observeConversations(String userId, o.n.b.p_2<? super List<Chat2>, ? super Throwable, o.j_2> callback) {
        if (userId != null) {
            // The value returned comes from attaching a ConversationListener that wraps callback,
            // so every update reaches callback through it.
            d.f.e.s.u registration = Config.conversations.j("owner", userId).j("isEmpty", Boolean.FALSE)
                    .e("updatedAt", d.f.e.s.y.a.DESCENDING).d(100L)
                    .a(new ConversationListener<>(callback));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(registration, "Config.conversations.whe…         })\n            }");
            return registration;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "userId");
        throw null;
    }
}
