package app.image.request;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import app.factory.f;
import app.factory.i_2;
import app.factory.j_2;
import d.c.a.n.g_2;
import d.c.a.n.n.k_2;
import d.c.a.n.p.c.l_2;
import d.c.a.r.d_2;

/**
 * Every override casts the parent's result to ImageRequestBuilder so that chained calls keep this
 * type. A parent result of another class would throw ClassCastException.
 */
public class ImageRequestBuilder<TranscodeType> extends i_2<TranscodeType> implements Cloneable {

    public ImageRequestBuilder(d.c.a.c glide, j_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    // drops the listeners set so far before adding the given one
    @Override
    public i_2 K(d_2 requestListener) {
        K = null;
        // The listener is added through the parent's E, so this class's own E override is not run
        // for it.
        super.E(requestListener);
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        return (ImageRequestBuilder) super.clone();
    }

    /**
     * e_3 returns a clone of the whole builder rather than a copy of its options.
     */
    @Override
    public d.c.a.r.a e_3() {
        return this.clone();
    }

    @Override
    public i_2 F_2(d.c.a.r.a requestOptions) {
        return (ImageRequestBuilder) super.F_2(requestOptions);
    }

    /**
     * M and N behave the same: each stores its argument in J and sets M to true. A Uri is held
     * like any other model.
     */
    @Override
    public i_2 M(Uri uri) {
        J = uri;
        M = true;
        return this;
    }

    @Override
    public i_2 N(Object model) {
        J = model;
        M = true;
        return this;
    }

    @Override
    public i_2 E(d_2 requestListener) {
        super.E(requestListener);
        return this;
    }

    /**
     * b forwards to F_2 rather than to the parent's b, so applying options takes the same path
     * either way.
     */
    @Override
    public d.c.a.r.a b(d.c.a.r.a requestOptions) {
        return (ImageRequestBuilder) super.F_2(requestOptions);
    }

    @Override
    public d.c.a.r.a d() {
        return (ImageRequestBuilder) super.d();
    }

    @Override
    public d.c.a.r.a g(k_2 diskCacheStrategy) {
        return (ImageRequestBuilder) super.g(diskCacheStrategy);
    }

    @Override
    public d.c.a.r.a r(int resourceId) {
        return (ImageRequestBuilder) super.r(resourceId);
    }

    @Override
    public d.c.a.r.a s(Drawable drawable) {
        return (ImageRequestBuilder) super.s(drawable);
    }

    @Override
    public d.c.a.r.a h(l_2 strategy) {
        return (ImageRequestBuilder) super.h(strategy);
    }

    @Override
    public d.c.a.r.a i() {
        return (ImageRequestBuilder) super.i();
    }

    @Override
    public d.c.a.r.a n() {
        return (ImageRequestBuilder) super.n();
    }

    @Override
    public d.c.a.r.a o() {
        return (ImageRequestBuilder) super.o();
    }

    @Override
    public d.c.a.r.a q(int width, int height) {
        return (ImageRequestBuilder) super.q(width, height);
    }

    @Override
    public d.c.a.r.a t(f priority) {
        return (ImageRequestBuilder) super.t(priority);
    }

    @Override
    public d.c.a.r.a v(g_2 option, Object value) {
        return (ImageRequestBuilder) super.v(option, value);
    }

    @Override
    public d.c.a.r.a w(d.c.a.n.f key) {
        return (ImageRequestBuilder) super.w(key);
    }

    @Override
    public d.c.a.r.a l() {
        return (ImageRequestBuilder) super.l();
    }

    @Override
    public d.c.a.r.a f(Class resourceClass) {
        return (ImageRequestBuilder) super.f(resourceClass);
    }

    @Override
    public d.c.a.r.a y(boolean flag) {
        return (ImageRequestBuilder) super.y(flag);
    }

    @Override
    public d.c.a.r.a D(boolean flag) {
        return (ImageRequestBuilder) super.D(flag);
    }

    /**
     * z does not call the parent's z. It calls A with true as the second argument, as
     * ImageRequestOptions does.
     */
    @Override
    public d.c.a.r.a z(d.c.a.n.l_2 transformation) {
        return (ImageRequestBuilder) A(transformation, true);
    }
}
