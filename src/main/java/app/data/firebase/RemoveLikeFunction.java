package app.data.firebase;

import app.model.LikeRequest;
import app.model.Match;
import app.util.ChatUtils;
import io.reactivex.Single;
import io.reactivex.functions.Function;

/** Removes the like with the fresh auth token (DELETE relationships/likes). */
public final class RemoveLikeFunction<T> implements Function<String, Single<Match>> {
    public final LikeRepository repository;
    public final Match match;

    public RemoveLikeFunction(LikeRepository repository, Match match) {
        this.repository = repository;
        this.match = match;
    }

    @Override
    public Single<Match> apply(String token) {
        return ChatUtils.ioToMain(repository.api.deleteLikes(new LikeRequest(match.getJson(), token)));
    }
}
