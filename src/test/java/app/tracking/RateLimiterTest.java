/*
 * Drives RateLimiter with a clock that the test sets by hand through the now field, which the
 * lambda reads on every call.
 */
package app.tracking;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RateLimiterTest {
    private long now;

    @Test
    public void passesAtMostOncePerInterval() {
        RateLimiter limiter = new RateLimiter(1000, () -> now);
        now = 5000;
        assertTrue(limiter.tryPass());
        // 999 ms after the last pass is still inside the 1000 ms interval. At exactly 6000 the
        // call passes, and a second call at the same instant is refused.
        now = 5999;
        assertFalse(limiter.tryPass());
        now = 6000;
        assertTrue(limiter.tryPass());
        assertFalse(limiter.tryPass());
    }
}
