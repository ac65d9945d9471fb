package app.data.firebase;

import app.model.Match;

public final class LikeRepository {

    public final CloudRepository dataSource = CloudRepository.INSTANCE;

    public final ApiService api = ApiService.ApiHolder.apiService;

    public l.c.q_2<Match> getLikeStatus(final String fromId, final String toId) {
        // Null ids are rejected before any query is built.
        if (fromId == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "fromId");
            throw null;
        }
        if (toId == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "toId");
            throw null;
        }
        final FirebaseRefs firebaseRefs = FirebaseRefs.INSTANCE;
        // Both equality filters must match. The lookup therefore has a direction: a like from
        // fromId to toId, never the reverse.
        d.f.e.s.y whereFromId = FirebaseRefs.likes
                .j("to.id", toId)
                .j("from.id", fromId);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(whereFromId, "Config.likes.whereEqualT\u2026qualTo(\"from.id\", fromId)");
        return dataSource.getFirstDocument(whereFromId, Match.class);
    }
}
