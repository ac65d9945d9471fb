/*
 * Glide request listener that runs the given function once a resource has loaded. Both methods
 * return false, so Glide continues its normal handling of success and failure.
 */
package app.image.listener;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kotlin.jvm.functions.Function0;

public final class ImageLoadCallback implements RequestListener {
    /**
     * Nothing runs on this path; callback fires only from onResourceReady, which receives the loaded resource.
     */
    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        callback.invoke();
        // Returning false lets Glide still deliver the resource to the target. The callback runs
        // before that happens.
        return false;
    }

    public ImageLoadCallback(Function0 callback) {
        this.callback = callback;
    }

    /**
     * Invoked with no arguments on every successful load of the request.
     */
    public final Function0 callback;
}
