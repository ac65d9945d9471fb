/*
 * Immutable, parcelable place made of a country, a country code, a city and a CoordinateViewModel,
 * all required to be non-null. It is written as three strings followed by the nested coordinate.
 * The creator reads them back in the same order and hands the coordinate to CoordinateViewModel's
 * creator. toString shows only the city and country, while equals and hashCode use all four
 * fields.
 */
package app.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class LocationViewModel implements Parcelable {
    public static final Creator CREATOR = new LocationCreator();
    public final String city;
    public final CoordinateViewModel coordinate;
    public final String country;
    public final String countryCode;

    public static final class LocationCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            if (in == null) {
                Intrinsics.checkNotNullParameter(null, "in");
                throw null;
            }
            // The constructor's parameter order, country then countryCode then city, matches the
            // write order. The coordinate is read last because it was written last.
            LocationViewModel locationViewModel = new LocationViewModel(in.readString(), in.readString(), in.readString(), (CoordinateViewModel) CoordinateViewModel.CREATOR.createFromParcel(in));
            return locationViewModel;
        }

        @Override
        public final Object[] newArray(int size) {
            return new LocationViewModel[size];
        }
    }

    public LocationViewModel(String country, String countryCode, String city, CoordinateViewModel coordinate) {
        // Each field must be non-null, and a null one throws an exception naming it. Because the
        // coordinate can never be null, it needs no presence flag in the parcel.
        if (country == null) {
            Intrinsics.checkNotNullParameter(null, "country");
            throw null;
        }
        if (countryCode == null) {
            Intrinsics.checkNotNullParameter(null, "countryCode");
            throw null;
        }
        if (city == null) {
            Intrinsics.checkNotNullParameter(null, "city");
            throw null;
        }
        if (coordinate == null) {
            Intrinsics.checkNotNullParameter(null, "coordinate");
            throw null;
        }
        this.country = country;
        this.countryCode = countryCode;
        this.city = city;
        this.coordinate = coordinate;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        if (parcel != null) {
            parcel.writeString(this.country);
            parcel.writeString(this.countryCode);
            parcel.writeString(this.city);
            // The coordinate writes its two doubles straight into the same parcel, right after the
            // city.
            this.coordinate.writeToParcel(parcel, 0);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "parcel");
        throw null;
    }

    @Override
    public final String toString() {
        // Produces display text: city "Lyon" and country "France" give "Lyon, France". The country
        // code and coordinate are left out.
        return this.city + ", " + this.country;
    }

    @Override
    public final int hashCode() {
        String field = this.country;
        int coordinateHash = 0;
        // Uses the 31-multiplier hash over the fields in declaration order, with the coordinate's
        // hash added last.
        int hashCode = (field != null ? field.hashCode() : 0) * 31;
        field = this.countryCode;
        hashCode = (hashCode + (field != null ? field.hashCode() : 0)) * 31;
        field = this.city;
        hashCode = (hashCode + (field != null ? field.hashCode() : 0)) * 31;
        CoordinateViewModel coordinateViewModel = this.coordinate;
        if (coordinateViewModel != null) {
            coordinateHash = coordinateViewModel.hashCode();
        }
        return hashCode + coordinateHash;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LocationViewModel) {
                LocationViewModel locationViewModel = (LocationViewModel) obj;
                // All four fields must match, and the coordinate is compared with its own equals.
                if (Intrinsics.areEqual(this.country, locationViewModel.country) && Intrinsics.areEqual(this.countryCode, locationViewModel.countryCode) && Intrinsics.areEqual(this.city, locationViewModel.city) && Intrinsics.areEqual(this.coordinate, locationViewModel.coordinate)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
