/*
 * Abstracts the clock for time-based code such as RateLimiter. The nested holder builds one
 * SystemTimeService in its static initializer as the default implementation, which is reachable
 * through TimeService.holder.
 */
package app.tracking;

public interface TimeService {

    public static final TimeServiceHolder holder = TimeServiceHolder.instance;

    public final class TimeServiceHolder {
        public static final SystemTimeService defaultService;
        public static final TimeServiceHolder instance;

        static {
            TimeServiceHolder holderInstance = new TimeServiceHolder();
            instance = holderInstance;

            SystemTimeService service = new SystemTimeService();
            defaultService = service;
        }
    }

    long currentTimeMillis();
}
