/*
 * Names a stored preference. T only ties callers' values to the key at compile time.
 */
package app.tracking;

public final class PreferenceKey<T> {
    public final String name;

    public PreferenceKey(String name) {
        this.name = name;
    }
}
