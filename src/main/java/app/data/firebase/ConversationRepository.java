/*
 * Opens a live Firestore query over a user's conversations and hands each update to a callback.
 * The query keeps conversations owned by userId that are not marked empty, newest updatedAt first,
 * at most 100. ConversationListener turns each snapshot into a list.
 */
package app.data.firebase;

import kotlin.jvm.functions.Function2;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import kotlin.Unit;
import app.model.Conversation;

import java.util.List;

public final class ConversationRepository {
    public final ApiService api;
    public final CloudRepository firebaseRepo;

    public ConversationRepository() {
        // Fails with a NullPointerException when ApiService.apiHolder is null.
        if (ApiService.apiHolder == null) {
            throw null;
        }
        this.api = ApiService.ApiHolder.apiService;
        this.firebaseRepo = CloudRepository.INSTANCE;
    }

    public ListenerRegistration observeConversations(String userId, Function2<? super List<Conversation>, ? super Throwable, Unit> callback) {
        if (userId != null) {
            // The returned registration is the only handle for stopping updates; until the caller
            // removes it, Firestore keeps delivering snapshots to the callback.
            ListenerRegistration registration = FirebaseRefs.conversations.whereEqualTo("owner", userId).whereEqualTo("isEmpty", Boolean.FALSE)
                    .orderBy("updatedAt", Query.Direction.DESCENDING).limit(100L)
                    .addSnapshotListener(new ConversationListener<>(callback));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(registration, "FirebaseRefs.conversations.whe…         })\n            }");
            return registration;
        }
        // Reached only with a null userId; checkNotNullParameter throws a NullPointerException
        // naming the parameter, and no listener is added.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "userId");
        throw null;
    }
}
