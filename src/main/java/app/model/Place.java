/*
 * Describes a location by country, country code, coordinate, city and an optional postal code. It
 * renders either as a map or as a "city, country" string. Country, countryCode, coordinate and
 * city are required: their getters throw an uninitialized-property exception until set, and their
 * setters reject null. getJson and toString throw the same exception when a field they read is
 * unset. postalCode is the only field allowed to stay null.
 */
package app.model;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class Place {
    public String city;
    public GeoLocation coordinate;
    public String country;
    public String countryCode;
    /**
     * Optional and nullable, with no null check in its setter.
     */
    public String postalCode;

    public final String getCountry() {
        String country = this.country;
        if (country == null) {
            Intrinsics.throwUninitializedPropertyAccessException("country");
            throw null;
        }
        return country;
    }

    public final void setCountry(String country) {
        if (country == null) {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
        this.country = country;
    }

    public final String getCountryCode() {
        String countryCode = this.countryCode;
        if (countryCode == null) {
            Intrinsics.throwUninitializedPropertyAccessException("countryCode");
            throw null;
        }
        return countryCode;
    }

    public final void setCountryCode(String countryCode) {
        if (countryCode == null) {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
        this.countryCode = countryCode;
    }

    public final GeoLocation getCoordinate() {
        GeoLocation coordinate = this.coordinate;
        if (coordinate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coordinate");
            throw null;
        }
        return coordinate;
    }

    public final void setCoordinate(GeoLocation coordinate) {
        if (coordinate == null) {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
        this.coordinate = coordinate;
    }

    public final String getCity() {
        String city = this.city;
        if (city == null) {
            Intrinsics.throwUninitializedPropertyAccessException("city");
            throw null;
        }
        return city;
    }

    public final void setCity(String city) {
        if (city == null) {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
        this.city = city;
    }

    public final String getPostalCode() {
        return postalCode;
    }

    public final void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public Place() {
    }

    /**
     * Required fields are checked in the order country, countryCode, coordinate, city, so the
     * exception names the first unset one. The coordinate is nested as the map from its own
     * getJson.
     */
    public final Map<String, Object> getJson() {
        Pair[] pairs = new Pair[4];
        String country = this.country;
        if (country != null) {
            pairs[0] = new Pair("country", country);
            String countryCode = this.countryCode;
            if (countryCode != null) {
                pairs[1] = new Pair("countryCode", countryCode);
                GeoLocation coordinate = this.coordinate;
                if (coordinate != null) {
                    pairs[2] = new Pair("coordinate", coordinate.getJson());
                    String city = this.city;
                    if (city != null) {
                        pairs[3] = new Pair("city", city);
                        // hashMapOf returns a mutable map, which the postalCode put below relies
                        // on.
                        Map json = MapsKt.hashMapOf(pairs);
                        String postalCode = this.postalCode;
                        // Without a postal code the key is left out entirely, not stored with a
                        // null value.
                        if (postalCode != null) {
                            json.put("postalCode", postalCode);
                            return json;
                        } else {
                            return json;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("city");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("coordinate");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("countryCode");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("country");
            throw null;
        }
    }

    /**
     * Example: city Paris and country France give "Paris, France". City is checked first, so an
     * unset city throws before country is read.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        String city = this.city;
        if (city == null) {
            Intrinsics.throwUninitializedPropertyAccessException("city");
            throw null;
        }

        builder.append(city).append(", ");
        String country = this.country;
        if (country != null) {
            builder.append(country);
            return builder.toString();
        }

        Intrinsics.throwUninitializedPropertyAccessException("country");
        throw null;
    }
}
