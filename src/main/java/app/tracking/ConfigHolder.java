package app.tracking;

import app.model.Location2;

public final class ConfigHolder {
    /**
     * Null until something assigns it; readers must handle that.
     */
    public static Location2 config;

}
