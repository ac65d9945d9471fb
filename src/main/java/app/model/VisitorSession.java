/*
 * An immutable pair of a visitor map and a token; the constructor throws if either is null.
 */
package app.model;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class VisitorSession {

    public final Map<String, Object> visitor;
    public final String token;

    public VisitorSession(Map<String, ? extends Object> visitor, String token) {
        if (visitor == null) {
            Intrinsics.checkNotNullParameter(null, "visitor");
            throw null;
        }
        if (token == null) {
            Intrinsics.checkNotNullParameter(null, "token");
            throw null;
        }

        // The visitor map is kept by reference, not copied.
        this.visitor = (Map<String, Object>) visitor;
        this.token = token;
    }

    public final Map<String, Object> getVisitor() {
        return this.visitor;
    }

    public final String getToken() {
        return this.token;
    }
}
