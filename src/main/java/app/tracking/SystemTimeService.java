/*
 * Supplies the current time from a new Date, converted by ChatUtils.toTimestamp.
 */
package app.tracking;

import app.util.ChatUtils;
import java.util.Date;


public final class SystemTimeService implements TimeService {
    @Override
    public long currentTimeMillis() {
        return ChatUtils.toTimestamp(new Date());
    }
}
