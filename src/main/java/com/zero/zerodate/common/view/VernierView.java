/*
 * Labeled ruler control inflated from view_vernier, made of a title, a value text and a RuleView,
 * with this view set as the ruler's ItemLabelProvider. onPositionChanged and getLabel first ask
 * the optional TextProvider delegate; when the delegate gives no subtitle, the value text falls
 * back to the unit pattern. Title, unit and color come from XML attributes. Child views resolve
 * lazily through findCachedView, which a subclass may override.
 */
package com.zero.zerodate.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zero.zerodate.R;

import app.image.listener.ItemLabelProvider;
import app.image.listener.TextProvider;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public class VernierView extends ConstraintLayout implements ItemLabelProvider {
  /**
   * The lazies resolve on first read, which in the constructor happens only after inflate.
   */
  public final Lazy titleViewLazy = LazyKt.lazy(new ViewLookup(0, this));
  public final Lazy valueViewLazy = LazyKt.lazy(new ViewLookup(1, this));
  public final Lazy ruleViewLazy = LazyKt.lazy(new Function0<RuleView>() {
    @Override
    public RuleView invoke() {
      return (RuleView) VernierView.this.findCachedView(R.id.rule_view);
    }
  });
  // Pattern for the value text; each "$" is replaced by the position.
  public String unit;
  /**
   * Stays null until setDelegate is called; while it is null, the unit pattern and null labels are
   * used.
   */
  public TextProvider delegate;
  public HashMap viewCache;

  @Override
  public void onPositionChanged(int position) {
    String subtitle = null;
    TextProvider provider = this.delegate;
    if (provider != null) {
      subtitle = provider.getSubtitle(position);
    }

    if (subtitle == null) {
      TextView valueView = this.getValueView();
      // Every "$" is replaced, case-sensitively: with unit "$ cm" and position 5 the text is "5
      // cm"; with the default "$" it is "5".
      valueView.setText(StringsKt.replace(this.unit, "$", String.valueOf(position), false));
    } else {
      TextView valueView = this.getValueView();
      valueView.setText(subtitle);
    }

  }

  @Override
  public String getLabel(int index) {
    String label;
    TextProvider provider = this.delegate;
    if (provider != null) {
      label = provider.getTitle(index);
    } else {
      label = null;
    }

    // Null when there is no delegate, or when the delegate itself returns null.
    return label;
  }

  public final TextProvider getDelegate() {
    return this.delegate;
  }

  public final int getValue() {
    // Read from the ruler on every call; no copy of the value is stored here.
    return this.getRuleView().getValue();
  }

  public final void setDelegate(TextProvider delegate) {
    this.delegate = delegate;
  }

  private final TextView getTitleView() {
    Lazy lazy = this.titleViewLazy;
    return (TextView)lazy.getValue();
  }

  private final TextView getValueView() {
    Lazy lazy = this.valueViewLazy;
    return (TextView)lazy.getValue();
  }

  public final RuleView getRuleView() {
    Lazy lazy = this.ruleViewLazy;
    return (RuleView)lazy.getValue();
  }

  public VernierView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The layout is inflated first because the title, value and ruler lookups need its children.
    inflate(context, R.layout.view_vernier, this);
    TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.VernierView);
    // A missing title leaves the title view empty.
    String text = attributes.getString(R.styleable.VernierView_vernierTitle);
    TextView titleView = this.getTitleView();
    titleView.setText(text);
    text = attributes.getString(R.styleable.VernierView_vernierUnit);
    if (text == null) {
      text = "$";
    }

    this.unit = text;
    // Falls back to colorPrimary; the same color is used for the title and the value text.
    int color = attributes.getColor(R.styleable.VernierView_vernierColor, this.getResources().getColor(R.color.colorPrimary));
    this.getTitleView().setTextColor(color);
    this.getValueView().setTextColor(color);
    attributes.recycle();
    // Registered after unit is assigned, so any callback into onPositionChanged finds a pattern
    // that is not null.
    this.getRuleView().setDelegate(this);
  }

  public View findCachedView(int id) {
    // A null lookup result is stored but reads as missing, so an absent id is searched again on
    // every call.
    if(viewCache==null) viewCache= new HashMap();
    View view =(View)viewCache.get(id);
    if(view==null) {
      view =findViewById(id);
      viewCache.put(id, view);
    }
    return view ;
  }
}
