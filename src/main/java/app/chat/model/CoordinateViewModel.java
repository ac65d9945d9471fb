/*
 * Immutable, parcelable pair of latitude and longitude, written and read as two doubles in that
 * order. equals uses Double.compare and hashCode uses Double.hashCode, so the two agree even for
 * NaN and signed zeros.
 */
package app.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class CoordinateViewModel implements Parcelable {
    public static final Creator CREATOR = new CoordinateCreator();
    public final double latitude;
    public final double longitude;

    public static final class CoordinateCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            if (in == null) {
                Intrinsics.checkNotNullParameter(null, "in");
                throw null;
            }
            // The first double read becomes latitude and the second becomes longitude, matching
            // writeToParcel. Java's left-to-right argument evaluation keeps that order.
            CoordinateViewModel coordinateViewModel = new CoordinateViewModel(in.readDouble(), in.readDouble());
            return coordinateViewModel;
        }

        @Override
        public final Object[] newArray(int size) {
            return new CoordinateViewModel[size];
        }
    }

    public CoordinateViewModel(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        if (parcel != null) {
            parcel.writeDouble(this.latitude);
            parcel.writeDouble(this.longitude);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "parcel");
        throw null;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("CoordinateViewModel(latitude=");
        stringBuilder.append(this.latitude);
        stringBuilder.append(", longitude=");
        stringBuilder.append(this.longitude);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the latitude hash plus the longitude hash, so swapping the two
        // values generally gives a different hash.
        return (Double.hashCode(this.latitude) * 31) + Double.hashCode(this.longitude);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CoordinateViewModel) {
                CoordinateViewModel coordinateViewModel = (CoordinateViewModel) obj;
                // Unlike ==, Double.compare treats NaN as equal to NaN and 0.0 as different from
                // -0.0.
                if (Double.compare(this.latitude, coordinateViewModel.latitude) == 0 && Double.compare(this.longitude, coordinateViewModel.longitude) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
