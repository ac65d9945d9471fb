/*
 * Maps a token string to the API call that starts a conversation between two users. The request
 * holds both users' JSON maps, first user then second, plus the token, and the startConversation
 * call is wrapped by ChatUtils.ioToMain.
 */
package app.data.firebase;

import app.util.ChatUtils;
import io.reactivex.functions.Function;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import app.model.User;
import app.model.UsersRequest;

public final class MapsRequestMapper<T, R> implements Function {
    public final ConversationRepository repository;
    public final User firstUser;
    public final User secondUser;

    public MapsRequestMapper(ConversationRepository repository, User firstUser, User secondUser) {
        this.repository = repository;
        this.firstUser = firstUser;
        this.secondUser = secondUser;
    }

    @Override
    public Object apply(Object value) {
        String token = (String) value;
        if (token != null) {
            // listOf over the two-element array gives a fixed two-entry list, for example
            // [firstJson, secondJson].
            UsersRequest usersRequest = new UsersRequest((List) CollectionsKt.listOf(new Map[]{this.firstUser.getJson(), this.secondUser.getJson()}), token);
            return ChatUtils.ioToMain(this.repository.api.startConversation(usersRequest));
        }
        // A null token stops here with the exception from Kotlin's null check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }
}
