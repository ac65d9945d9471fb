/*
 * Holds a block map together with a token string in one immutable object. The constructor rejects
 * a null map or a null token before storing either. Both values are exposed through final fields
 * and plain getters.
 */
package app.model;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class BlockRequest {

    public final Map<String, Object> block;

    public final String token;

    public BlockRequest(Map<String, ? extends Object> map, String token) {
        if (map == null) {
            Intrinsics.checkNotNullParameter(null, "block");
            throw null;
        }
        if (token == null) {
            Intrinsics.checkNotNullParameter(null, "token");
            throw null;
        }
        this.block = (Map<String, Object>) map;
        this.token = token;
    }

    public final Map<String, Object> getBlock() {
        return this.block;
    }

    public final String getToken() {
        return this.token;
    }
}
