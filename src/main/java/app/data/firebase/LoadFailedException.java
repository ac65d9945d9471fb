/*
 * A checked exception that carries only a message string.
 */
package app.data.firebase;

public final class LoadFailedException extends Exception {
    public LoadFailedException(String str) {
        super(str);
    }
}
