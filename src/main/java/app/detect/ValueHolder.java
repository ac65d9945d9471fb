/*
 * Immutable wrapper that carries one value of any type, null included.
 */
package app.detect;

public final class ValueHolder<T> {
    public final T value;

    public ValueHolder(T value) {
        this.value = value;
    }
}
