/*
 * Click handler for one GenderSegment button: a tap selects that button's index with animation,
 * and selectIndex then notifies the segment's listener.
 */
package com.zero.zerodate.common.view;

import android.view.View;

public final class SegmentClickListener implements View.OnClickListener {
   public final int index;
   public final GenderSegment segment;

   public SegmentClickListener(int index, GenderSegment segment) {
      this.index = index;
      this.segment = segment;
   }

   @Override
   public final void onClick(View view) {
      this.segment.selectIndex(this.index, true);
   }
}
