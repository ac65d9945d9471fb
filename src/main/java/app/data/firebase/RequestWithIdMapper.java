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
    public final Chat user;
    public final User settingsSource;
    public final User profileSource;

    public RequestWithIdMapper(ApiHolder repository, Chat user, User settingsSource, User profileSource) {
        this.repository = repository;
        this.user = user;
        this.settingsSource = settingsSource;
        this.profileSource = profileSource;
    }

    @Override
    public Object apply(Object obj) {
        String str = (String) obj;
        if (str == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
        Map<String, Object> userJson = MapsKt.toMutableMap(this.user.getJson());
        ((HashMap) userJson).put("id", this.user.getId());
        VisitorRequest request = new VisitorRequest(str, this.settingsSource.getJson(), this.profileSource.getJson(), userJson);
        return ChatUtils.ioToMain(this.repository.repository.updateVisitor(request));
    }
}
