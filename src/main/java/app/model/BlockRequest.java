package app.model;

import java.util.Map;

import o.n.c.g_2;

/**
 * Pairs a block map with a token; both are required.
 */
public final class BlockRequest {

    public final Map<String, Object> block;

    public final String token;

    public BlockRequest(Map<String, ? extends Object> map, String token) {
        if (map == null) {
            g_2.e("block");
            throw null;
        }
        if (token == null) {
            g_2.e("token");
            throw null;
        }
        // Stores the caller's map itself, so later changes to that map show here.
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
