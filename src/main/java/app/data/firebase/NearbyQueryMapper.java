package app.data.firebase;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps a string to the geocode call for the fixed latitude and longitude. A null input throws
 * before the call.
 */
public final class NearbyQueryMapper<T, R> implements l.c.a0.e {
    public final AppServices services;
    public final double latitude;
    public final double longitude;

    @Override
    public Object d(Object value) {
        String it = (String) value;
        if (it == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
        return d.f.e.s.l0.e.W(this.services.service.geocode(this.latitude, this.longitude, it));
    }

    public NearbyQueryMapper(AppServices services, double latitude, double longitude) {
        this.services = services;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
