/*
 * Two-option segmented control inflated from view_gender_segment. Each button's click calls
 * selectIndex, which stores the index, notifies the optional listener and slides the indicator
 * view along translationX to that button's slot. Child views are looked up once through
 * findCachedView and kept in Lazy fields. onLayout reapplies the current index without animation,
 * so the indicator follows the widths measured in each layout.
 */
package com.zero.zerodate.common.view;

import kotlin.collections.CollectionsKt;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zero.zerodate.R;

import app.model.Gender;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class GenderSegment extends ConstraintLayout {
  /**
   * Each lazy resolves on its first read and keeps that result, so none may be read before the
   * constructor inflates the layout.
   */
  public final Lazy button0Lazy = LazyKt.lazy(new ButtonLookup(0, this));
  public final Lazy button1Lazy = LazyKt.lazy(new ButtonLookup(1, this));
  public final Lazy indicatorLazy = LazyKt.lazy(new Function0<View>() {
    @Override
    public View invoke() {
      return GenderSegment.this.findCachedView(R.id.segment_indicator);
    }
  });
  /**
   * The list is in index order, so position i in the list is selectedIndex i.
   */
  public final Lazy buttonsLazy = LazyKt.lazy(new Function0<List<TextView>>() {
    @Override
    public List<TextView> invoke() {
      return CollectionsKt.listOf(new TextView[]{GenderSegment.this.getButton0(), GenderSegment.this.getButton1()});
    }
  });
  /**
   * Starts at 0, the first button.
   */
  public int selectedIndex;

  public GenderSegment.SelectionListener listener;
  public HashMap viewCache;

  // Notified on every call to selectIndex.
  public interface SelectionListener {
    void onSelected();
  }

  private final TextView getButton0() {
    Lazy lazy = this.button0Lazy;
    return (TextView)lazy.getValue();
  }

  private final TextView getButton1() {
    Lazy lazy = this.button1Lazy;
    return (TextView)lazy.getValue();
  }

  private final View getIndicator() {
    Lazy lazy = this.indicatorLazy;
    return (View)lazy.getValue();
  }

  private final List<TextView> getButtons() {
    Lazy lazy = this.buttonsLazy;
    return (List<TextView>)lazy.getValue();
  }

  public final Gender getGender() {
    // Index 0 gives Male; 1 or any other value gives Female.
    return this.selectedIndex == 0 ? Gender.Male : Gender.Female;
  }

  public final GenderSegment.SelectionListener getListener() {
    return this.listener;
  }

  public final int getSelectedIndex() {
    return this.selectedIndex;
  }

  public final void selectIndex(int index, boolean animated) {
    this.selectedIndex = index;
    // The listener fires on every call, even when the index has not changed, and also from each
    // onLayout pass.
    GenderSegment.SelectionListener currentListener = this.listener;
    if (currentListener != null) {
      currentListener.onSelected();
    }

    View view = this.getIndicator();
    float currentX = view.getTranslationX();
    // index must be 0 or 1; any other value makes get throw IndexOutOfBoundsException.
    view = this.getButtons().get(index);
    // The buttons are taken to be equal in width and side by side: with 120 px buttons, index 1
    // gives 120 px and index 0 gives 0.
    float finalX = (float)view.getWidth() * (float)index;
    // The animation starts from the current translation, so a tap during a running slide continues
    // from where the indicator is.
    ObjectAnimator animator = ObjectAnimator.ofFloat(this.getIndicator(), "translationX", new float[]{currentX, finalX});
    long duration;
    if (animated) {
      duration = 200L;
    } else {
      // Zero duration snaps the indicator to its target.
      duration = 0L;
    }

    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.setDuration(duration);
    animatorSet.play(animator);
    animatorSet.start();
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // Button widths are known only after layout, so the indicator is placed again here without
    // animation.
    this.selectIndex(this.selectedIndex, false);
  }

  public final void setListener(GenderSegment.SelectionListener listener) {
    this.listener = listener;
  }

  public GenderSegment(final Context context, AttributeSet attrs) {
    super(context, attrs);
    if (attrs == null) {
      // The view must be built from XML attributes; a null attrs throws.
      throw new NullPointerException();
    }

    TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.GenderSegment, 0, 0);
    String title0 = attributes.getString(R.styleable.GenderSegment_segmentTitle0);
    String title1 = attributes.getString(R.styleable.GenderSegment_segmentTitle1);
    attributes.recycle();
    // Inflation must come before getButton0, getButton1 and getButtons, because their lazies look
    // up children of this layout.
    inflate(context, R.layout.view_gender_segment, this);
    if (title0 != null) {
      this.getButton0().setText(title0);
    }

    if (title1 != null) {
      this.getButton1().setText(title1);
    }

    Iterator buttonIterator = this.getButtons().iterator();

    for(int position = 0; buttonIterator.hasNext(); ++position) {
      Object item = buttonIterator.next();
      int index = position;
      // Guards against an index overflow while iterating.
      if (position < 0) {
        CollectionsKt.throwIndexOverflow();
        throw null;
      }

      TextView button = (TextView)item;
      // Each button is bound to its position in the list, so a tap on it selects that index.
      button.setOnClickListener(new SegmentClickListener(index, this));
    }
  }

  public View findCachedView(int id) {
    // The map is created on first use. A null lookup result is stored but reads the same as a
    // missing entry, so a missing id is searched again on every call.
    if(viewCache==null) viewCache= new HashMap();
    View view =(View)viewCache.get(id);
    if(view==null) {
      view =findViewById(id);
      viewCache.put(id, view);
    }
    return view ;
  }
}
