package app.tracking;

import java.util.Date;

import d.f.e.s.l0.e;

public final class SystemTimeService implements TimeService {
    @Override
    public long currentTimeMillis() {
        return e.g0(new Date());
    }
}
