package app.image.request;

import android.graphics.drawable.Drawable;

import app.factory.f;
import d.c.a.n.g_2;
import d.c.a.n.n.k_2;
import d.c.a.n.p.c.l_2;
import d.c.a.r.e;

/**
 * Every override calls the parent and casts the result back, so chained calls keep the
 * ImageRequestOptions type. A new override needs the same cast, and the cast throws
 * ClassCastException if the parent ever returns an instance of another class.
 */
public final class ImageRequestOptions extends e implements Cloneable {

    @Override
    public d.c.a.r.a D(boolean flag) {
        return (ImageRequestOptions) super.D(flag);
    }

    @Override
    public ImageRequestOptions b(d.c.a.r.a<?> requestOptions) {
        return (ImageRequestOptions) super.b(requestOptions);
    }

    @Override
    public d.c.a.r.a c() {
        return (ImageRequestOptions) super.c();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // clone goes through e_3 rather than Object.clone, so both methods give the same kind of
        // copy.
        return (ImageRequestOptions) super.e_3();
    }

    @Override
    public d.c.a.r.a d() {
        return (ImageRequestOptions) super.d();
    }

    @Override
    public d.c.a.r.a e_3() {
        return (ImageRequestOptions) super.e_3();
    }

    @Override
    public d.c.a.r.a f(Class resourceClass) {
        return (ImageRequestOptions) super.f(resourceClass);
    }

    @Override
    public d.c.a.r.a g(k_2 diskCacheStrategy) {
        return (ImageRequestOptions) super.g(diskCacheStrategy);
    }

    @Override
    public d.c.a.r.a h(l_2 strategy) {
        return (ImageRequestOptions) super.h(strategy);
    }

    @Override
    public d.c.a.r.a i() {
        return (ImageRequestOptions) super.i();
    }

    /**
     * Unlike the other overrides, k does not call the parent. It only sets x and returns this same
     * instance.
     */
    @Override
    public d.c.a.r.a k() {
        x = true;
        return this;
    }

    @Override
    public d.c.a.r.a l() {
        return (ImageRequestOptions) super.l();
    }

    @Override
    public d.c.a.r.a n() {
        return (ImageRequestOptions) super.n();
    }

    @Override
    public d.c.a.r.a o() {
        return (ImageRequestOptions) super.o();
    }

    @Override
    public d.c.a.r.a q(int width, int height) {
        return (ImageRequestOptions) super.q(width, height);
    }

    @Override
    public d.c.a.r.a r(int resourceId) {
        return (ImageRequestOptions) super.r(resourceId);
    }

    @Override
    public d.c.a.r.a s(Drawable drawable) {
        return (ImageRequestOptions) super.s(drawable);
    }

    @Override
    public d.c.a.r.a t(f priority) {
        return (ImageRequestOptions) super.t(priority);
    }

    @Override
    public d.c.a.r.a v(g_2 option, Object value) {
        return (ImageRequestOptions) super.v(option, value);
    }

    @Override
    public d.c.a.r.a w(d.c.a.n.f key) {
        return (ImageRequestOptions) super.w(key);
    }

    @Override
    public d.c.a.r.a y(boolean flag) {
        return (ImageRequestOptions) super.y(flag);
    }

    /**
     * z does not call the parent's z. It calls A with true as the second argument.
     */
    @Override
    public d.c.a.r.a z(d.c.a.n.l_2 transformation) {
        return (ImageRequestOptions) A(transformation, true);
    }
}
