package app.data.firebase;

import app.util.ChatUtils;
import io.reactivex.functions.Function;
import app.model.LikeBody;
import app.model.Match;
import kotlin.jvm.internal.Intrinsics;

/**
 * Turns a session string into a LikeBody built from the match's JSON and sends it through the
 * repository's API.
 */
public final class JsonFetchMapper<T, R> implements Function {
    public final LikeRepository repository;
    public final Match match;

    @Override
    public Object apply(Object value) {
        String session = (String) value;
        // A null session throws before any request is built.
        if (session == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
        LikeBody body = new LikeBody(match.getJson(), session);
        return ChatUtils.ioToMain(this.repository.api.getLikes(body));
    }

    public JsonFetchMapper(LikeRepository repository, Match match) {
        this.repository = repository;
        this.match = match;
    }
}
