/*
 * Holds app settings: an ads flag, the androidLeastBuild number, a list of filter countries, and
 * the id required by Identifiable. The id and filterCountries fields must be set before use. Their
 * getters throw an uninitialized-property exception while the field is still null, and their
 * setters reject null. The boolean and int fields need no setup and default to false and 0.
 */
package app.model;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class AppConfig implements Identifiable {
    public boolean androidContainsAds;
    public int androidLeastBuild;
    public List<FilterCountry> filterCountries;
    public String id;


    public final boolean getAndroidContainsAds() {
        return androidContainsAds;
    }

    public final void setAndroidContainsAds(boolean androidContainsAds) {
        this.androidContainsAds = androidContainsAds;
    }

    public final int getAndroidLeastBuild() {
        return androidLeastBuild;
    }

    public final void setAndroidLeastBuild(int androidLeastBuild) {
        this.androidLeastBuild = androidLeastBuild;
    }

    public String getId() {
        if (id != null) {
            return id;
        }
        Intrinsics.throwUninitializedPropertyAccessException("id");
        // throwUninitializedPropertyAccessException always throws, so this throw null is never
        // reached; it is there only because the method needs an exit on every path.
        throw null;
    }

    @Override
    public void setId(String id) {
        if (id != null) {
            this.id = id;
        } else {
            // Passing null to checkNotNullParameter makes it throw, so a null id can never be
            // stored through this setter.
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
    }

    /**
     * No default list exists: reading before setFilterCountries throws rather than returning null
     * or an empty list.
     */
    public final List<FilterCountry> getFilterCountries() {
        List<FilterCountry> countries = filterCountries;
        if (filterCountries != null) {
            return countries;
        }

        Intrinsics.throwUninitializedPropertyAccessException("filterCountries");
        throw null;
    }

    public final void setFilterCountries(List<FilterCountry> filterCountries) {
        if (filterCountries != null) {
            this.filterCountries = filterCountries;
        } else {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
    }
}
