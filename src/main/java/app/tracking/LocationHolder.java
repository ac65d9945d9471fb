/*
 * Holds one shared Place in a mutable static field, null until assigned.
 */
package app.tracking;

import app.model.Place;

public final class LocationHolder {
    public static Place location;

}
