/*
 * Function0 that VernierView uses as a lazy initializer for its title and value views. invoke
 * calls findCachedView on the owner, so a subclass's override of that method is the one used.
 */
package com.zero.zerodate.common.view;

import android.widget.TextView;

import com.zero.zerodate.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Looks up the title view (0) or the value view (1).
public final class ViewLookup extends Lambda implements Function0 {
  public final int index;
  public final Object vernierView;

  public ViewLookup(int id, Object owner) {
    // Arity 0 matches Function0, which takes no arguments.
    super(0);
    this.index = id;
    this.vernierView = owner;
  }

  @Override
  public final Object invoke() {
    switch(this.index) {
      case 0:
        return (TextView)((VernierView)this.vernierView)
          .findCachedView(R.id.title_view);
      case 1:
        return (TextView)((VernierView)this.vernierView)
          .findCachedView(R.id.value_view);
      default:
        // Any index other than 0 or 1 ends in a NullPointerException.
        throw null;
    }
  }

}
