/*
 * Kotlin Function0 that GenderSegment uses as a lazy initializer. invoke casts the owner to
 * GenderSegment and fetches one of its two button TextViews through that view's cache.
 */
package com.zero.zerodate.common.view;

import android.widget.TextView;

import com.zero.zerodate.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Looks up the first (0) or second (1) segment button.
public final class ButtonLookup extends Lambda implements Function0 {
  public final int index;
  public final Object segment;

  public ButtonLookup(int id, Object owner) {
    // Arity 0 matches Function0, which takes no arguments.
    super(0);
    this.index = id;
    this.segment = owner;
  }

  @Override
  public final Object invoke() {
    switch(this.index) {
      case 0:
        return (TextView)((GenderSegment)this.segment)
          .findCachedView(R.id.index_0);
      case 1:
        return (TextView)((GenderSegment)this.segment)
          .findCachedView(R.id.index_1);
      default:
        // Any index other than 0 or 1 ends in a NullPointerException.
        throw null;
    }
  }

}
