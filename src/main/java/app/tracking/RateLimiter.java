/*
 * tryPass returns true at most once per interval, timed by the injected TimeService. Only a
 * successful pass updates lastTime.
 */
package app.tracking;

import kotlin.jvm.internal.Intrinsics;

/**
 * RateLimiter restricts calls to be only processed in a time interval.
 */
public final class RateLimiter {
    public final boolean tryPass() {
        long now = this.timeService.currentTimeMillis();
        boolean passed;
        // lastTime starts at 0, so the first call passes once now is at least the interval. For
        // example, with an interval of 1000 and a pass at 5000, a call at 5999 fails and one at
        // 6000 passes.
        if (now - lastTime >= intervalMillis) {
            lastTime = now;
            passed = true;
        } else {
            passed = false;
        }

        return passed;
    }

    /**
     * A null timeService throws here, so tryPass can rely on it.
     */
    public RateLimiter(long interval, TimeService timeService) {
        super();
        if (timeService == null) {
            Intrinsics.checkNotNullParameter(null, "timeService");
            throw null;
        }

        intervalMillis = interval;
        this.timeService = timeService;
    }

    public long lastTime;
    public final long intervalMillis;
    public final TimeService timeService;
}
