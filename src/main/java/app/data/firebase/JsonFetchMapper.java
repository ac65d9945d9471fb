package app.data.firebase;

import app.model.LikeBody;
import app.model.Match;
import kotlin.jvm.internal.Intrinsics;

/**
 * Turns a session string into a LikeBody built from the match's JSON and sends it through the
 * repository's API.
 */
public final class JsonFetchMapper<T, R> implements l.c.a0.e {
    public final LikeRepository repository;
    public final Match config;

    @Override
    public Object d(Object value) {
        String session = (String) value;
        // A null session throws before any request is built.
        if (session == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
        LikeBody body = new LikeBody(config.getJson(), session);
        return d.f.e.s.l0.e.W(this.repository.api.sendLike(body));
    }

    public JsonFetchMapper(LikeRepository repository, Match match) {
        this.repository = repository;
        this.config = match;
    }
}
