package app.image.request;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {

    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // plain options are wrapped so the stored options are always GlideOptions
    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        if (requestOptions instanceof GlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            GlideOptions imageOptions = new GlideOptions().apply(requestOptions);
            super.setRequestOptions(imageOptions);
        }
    }

    @Override
    public RequestBuilder as(Class resourceClass) {
        // Every builder from this manager is a GlideRequest. That is what lets asBitmap, asDrawable,
        // asGif and load cast their results to it.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @Override
    public RequestBuilder asBitmap() {
        return (GlideRequest) super.asBitmap();
    }

    @Override
    public RequestBuilder asDrawable() {
        return (GlideRequest) super.asDrawable();
    }

    @Override
    public RequestBuilder asGif() {
        // asGif builds through as with GifDrawable as the resource class and applies the GIF decode
        // options to the new builder.
        return (GlideRequest) super.asGif();
    }

    /**
     * Returns a request builder that will use the given Uri as its data.
     *
     * @param uri a Uri to load.
     */
    @Override
    public RequestBuilder load(Uri uri) {
        RequestBuilder builder = asDrawable();
        builder.load(uri);
        return (GlideRequest) builder;
    }

    /**
     * Returns a request builder that will use the given model as its data.
     *
     * @param model the model to load.
     */
    @Override
    public RequestBuilder load(Object model) {
        RequestBuilder builder = asDrawable();
        RequestBuilder imageBuilder = (GlideRequest) builder;
        imageBuilder.load(model);
        return (GlideRequest) builder;
    }
}
