/*
 * Given a token string, builds a match request and returns the updateLike API call wrapped by
 * ChatUtils.ioToMain; the repository, match and both users are fixed at construction.
 */
package app.data.firebase;

import kotlin.collections.MapsKt;
import app.util.ChatUtils;
import io.reactivex.functions.Function;
import app.model.Match;
import app.model.MatchRequest;
import app.model.User;
import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sends a match request carrying the token, both users' JSON, and the match's JSON with its id
 * added.
 */
public final class MergeMapper<T, R> implements Function {
    public final LikeRepository repository;
    public final Match match;
    public final User me;
    public final User other;

    @Override
    public Object apply(Object value) {
        String token = (String) value;
        // A null token throws NullPointerException before any JSON is read.
        if (token == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
        // The match JSON is copied first, so putting the id leaves the match's own map unchanged
        // and replaces any id key in the copy.
        Map map = MapsKt.toMutableMap(match.getJson());
        String id = match.getId();
        ((HashMap) map).put("id", id);
        // Argument order follows the MatchRequest constructor: token, me's JSON, other's JSON,
        // then the match map.
        MatchRequest request = new MatchRequest(token, me.getJson(), other.getJson(), map);
        return ChatUtils.ioToMain(this.repository.api.updateLike(request));
    }

    public MergeMapper(LikeRepository repository, Match match, User me, User other) {
        this.repository = repository;
        this.match = match;
        this.me = me;
        this.other = other;
    }
}
