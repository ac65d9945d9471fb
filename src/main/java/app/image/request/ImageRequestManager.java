package app.image.request;

import android.content.Context;
import android.net.Uri;

import app.factory.i_2;
import app.factory.j_2;
import d.c.a.o.h_2;
import d.c.a.o.m_2;
import d.c.a.r.e;

public class ImageRequestManager extends j_2 {

    public ImageRequestManager(d.c.a.c glide, h_2 lifecycle, m_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // plain options are wrapped so the stored options are always ImageRequestOptions
    @Override
    public void r(e requestOptions) {
        if (requestOptions instanceof ImageRequestOptions) {
            super.r(requestOptions);
        } else {
            ImageRequestOptions imageOptions = new ImageRequestOptions().b(requestOptions);
            super.r(imageOptions);
        }
    }

    @Override
    public i_2 i(Class resourceClass) {
        // Every builder from this manager is an ImageRequestBuilder. That is what lets j, k, l, n
        // and o cast their results to it.
        return new ImageRequestBuilder<>(e, this, resourceClass, f_3);
    }

    @Override
    public i_2 j() {
        return (ImageRequestBuilder) super.j();
    }

    @Override
    public i_2 k() {
        return (ImageRequestBuilder) super.k();
    }

    @Override
    public i_2 l() {
        // l uses d.c.a.n.p.g.c as the resource class and then applies q to the new builder.
        return (ImageRequestBuilder) i(d.c.a.n.p.g.c.class).F_2(q);
    }

    /**
     * Returns a request builder that will use the given Uri as its data.
     *
     * @param uri a Uri to load.
     */
    @Override
    public i_2 n(Uri uri) {
        i_2 builder = k();
        builder.M(uri);
        return (ImageRequestBuilder) builder;
    }

    /**
     * Returns a request builder that will use the given model as its data.
     *
     * @param model the model to load.
     */
    @Override
    public i_2 o(Object model) {
        // o sets J and M directly instead of calling N. The effect is the same as
        // ImageRequestBuilder.N.
        i_2 builder = k();
        i_2 imageBuilder = (ImageRequestBuilder) builder;
        imageBuilder.J = model;
        imageBuilder.M = true;
        return (ImageRequestBuilder) builder;
    }
}
