/*
 * Adapts a Glide bitmap load into an RxJava Single. Each subscription starts one request for the
 * URI, decoded into a square target of size by size. Glide's callbacks then complete the emitter
 * with the bitmap, or fail it with a LoadFailedException that names the URI.
 */
package app.detect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.data.firebase.LoadFailedException;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class BitmapTargetSource<T> implements SingleOnSubscribe<Bitmap> {
    public final Uri uri;
    public final Context context;
    public final int size;

    @Override
    public final void subscribe(SingleEmitter<Bitmap> emitter) {
        RequestBuilder<Bitmap> request = Glide.with(context).asBitmap().load(uri);
        // A new target is built on each subscription, so each request is tied to its own emitter.
        // Clearing the load emits nothing, so the Single stays pending if the load is cleared
        // before a result arrives.
        CustomTarget<Bitmap> target = new CustomTarget<Bitmap>(size, size) {
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                emitter.onSuccess(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                emitter.onError(new LoadFailedException("Could not load " + uri));
            }
        };
        request.into(target);
    }

    public BitmapTargetSource(Uri uri, Context context, int size) {
        this.uri = uri;
        this.context = context;
        this.size = size;
    }
}
