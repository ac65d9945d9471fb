package d.c.a;

import android.content.Context;

import app.image.request.GlideRequests;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public final class a implements RequestManagerRetriever.RequestManagerFactory {

    // Creates the app's request manager for the given lifecycle.
    @Override
    public RequestManager build(Glide glideContext, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode, Context context) {
        // A new manager is built on every call; nothing is cached here.
        return new GlideRequests(glideContext, lifecycle, requestManagerTreeNode, context);
    }
}
