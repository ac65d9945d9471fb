package app.data.firebase;

import app.util.ChatUtils;
import io.reactivex.functions.Function;
import app.model.LikeBody;
import app.model.Match;
import kotlin.jvm.internal.Intrinsics;

/**
 * Turns a token string into a LikeBody built from the match's JSON and sends it through the
 * repository's API.
 */
public final class JsonFetchMapper<T, R> implements Function {
    public final LikeRepository repository;
    public final Match match;

    @Override
    public Object apply(Object value) {
        String token = (String) value;
        // A null token throws before any request is built.
        if (token == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
        LikeBody body = new LikeBody(match.getJson(), token);
        return ChatUtils.ioToMain(this.repository.api.getLikes(body));
    }

    public JsonFetchMapper(LikeRepository repository, Match match) {
        this.repository = repository;
        this.match = match;
    }
}
