package app.data.firebase;

/**
 * Reports a throwable to the callback with a null first argument.
 */
public final class ErrorListener<T> implements l.c.a0.d_2 {
    public final ModelEventListener listener;

    @Override
    public void d(Object value) {
        Throwable it = (Throwable) value;
        this.listener.callback.a(null, it);
    }

    public ErrorListener(ModelEventListener listener) {
        this.listener = listener;
    }
}
