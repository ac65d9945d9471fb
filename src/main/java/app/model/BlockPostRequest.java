/*
 * Holds a blockPost map together with a token string in one immutable object. The constructor
 * rejects a null map or a null token before storing either. Both values are exposed through final
 * fields and plain getters.
 */
package app.model;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class BlockPostRequest {

    public final Map<String, Object> blockPost;

    public final String token;

    public BlockPostRequest(Map<String, ? extends Object> map, String token) {
        if (map == null) {
            Intrinsics.checkNotNullParameter(null, "blockPost");
            throw null;
        }
        if (token == null) {
            Intrinsics.checkNotNullParameter(null, "token");
            throw null;
        }
        this.blockPost = (Map<String, Object>) map;
        this.token = token;
    }

    public final Map<String, Object> getBlockPost() {
        return this.blockPost;
    }

    public final String getToken() {
        return this.token;
    }
}
