/*
 * One listener class serves all three buttons of ImagePickerSheetFragment. The action code picks
 * the branch, every branch dismisses the sheet, and the camera and gallery branches then notify
 * the sheet's listener if one is attached.
 */
package com.zero.zerodate.common.fragment;

import android.view.View;

public final class ImagePickerClickListener
  implements View.OnClickListener
{
  // 0 = camera, 1 = gallery, 2 = cancel
  public final int action;
  /**
   * Cast to ImagePickerSheetFragment on every click, so it must be one.
   */
  public final Object owner;
  
  public ImagePickerClickListener(int action, Object owner)
  {
    this.action = action;
    this.owner = owner;
  }
  
  public final void onClick(View view)
  {
    int i = action;
    if (i != 0)
    {
      if (i != 1)
      {
        if (i == 2) {
          ((ImagePickerSheetFragment)owner).dismiss();
        } else {
          // Any other action code reaches "throw null", which raises a NullPointerException.
          throw null;
        }
      }
      else
      {
        ((ImagePickerSheetFragment)owner).dismiss();
        ImagePickerSheetFragment.ImagePickerListener listener = ((ImagePickerSheetFragment)owner).listener;
        if (listener != null) {
          listener.onGallerySelected();
        }
      }
    }
    else
    {
      ((ImagePickerSheetFragment)owner).dismiss();
      ImagePickerSheetFragment.ImagePickerListener listener = ((ImagePickerSheetFragment)owner).listener;
      if (listener != null) {
        listener.onCameraSelected();
      }
    }
  }
}
