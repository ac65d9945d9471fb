/*
 * Lets the user choose up to nine images through Matisse and shows them in a grid, with Uri.EMPTY
 * appended after the chosen ones. onViewCreated sets up the RecyclerView and the adapter with an
 * empty selection. The adapter's add action checks camera and storage permissions, requests them
 * under code 24 when any is missing, and otherwise launches Matisse under code 23. Picks and
 * removals both go through updateSelection, which replaces selectedImages, resubmits the adapter
 * list and notifies a parent fragment that implements ImagesPickerListener, so the field and the
 * grid stay in step.
 */
package com.zero.zerodate.common.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zero.zerodate.R;
import com.zhihu.matisse.ui.MatisseActivity;

import app.fragment.GridSpacingDecoration;
import app.fragment.ImagesPickerAdapter;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import androidx.core.content.ContextCompat;
import kotlin.collections.ArraysKt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class ImagesPickerFragment
  extends Fragment
{
  /**
   * The single adapter instance. onViewCreated attaches it to the list, and updateSelection feeds
   * it.
   */
  public final ImagesPickerAdapter adapter = new ImagesPickerAdapter();
  public RecyclerView recyclerView;
  /**
   * The current selection without the trailing empty entry. It starts as an empty list.
   */
  public List<? extends Uri> selectedImages;
  public HashMap viewCache;
  
  public ImagesPickerFragment()
  {
    List noImages = EmptyList.INSTANCE;
    selectedImages = noImages;
  }
  
  /**
   * Static helper called from the adapter listener. It launches Matisse only when all three
   * permissions are held; otherwise it asks for all three under code 24.
   */
  public static final void checkCameraPermission(ImagesPickerFragment fragment)
  {
    if ((ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED))
    {
      fragment.launchMatisse();
      return;
    }
    fragment.requestPermissions(new String[] { "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" }, 24);
  }
  
  public final void updateSelection(List<? extends Uri> images)
  {
    // Replaces rather than merges, so a new Matisse result discards the previous selection.
    selectedImages = images;
    // The adapter shows the selected images followed by an empty entry
    List entries = CollectionsKt.plus(images, CollectionsKt.listOf(Uri.EMPTY));
    // Two selected images a and b make three entries, [a, b, Uri.EMPTY]. An empty selection still
    // gives one entry.
    adapter.submitList(entries);
    Fragment parentFragment = getParentFragment();
    // Only a parent fragment is notified, and only if it implements ImagesPickerListener.
    // Otherwise the conditional yields null and nothing is called.
    ImagesPickerListener listener = (ImagesPickerListener)(!(parentFragment instanceof ImagesPickerListener) ? null : parentFragment);
    if (listener != null) {
      listener.onImagesUpdated();
    }
  }
  
  public final void launchMatisse()
  {
    Activity activity = getActivity();
    // Weak references hold the activity and this fragment while the intent is built.
    WeakReference activityReference = new WeakReference(activity);
    WeakReference fragmentReference = new WeakReference(this);
    // Only JPEG, PNG and BMP files can be chosen.
    EnumSet mimeTypes = EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP);
    // Reset the shared selection spec, then apply this picker's options
    Matisse.from(this).choose(mimeTypes).countable(true).maxSelectable(9).imageEngine(new GlideEngine());
    // A null activity means the fragment is not attached, and nothing is launched.
    Activity host = (Activity)activityReference.get();
    if (host != null)
    {
      Intent intent = new Intent(host, MatisseActivity.class);
      Fragment caller = (Fragment)fragmentReference.get();
      if (caller != null) {
        // The fragment is preferred as the caller, so the result comes back to this
        // onActivityResult under code 23.
        caller.startActivityForResult(intent, 23);
      } else {
        host.startActivityForResult(intent, 23);
      }
    }
  }
  
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // A cancelled result or any other code leaves the selection unchanged.
    if ((requestCode == 23) && (resultCode == Activity.RESULT_OK))
    {
      // The chosen URIs come back as a Parcelable list. A missing extra makes the check below
      // throw.
      ArrayList selected = data.getParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION);
      Intrinsics.checkNotNullExpressionValue(selected, "selected");
      // Up to nine URIs, the maxSelectable limit, replace the current selection.
      updateSelection((List)selected);
    }
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    if (inflater != null) {
      return inflater.inflate(R.layout.fragment_images_picker, container, false);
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
  
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    if (permissions != null)
    {
      if (grantResults != null)
      {
        // Only code 24 is handled. Matisse is launched again only when the first result
        // is PERMISSION_GRANTED.
        if (requestCode == 24)
        {
          // All three permissions must be granted, not only the first.
          if (ArraysKt.contains(grantResults, PackageManager.PERMISSION_DENIED)) {
            return;
          }
          Integer firstResult = ArraysKt.firstOrNull(grantResults);
          if ((firstResult != null) && (firstResult.intValue() == PackageManager.PERMISSION_GRANTED)) {
            launchMatisse();
          }
        }
        return;
      }
      Intrinsics.checkNotNullParameter(null, "grantResults");
      throw null;
    }
    Intrinsics.checkNotNullParameter(null, "permissions");
    throw null;
  }
  
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    if (view != null)
    {
      super.onViewCreated(view, savedInstanceState);
      // Looks the view up through the per-fragment view cache
      int recyclerViewId = R.id.recycler_view;
      if (viewCache == null) {
        viewCache = new HashMap();
      }
      View cachedView = (View)viewCache.get(recyclerViewId);
      if (cachedView == null)
      {
        View rootView = getView();
        if (rootView == null) {
          cachedView = null;
        } else {
          cachedView = rootView.findViewById(recyclerViewId);
          viewCache.put(recyclerViewId, cachedView);
        }
      }
      RecyclerView foundRecyclerView = (RecyclerView)cachedView;
      Intrinsics.checkNotNullExpressionValue(foundRecyclerView, "recycler_view");
      recyclerView = foundRecyclerView;
      // The spacing between grid cells is margin_half in pixels, truncated to an int by the cast.
      int spacing = (int)getResources().getDimension(R.dimen.margin_half);
      GridSpacingDecoration decoration = new GridSpacingDecoration(spacing);
      RecyclerView list = recyclerView;
      if (list != null)
      {
        list.addItemDecoration(decoration);
        // Submits only the trailing empty entry, before the adapter is attached, and notifies the
        // parent once at start.
        updateSelection((List)new ArrayList());
        list = recyclerView;
        if (list != null)
        {
          list.setAdapter(adapter);
          adapter.listener = new ImagesPickerAdapter.OnImageActionListener()
          {
            public void onAddClick()
            {
              // Adding goes through the permission check, which launches Matisse directly when the
              // permissions are already granted.
              ImagesPickerFragment.checkCameraPermission(ImagesPickerFragment.this);
            }
            
            public void onRemoveClick(int position)
            {
              // Copies the selection so that the removal leaves the previously submitted list
              // untouched. The position indexes selectedImages: with two images, 0 and 1 are
              // valid, and 2, the trailing empty entry, would throw IndexOutOfBoundsException.
              List remaining = CollectionsKt.toMutableList(selectedImages);
              remaining.remove(position);
              updateSelection(remaining);
            }
          };
          return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        throw null;
      }
      Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
      throw null;
    }
    Intrinsics.checkNotNullParameter(null, "view");
    throw null;
  }
  
  public static abstract interface ImagesPickerListener
  {
    public abstract void onImagesUpdated();
  }
}
