/*
 * A RequestBuilder subclass that GlideRequests.as creates for every load, so the casts there and
 * in this class hold. Option setters inherited from the base options go through the parent and are
 * cast back, keeping GlideRequest as the chained type; addListener alone returns this instead of
 * the parent's result.
 */
package app.image.request;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Every override casts the parent's result to GlideRequest so that chained calls keep this
 * type. A parent result of another class would throw ClassCastException.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * transcodeClass is the type the request delivers, such as a Drawable for builders made by
     * asDrawable.
     */
    public GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    // drops the listeners set so far before adding the given one
    @Override
    public GlideRequest<TranscodeType> listener(RequestListener requestListener) {
        return (GlideRequest) super.listener(requestListener);
    }

    @Override
    public GlideRequest<TranscodeType> clone() {
        // The copy keeps the GlideRequest runtime class, which the cast needs; option changes made
        // on the copy later leave this builder as it is.
        return (GlideRequest) super.clone();
    }

    @Override
    public GlideRequest<TranscodeType> apply(BaseRequestOptions requestOptions) {
        // Merges the given options into this builder's own, overwriting any value that both have
        // set.
        return (GlideRequest) super.apply(requestOptions);
    }

    /**
     * Both loads behave the same: each sets its argument as the model. A Uri is held like any
     * other model.
     */
    @Override
    public GlideRequest<TranscodeType> load(Uri uri) {
        return (GlideRequest) super.load(uri);
    }

    @Override
    public GlideRequest<TranscodeType> load(Object model) {
        // Only records the model; nothing is fetched until the request is started on a target.
        return (GlideRequest) super.load(model);
    }

    @Override
    public GlideRequest<TranscodeType> addListener(RequestListener requestListener) {
        // The parent's return value is dropped and this builder is returned, so the chain stays on
        // this instance and its listener list.
        super.addListener(requestListener);
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest) super.centerCrop();
    }

    @Override
    public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequest) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public GlideRequest<TranscodeType> placeholder(int resourceId) {
        // The resource id and Drawable forms clear each other, so the later placeholder call
        // decides what shows while loading.
        return (GlideRequest) super.placeholder(resourceId);
    }

    @Override
    public GlideRequest<TranscodeType> placeholder(Drawable drawable) {
        return (GlideRequest) super.placeholder(drawable);
    }

    @Override
    public GlideRequest<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (GlideRequest) super.downsample(strategy);
    }

    @Override
    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest) super.fitCenter();
    }

    @Override
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest) super.optionalCenterInside();
    }

    /**
     * Optional transforms are skipped for resource types they cannot handle instead of failing the
     * load.
     */
    @Override
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest) super.optionalCircleCrop();
    }

    @Override
    public GlideRequest<TranscodeType> override(int width, int height) {
        // Asks for the resource at this width and height in pixels rather than at the target
        // view's size.
        return (GlideRequest) super.override(width, height);
    }

    @Override
    public GlideRequest<TranscodeType> priority(Priority priority) {
        return (GlideRequest) super.priority(priority);
    }

    @Override
    public GlideRequest<TranscodeType> set(Option option, Object value) {
        return (GlideRequest) super.set(option, value);
    }

    @Override
    public GlideRequest<TranscodeType> signature(Key key) {
        // The key becomes part of the cache key, so a new signature makes earlier cached results
        // miss.
        return (GlideRequest) super.signature(key);
    }

    @Override
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        return (GlideRequest) super.optionalCenterCrop();
    }

    @Override
    public GlideRequest<TranscodeType> decode(Class resourceClass) {
        return (GlideRequest) super.decode(resourceClass);
    }

    @Override
    public GlideRequest<TranscodeType> skipMemoryCache(boolean flag) {
        // true keeps results out of the memory cache; disk caching is set separately through
        // diskCacheStrategy.
        return (GlideRequest) super.skipMemoryCache(flag);
    }

    @Override
    public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
        return (GlideRequest) super.useAnimationPool(flag);
    }

    /**
     * transform applies the transformation as a required one, as GlideOptions does.
     */
    @Override
    public GlideRequest<TranscodeType> transform(Transformation transformation) {
        return (GlideRequest) super.transform(transformation);
    }
}
