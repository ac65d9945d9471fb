/*
 * Given a token string, returns the deleteLikes API call wrapped by ChatUtils.ioToMain; the
 * repository and match are fixed at construction.
 */
package app.data.firebase;

import kotlin.collections.MapsKt;
import app.util.ChatUtils;
import io.reactivex.functions.Function;
import app.model.LikeRequest;
import app.model.Match;
import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sends the match's JSON, with the match id added, together with the token as a LikeRequest.
 */
public final class MapWithIdMapper<T, R> implements Function {
    public final LikeRepository repository;
    public final Match match;

    @Override
    public Object apply(Object value) {
        String token = (String) value;
        // A null token throws NullPointerException before any request is built.
        if (token == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
        // toMutableMap makes a new map, so adding the id does not alter the match's own JSON map.
        Map map = MapsKt.toMutableMap(match.getJson());
        String id = match.getId();
        ((HashMap) map).put("id", id);
        LikeRequest request = new LikeRequest(map, token);
        return ChatUtils.ioToMain(this.repository.api.deleteLikes(request));
    }

    public MapWithIdMapper(LikeRepository repository, Match match) {
        this.repository = repository;
        this.match = match;
    }
}
