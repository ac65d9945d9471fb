/*
 * Registers FirebaseUI's loader factory with Glide, so a StorageReference can be passed to Glide
 * as an image source and is read as an InputStream.
 */
package com.zero.zerodate.common.lib;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;
import com.firebase.ui.storage.images.FirebaseImageLoader;
import com.google.firebase.storage.StorageReference;

import java.io.InputStream;

public final class FirebaseGlideModule extends AppGlideModule {
  @Override
  public void registerComponents(
      Context context,
      Glide glide,
      Registry registry
  ) {
    // Lets Glide load images directly from Firebase Storage references.
    FirebaseImageLoader.Factory factory = new FirebaseImageLoader.Factory();
    // append adds this loader after the loaders Glide already has and does not replace them.
    registry.append(StorageReference.class, InputStream.class, factory);
  }
}
