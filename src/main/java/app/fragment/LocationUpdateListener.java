/*
 * Listens for device location fixes. When the device has moved far enough from the current user's
 * stored location, it sends the new coordinates through an auth-token request chained into
 * NearbyQueryMapper. It then hands the first resulting place to the home screen's presenter. Only
 * onLocationChanged acts; the provider and status callbacks do nothing. The request is bound to
 * the fragment's lifecycle.
 */
package app.fragment;

import io.reactivex.Single;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import app.filterusers.HomePresenter;
import app.model.GeoLocation;
import app.model.Place;
import app.model.UserInfo;
import app.model.UserProfile;
import app.data.firebase.CloudRepository;
import app.data.firebase.AppServices;
import app.util.ChatUtils;
import app.data.firebase.NearbyQueryMapper;
import com.zero.zerodate.common.fragment.LocationFragment;
import com.zero.zerodate.home.HomeFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.collections.CollectionsKt;


public final class LocationUpdateListener implements LocationListener {
    public final LocationFragment fragment;

    public LocationUpdateListener(LocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            UserProfile currentUser = CloudRepository.INSTANCE.currentUser;
            UserInfo userInfo;
            Place userLocation;
            // If there is no signed-in user, no user info or no stored location, the distance
            // check is skipped and a request runs for every non-null fix.
            if (currentUser != null && (userInfo = currentUser.getUserInfo()) != null) {
                userLocation = userInfo.getLocation();
            } else {
                userLocation = null;
            }
            // no update while the device is still within 8 km of the stored location
            if (userLocation != null) {
                GeoLocation coordinate = userLocation.getCoordinate();
                float[] results = new float[1];
                // distanceBetween writes the distance in metres into results[0]. For example, a
                // fix 8500 m away goes on to the request, while one 7999 m away returns early.
                Location.distanceBetween(coordinate.getLatitude(), coordinate.getLongitude(), location.getLatitude(),
                        location.getLongitude(), results);
                float distance = results[0];
                if (distance < 8000) {
                    return;
                }
            }
            AppServices helper = fragment.helper;
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            Single request = helper.dataSource.getAuthToken().flatMap(new NearbyQueryMapper<>(helper, latitude, longitude));
            // Errors go to IgnoreErrorConsumer, so a failed token or query leaves the stored
            // location unchanged, with no notice.
            ChatUtils.bindLifecycle(request, fragment).subscribe(new Consumer() {
                @Override
                public void accept(Object result) {
                    List list = (List) result;
                    // An empty result list yields null, and then nothing is updated.
                    Place newLocation = (Place) CollectionsKt.firstOrNull(list);
                    if (newLocation != null) {
                        newLocation.getCoordinate().updateGeohash();
                        // The fragment must be a HomeFragment, or this cast throws a
                        // ClassCastException.
                        HomePresenter presenter = ((HomeFragment) fragment).presenter;
                        presenter.updateLocation(newLocation);
                    }
                }
            }, IgnoreErrorConsumer.INSTANCE);
        }
    }
}
