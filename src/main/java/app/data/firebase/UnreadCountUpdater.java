package app.data.firebase;

import java.util.Collections;
import java.util.Map;

public final class UnreadCountUpdater<T> implements l.c.u<o.j_2> {

    public final String documentId;

    public UnreadCountUpdater(String str) {
        this.documentId = str;
    }

    @Override
    public final void a(l.c.s_2<o.j_2> emitter) {
        d.f.e.s.h_2 ref = FirebaseRefs.conversations.l(this.documentId);

        // Resets the unread counter of the conversation.
        Map<String, Object> fields = Collections.singletonMap("unreadMessageCount", 0);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fields, "java.util.Collections.si\u2026(pair.first, pair.second)");

        d.f.b.d.o.h_2<Void> g = ref.g(fields);
        UpdateSuccessListener listener = new UpdateSuccessListener<>(emitter);

        d.f.b.d.o.f0 task = (d.f.b.d.o.f0) g;
        if (task == null) {
            throw null;
        }
        task.h(d.f.b.d.o.j_2.a, listener);
        UpdateFailureListener listener2 = new UpdateFailureListener(emitter);
        task.f(d.f.b.d.o.j_2.a, listener2);
    }
}
