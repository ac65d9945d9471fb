/*
 * Passes a throwable from a Single to the owning ModelEventListener's callback, with null in place
 * of the result.
 */
package app.data.firebase;

import io.reactivex.functions.Consumer;
public final class ErrorListener<T> implements Consumer {
    public final ModelEventListener listener;

    @Override
    public void accept(Object value) {
        Throwable error = (Throwable) value;
        this.listener.callback.invoke(null, error);
    }

    public ErrorListener(ModelEventListener listener) {
        this.listener = listener;
    }
}
