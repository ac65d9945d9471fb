/*
 * Given a token string, returns the geocode call for the stored latitude and longitude through the
 * shared ApiService, wrapped by ChatUtils.ioToMain.
 */
package app.data.firebase;

import app.util.ChatUtils;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class NearbyQueryMapper<T, R> implements Function {
    public final AppServices services;
    public final double latitude;
    public final double longitude;

    @Override
    public Object apply(Object value) {
        String token = (String) value;
        // A null token throws NullPointerException before the API is called.
        if (token == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
        return ChatUtils.ioToMain(this.services.service.geocode(this.latitude, this.longitude, token));
    }

    public NearbyQueryMapper(AppServices services, double latitude, double longitude) {
        this.services = services;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
