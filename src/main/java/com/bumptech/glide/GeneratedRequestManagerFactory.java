/*
 * Gives Glide the app's own request managers: GeneratedAppGlideModuleImpl returns this factory, so
 * each RequestManager that Glide builds for a lifecycle is a GlideRequests.
 */
package com.bumptech.glide;

import android.content.Context;

import app.image.request.GlideRequests;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {

    // Creates the app's request manager for the given lifecycle.
    @Override
    public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode, Context context) {
        // All four arguments pass through to GlideRequests unchanged.
        return new GlideRequests(glide, lifecycle, requestManagerTreeNode, context);
    }
}
