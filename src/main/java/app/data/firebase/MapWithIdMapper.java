package app.data.firebase;

import app.model.LikeRequest;
import app.model.Match;
import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sends the match's JSON, with the match id added, together with the session as a LikeRequest.
 */
public final class MapWithIdMapper<T, R> implements l.c.a0.e {
    public final LikeRepository repository;
    public final Match config;

    @Override
    public Object d(Object value) {
        String session = (String) value;
        if (session == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
        // The put writes "id", replacing any "id" key in the JSON. It relies on the map being a
        // HashMap; any other map type fails the cast.
        Map map = o.k.f.l(config.getJson());
        String id = config.getId();
        ((HashMap) map).put("id", id);
        LikeRequest request = new LikeRequest(map, session);
        return d.f.e.s.l0.e.W(this.repository.api.sendLikeRequest(request));
    }

    public MapWithIdMapper(LikeRepository repository, Match match) {
        this.repository = repository;
        this.config = match;
    }
}
