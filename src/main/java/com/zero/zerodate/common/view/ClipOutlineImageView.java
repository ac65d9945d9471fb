/*
 * ImageView that clips its drawing to its outline, so a shaped background also trims the image.
 */
package com.zero.zerodate.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public final class ClipOutlineImageView extends ImageView {
  public ClipOutlineImageView(Context context, AttributeSet attrs) {
    super(context, attrs, 0, 0);
    this.setClipToOutline(true);
  }
}
