/*
 * A Message that also records a last-update time. The two-user constructor stamps updatedAt with
 * the current time through ChatUtils.toTimestamp. getJson returns the parent's map with that value
 * added.
 */
package app.model;

import app.util.ChatUtils;
import java.util.Date;
import java.util.Map;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class Chat extends Message {
    public long updatedAt;

    public Chat() {
    }

    public final long getUpdatedAt() {
        return updatedAt;
    }

    public final void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Chat(User from, User to) {
        // The parent constructor receives from and to before the null checks below run, so those
        // checks apply only after it returns.
        super(from, to);
        if (from == null) {
            Intrinsics.checkNotNullParameter(null, "from");
            throw null;
        }
        if (to == null) {
            Intrinsics.checkNotNullParameter(null, "to");
            throw null;
        }
        setUpdatedAt(ChatUtils.toTimestamp(new Date()));
    }

    @Override
    public Map<String, Object> getJson() {
        // toMutableMap builds a new map, so adding updatedAt leaves the map returned by the parent
        // untouched.
        Map<String, Object> json = MapsKt.toMutableMap(super.getJson());
        json.put("updatedAt", getUpdatedAt());
        return json;
    }
}
