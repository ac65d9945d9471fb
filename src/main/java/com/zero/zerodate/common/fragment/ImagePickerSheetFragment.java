/*
 * Bottom sheet with camera, gallery and cancel buttons, whose choice goes to an
 * ImagePickerListener. onAttach resolves the listener from the parent fragment, or from the host
 * activity when there is no parent, and onDetach clears it. onViewCreated wires each button to an
 * ImagePickerClickListener with its action code. findCachedViewById remembers view lookups by id
 * until onDestroyView empties the map.
 */
package com.zero.zerodate.common.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zero.zerodate.R;


import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ImagePickerSheetFragment
  extends BottomSheetDialogFragment
{
  public ImagePickerListener listener;
  public HashMap viewCache;
  
  public ImagePickerSheetFragment() {}
  
  public void onAttach(Context context)
  {
    if (context != null)
    {
      super.onAttach(context);
      Fragment parent = getParentFragment();
      ImagePickerListener host;
      if (parent != null) {
        // The cast throws ClassCastException if the parent does not implement ImagePickerListener.
        // The activity is not tried in that case.
        host = (ImagePickerListener)parent;
      } else {
        host = (ImagePickerListener)context;
      }
      listener = host;
      return;
    }
    Intrinsics.checkNotNullParameter(null, "context");
    throw null;
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    if (inflater != null) {
      return inflater.inflate(R.layout.fragment_image_picker_sheet, container, false);
    }
    Intrinsics.checkNotNullParameter(null, "inflater");
    throw null;
  }
  
  public void onDestroyView()
  {
    super.onDestroyView();
    HashMap cache = viewCache;
    if (cache != null) {
      cache.clear();
    }
  }
  
  public void onDetach()
  {
    // Cleared before detaching, so a click after detach finds no listener instead of a stale host.
    listener = null;
    super.onDetach();
  }
  
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    if (view != null)
    {
      super.onViewCreated(view, savedInstanceState);
      ((TextView)findCachedViewById(R.id.add_from_camera_button)).setOnClickListener(new ImagePickerClickListener(0, this));
      ((TextView)findCachedViewById(R.id.add_from_gallery_button)).setOnClickListener(new ImagePickerClickListener(1, this));
      ((TextView)findCachedViewById(R.id.cancel_button)).setOnClickListener(new ImagePickerClickListener(2, this));
      return;
    }
    Intrinsics.checkNotNullParameter(null, "view");
    throw null;
  }
  
  /**
   * Returns null without caching when there is no view yet. Otherwise it stores whatever
   * findViewById returns, including null, and a stored null is looked up again on the next call.
   */
  public View findCachedViewById(int viewId)
  {
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    View view = (View)viewCache.get(viewId);
    if (view == null)
    {
      View rootView = getView();
      if (rootView == null) {
        return null;
      }
      view = rootView.findViewById(viewId);
      viewCache.put(viewId, view);
    }
    return view;
  }
  
  public static abstract interface ImagePickerListener
  {
    public abstract void onCameraSelected();
    
    public abstract void onGallerySelected();
  }
}
