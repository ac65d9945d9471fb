package app.tracking;

import app.model.Place;

public final class ConfigHolder {
    /**
     * Null until something assigns it; readers must handle that.
     */
    public static Place config;

}
