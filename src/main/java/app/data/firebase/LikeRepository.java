/*
 * Finds the like record sent from one user to another. It queries the likes collection for
 * documents whose to.id and from.id both match, and returns the first one as a Match through
 * CloudRepository.getFirstDocument.
 */
package app.data.firebase;

import com.google.firebase.firestore.Query;
import io.reactivex.Single;
import app.model.Match;

public final class LikeRepository {

    public final CloudRepository dataSource = CloudRepository.INSTANCE;

    public final ApiService api = ApiService.ApiHolder.apiService;

    public Single<Match> getLikeStatus(final String fromId, final String toId) {
        // A null id throws here, before any query is built or sent.
        if (fromId == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "fromId");
            throw null;
        }
        if (toId == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "toId");
            throw null;
        }
        Query query = FirebaseRefs.likes
                .whereEqualTo("to.id", toId)
                .whereEqualTo("from.id", fromId);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(query, "FirebaseRefs.likes.whereEqualT\u2026qualTo(\"from.id\", fromId)");
        return dataSource.getFirstDocument(query, Match.class);
    }
}
