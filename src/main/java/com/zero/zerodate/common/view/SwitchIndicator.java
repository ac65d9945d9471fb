/*
 * Round indicator view. Each draw fills a circle in color, centred in the view with a radius of
 * half its height, then strokes a dashed white ring 1 dp wide. The same Paint and Path are reused
 * on every draw, so onDraw resets the style, effect and path it needs each time. color comes from
 * the switchIndicatorColor attribute and is black when that attribute is unset.
 */
package com.zero.zerodate.common.view;

import app.util.ChatUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.zero.zerodate.R;


public final class SwitchIndicator extends View {
  public final Paint paint;
  public final DashPathEffect dashEffect;
  public final Path path;
  /**
   * setColor does not call invalidate, so a new color shows only on the next redraw.
   */
  public int color;

  public final int getColor() {
    return this.color;
  }

  public final void setColor(int color) {
    this.color = color;
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    paint.setStyle(Paint.Style.FILL);
    // The ring below sets the dash effect, which the fill must not keep from the last draw.
    paint.setPathEffect(null);
    paint.setColor(Color.TRANSPARENT);
    paint.setAntiAlias(true);
    if (canvas != null) {
      canvas.drawPaint(this.paint);
    }
    // Without the reset, each draw would add one more circle to the path.
    path.reset();
    paint.setColor(color);
    if (canvas != null) {
      // The radius is half the height, so the circle touches the top and bottom edges; a view
      // wider than it is tall leaves space at the sides.
      canvas.drawCircle((float)this.getWidth() / 2.0F, (float)this.getHeight() / 2.0F,
          (float)this.getHeight() / 2.0F, this.paint);
    }
    // Dashed white ring drawn over the filled circle.
    this.paint.setStyle(Paint.Style.STROKE);
    this.paint.setColor(Color.WHITE);
    this.paint.setStrokeWidth((float)ChatUtils.dpToPx(this, 1));
    this.paint.setPathEffect(this.dashEffect);
    // The ring does not scale with the view: its centre is at 28 dp and its radius is 25 dp, so in
    // a 56 dp square view it sits 3 dp inside the edge of the fill.
    this.path.addCircle((float)ChatUtils.dpToPx(this, 28),
        (float)ChatUtils.dpToPx(this, 28), (float)ChatUtils.dpToPx(this, 25), Path.Direction.CW);
    if (canvas != null) {
      canvas.drawPath(this.path, this.paint);
    }
  }

  public SwitchIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.paint = new Paint();
    this.path = new Path();
    TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SwitchIndicator, 0, 0);
    this.color = attributes.getColor(R.styleable.SwitchIndicator_switchIndicatorColor, Color.BLACK);
    attributes.recycle();
    // Dashes are 2 dp long with 2 dp gaps, starting at phase 0.
    this.dashEffect = new DashPathEffect(new float[]{(float)ChatUtils.dpToPx(context, 2), (float)ChatUtils.dpToPx(context, 2)}, 0.0F);
  }
}
