package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.zero.zerodate.common.lib.FirebaseGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor makes for an app's module: Glide finds this class by name,
 * runs FirebaseGlideModule through it, and builds its request managers with the app's factory
 * (GeneratedRequestManagerFactory, which makes GlideRequests).
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final FirebaseGlideModule appGlideModule = new FirebaseGlideModule();

    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new GeneratedRequestManagerFactory();
    }
}
