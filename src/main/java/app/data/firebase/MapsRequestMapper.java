package app.data.firebase;

import java.util.Map;
import app.model.User;
import app.model.UsersRequest;

public final class MapsRequestMapper<T, R> implements l.c.a0.e {
    public final DataRepository repository;
    public final User firstUser;
    public final User secondUser;

    public MapsRequestMapper(DataRepository repository, User firstUser, User secondUser) {
        this.repository = repository;
        this.firstUser = firstUser;
        this.secondUser = secondUser;
    }

    @Override
    public Object d(Object obj) {
        String it = (String) obj;
        if (it != null) {
            UsersRequest usersRequest = new UsersRequest(d.f.e.s.l0.e.y0(new Map[]{this.firstUser.getJson(), this.secondUser.getJson()}), it);
            return d.f.e.s.l0.e.W(this.repository.api.getUsers(usersRequest));
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }
}
