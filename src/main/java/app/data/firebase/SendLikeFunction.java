package app.data.firebase;

import app.model.LikeBody;
import app.model.Match;
import app.util.ChatUtils;
import io.reactivex.Single;
import io.reactivex.functions.Function;

/** Sends the like with the fresh auth token (POST relationships/likes). */
public final class SendLikeFunction<T> implements Function<String, Single<Match>> {
    public final LikeRepository repository;
    public final Match match;

    public SendLikeFunction(LikeRepository repository, Match match) {
        this.repository = repository;
        this.match = match;
    }

    @Override
    public Single<Match> apply(String token) {
        return ChatUtils.ioToMain(repository.api.getLikes(new LikeBody(match.getJson(), token)));
    }
}
