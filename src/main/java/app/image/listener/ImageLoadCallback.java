package app.image.listener;

import d.c.a.n.n.r_2;
import d.c.a.r.h.h_2;

public final class ImageLoadCallback implements d.c.a.r.d_2 {
    /**
     * Nothing runs on this path; callback fires only from a, which receives the loaded resource.
     */
    @Override
    public boolean b(r_2 exception, Object model, h_2 target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean a(Object resource, Object model, h_2 target, d.c.a.n.a dataSource, boolean isFirstResource) {
        callback.invoke();
        return false;
    }

    public ImageLoadCallback(o.n.b.a callback) {
        this.callback = callback;
    }

    public final o.n.b.a callback;
}
