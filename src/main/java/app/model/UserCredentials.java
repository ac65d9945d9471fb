/*
 * An immutable holder for an id, a user map and a token. The constructor rejects null for any of
 * the three, and the getters return the stored values as they are.
 */
package app.model;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class UserCredentials {

    public final String id;
    public final Map<String, Object> user;
    public final String token;

    public UserCredentials(String id, Map<String, ? extends Object> user, String token) {
        if (id == null) {
            Intrinsics.checkNotNullParameter(null, "id");
            throw null;
        }
        if (user == null) {
            Intrinsics.checkNotNullParameter(null, "user");
            throw null;
        }
        if (token == null) {
            Intrinsics.checkNotNullParameter(null, "token");
            throw null;
        }

        this.id = id;
        // The cast only changes the map's declared value type; the caller's map object is stored
        // without copying.
        this.user = (Map<String, Object>) user;
        this.token = token;
    }

    public final String getId() {
        return this.id;
    }

    public final Map<String, Object> getUser() {
        return this.user;
    }

    public final String getToken() {
        return this.token;
    }
}
