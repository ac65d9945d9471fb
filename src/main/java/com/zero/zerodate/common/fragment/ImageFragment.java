/*
 * Displays one image. onCreate reads the path from the navigation arguments into a field,
 * onCreateView inflates the layout, and onViewCreated finds the PhotoView and starts the load
 * through ChatUtils. Because the path and view are kept in fields between these lifecycle steps,
 * onCreate must run before onViewCreated. View lookups go through a map keyed by view id, which
 * onDestroyView empties so that a recreated view hierarchy is looked up again.
 */
package com.zero.zerodate.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.github.chrisbanes.photoview.PhotoView;
import com.zero.zerodate.R;

import app.fragment.ImageFragmentArgs;
import app.util.ChatUtils;
import androidx.navigation.NavArgsLazy;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Shows the image at the path from its navigation arguments in a PhotoView. showLoading runs before
 * loading starts, and hideLoading runs from the load callback.
 */
public final class ImageFragment
  extends Fragment
{
  /**
   * Calling args.getValue() builds ImageFragmentArgs from the Bundle that ImageArgumentsProvider
   * returns, and that provider throws if the fragment has no arguments.
   */
  public final NavArgsLazy args = new NavArgsLazy(Reflection.getOrCreateKotlinClass(ImageFragmentArgs.class), new ImageArgumentsProvider(this));
  public String imagePath;
  public PhotoView imageView;
  /**
   * Maps a view id to the view found under getView(). It is filled lazily in onViewCreated and
   * emptied in onDestroyView.
   */
  public HashMap viewCache;
  
  public ImageFragment() {}
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // onViewCreated reads imagePath, so it must be set here first.
    imagePath = ((ImageFragmentArgs)args.getValue()).path;
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    if (inflater != null) {
      return inflater.inflate(R.layout.fragment_image, container, false);
    }
    // A null inflater is rejected with an exception that names the parameter.
    Intrinsics.checkNotNullParameter(null, "inflater");
    throw null;
  }
  
  public void onDestroyView()
  {
    super.onDestroyView();
    // Emptying the map drops its references to views of the destroyed hierarchy.
    HashMap cache = viewCache;
    if (cache != null) {
      cache.clear();
    }
  }
  
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    if (view != null)
    {
      super.onViewCreated(view, savedInstanceState);
      // Looks the view up through the per-fragment view cache
      int imageViewId = R.id.image_view;
      if (viewCache == null) {
        viewCache = new HashMap();
      }
      // The key is the autoboxed id. A lookup that earlier stored null also counts as a miss and
      // is retried.
      View cachedView = (View)viewCache.get(imageViewId);
      if (cachedView == null)
      {
        // getView() is the root that onCreateView returned, which is already in place when
        // onViewCreated runs.
        View rootView = getView();
        if (rootView == null) {
          cachedView = null;
        } else {
          cachedView = rootView.findViewById(imageViewId);
          viewCache.put(imageViewId, cachedView);
        }
      }
      PhotoView photoView = (PhotoView)cachedView;
      // Throws at once if the layout has no image_view, instead of failing later when the view is
      // used.
      Intrinsics.checkNotNullExpressionValue(photoView, "image_view");
      imageView = photoView;
      // The dialog is shown before loadImage is called, so the hide in the callback comes after
      // it.
      ChatUtils.showProgressDialog(this);
      photoView = imageView;
      if (photoView != null)
      {
        String path = imagePath;
        if (path != null)
        {
          // This zero-argument callback is handed to loadImage, and each invocation calls hideLoading on
          // this fragment.
          final class ImageLoadCallback
            extends Lambda<Unit>
            implements Function0<Unit>
          {
            public ImageLoadCallback()
            {
              super(0);
            }
            
            public Unit invoke()
            {
              ChatUtils.hideProgressDialog(ImageFragment.this);
              return Unit.INSTANCE;
            }
          }
          // Passes the PhotoView and the path to ChatUtils.loadImage. The return skips the
          // uninitialized-property throws below.
          ChatUtils.loadImage(photoView, path, null, new ImageLoadCallback());
          return;
        }
        // Reached only when imagePath is null, that is, when onCreate did not set it.
        Intrinsics.throwUninitializedPropertyAccessException("path");
        throw null;
      }
      Intrinsics.throwUninitializedPropertyAccessException("imageView");
      throw null;
    }
    Intrinsics.checkNotNullParameter(null, "view");
    throw null;
  }
}
