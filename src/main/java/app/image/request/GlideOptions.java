/*
 * A RequestOptions subclass whose option setters keep the GlideOptions type through a chain.
 * GlideRequests wraps any plain RequestOptions into one, so the options it stores are of this
 * class.
 */
package app.image.request;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Every override calls the parent and casts the result back, so chained calls keep the
 * GlideOptions type. A new override needs the same cast, and the cast throws
 * ClassCastException if the parent ever returns an instance of another class.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    @Override
    public GlideOptions useAnimationPool(boolean flag) {
        // Each of these setters changes this instance and returns it, unless autoClone was called,
        // in which case the parent changes and returns a copy instead.
        return (GlideOptions) super.useAnimationPool(flag);
    }

    @Override
    public GlideOptions apply(BaseRequestOptions<?> requestOptions) {
        // Copies every option the other object has set onto this one, overwriting values that both
        // have.
        return (GlideOptions) super.apply(requestOptions);
    }

    @Override
    public GlideOptions autoClone() {
        // After this call each setter works on a copy and leaves these options as they were.
        return (GlideOptions) super.autoClone();
    }

    @Override
    public GlideOptions centerCrop() {
        // centerCrop is a required transform, while optionalCenterCrop below is skipped for
        // resource types it cannot transform.
        return (GlideOptions) super.centerCrop();
    }

    @Override
    public GlideOptions clone() {
        // The copy keeps the GlideOptions runtime class, which lets this cast, and the casts on
        // copies made under autoClone, succeed.
        return (GlideOptions) super.clone();
    }

    @Override
    public GlideOptions decode(Class resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }

    @Override
    public GlideOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public GlideOptions downsample(DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    @Override
    public GlideOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    /**
     * lock marks these options as locked and returns this same instance.
     */
    @Override
    public GlideOptions lock() {
        return (GlideOptions) super.lock();
    }

    @Override
    public GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    public GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @Override
    public GlideOptions optionalCircleCrop() {
        return (GlideOptions) super.optionalCircleCrop();
    }

    @Override
    public GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    @Override
    public GlideOptions placeholder(int resourceId) {
        // Setting a placeholder by resource id clears any placeholder Drawable, and the Drawable
        // form clears the id, so the last call wins.
        return (GlideOptions) super.placeholder(resourceId);
    }

    @Override
    public GlideOptions placeholder(Drawable drawable) {
        return (GlideOptions) super.placeholder(drawable);
    }

    @Override
    public GlideOptions priority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @Override
    public GlideOptions set(Option option, Object value) {
        return (GlideOptions) super.set(option, value);
    }

    @Override
    public GlideOptions signature(Key key) {
        // The key is mixed into the cache key, so changing it stops reuse of earlier cached
        // results.
        return (GlideOptions) super.signature(key);
    }

    @Override
    public GlideOptions skipMemoryCache(boolean flag) {
        return (GlideOptions) super.skipMemoryCache(flag);
    }

    /**
     * transform applies the transformation as a required one.
     */
    @Override
    public GlideOptions transform(Transformation transformation) {
        return (GlideOptions) super.transform(transformation);
    }
}
