/*
 * Maps a token string to the updateVisitor API call. It copies the visitor chat's JSON, adds the
 * chat's id to the copy, and sends it with both users' JSON and the token, wrapped by
 * ChatUtils.ioToMain.
 */
package app.data.firebase;

import kotlin.collections.MapsKt;
import app.util.ChatUtils;
import io.reactivex.functions.Function;
import java.util.HashMap;
import java.util.Map;
import app.model.Chat;
import app.model.User;
import app.model.VisitorRequest;

public final class RequestWithIdMapper<T, R> implements Function {
    public final ApiHolder repository;
    public final Chat visitor;
    public final User me;
    public final User other;

    public RequestWithIdMapper(ApiHolder repository, Chat visitor, User me, User other) {
        this.repository = repository;
        this.visitor = visitor;
        this.me = me;
        this.other = other;
    }

    @Override
    public Object apply(Object value) {
        String token = (String) value;
        if (token == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
        // toMutableMap returns a new LinkedHashMap, so the HashMap cast below holds and adding
        // "id" leaves the chat's own map unchanged; an existing "id" key is overwritten.
        Map<String, Object> visitorJson = MapsKt.toMutableMap(this.visitor.getJson());
        ((HashMap) visitorJson).put("id", this.visitor.getId());
        VisitorRequest request = new VisitorRequest(token, this.me.getJson(), this.other.getJson(), visitorJson);
        return ChatUtils.ioToMain(this.repository.api.updateVisitor(request));
    }
}
