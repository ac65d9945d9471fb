/*
 * Turns horizontal scrolling into an integer value picker: the value is minValue plus scrollX in
 * steps (scrollX / pixelsPerStep * step), rounded. The inner Ruler draws ticks and labels over a
 * width widened by padding on both sides. Negative margins shift it so minValue sits at the view's
 * centre when scrollX is 0. A value set before layout is kept in pendingScrollX and applied again
 * after layout and after each Ruler.update. When a touch ends, a 100 ms poll waits for scrolling
 * to stop, then snaps to the rounded value, and every scroll reports the value to the delegate.
 */
package com.zero.zerodate.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import com.zero.zerodate.R
import app.image.listener.ItemLabelProvider
import app.util.dpToPx
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.round

class RuleView(context: Context, attrs: AttributeSet) : HorizontalScrollView(context, attrs) {

    /**
     * Setting the delegate also makes it the ruler's label source, so position callbacks and tick
     * labels come from one provider.
     */
    var delegate: ItemLabelProvider? = null
        set(value) {
            field = value
            ruler.labelProvider = value
        }
    /**
     * Reads ruleViewColor once at construction, defaulting to black; the TypedArray is recycled
     * before the colour is returned.
     */
    private val ruler = Ruler(context, context.obtainStyledAttributes(attrs, R.styleable.RuleView, 0, 0).let {
        val color = it.getColor(R.styleable.RuleView_ruleViewColor, Color.BLACK)
        it.recycle()
        color
    })
    private lateinit var scrollEndTask: Runnable
    /**
     * Scroll position seen by the previous poll; -1 until the first touch ends.
     */
    private var lastScrollX = -1

    /**
     * Example: minValue 10, step 5, pixelsPerStep 30, scrollX 95 gives 95/30*5 = 15.83, rounded to
     * 16, so value is 26, which is not a multiple of step. Setting 25 gives (25-10)/5*30 = 90 px,
     * which reads back as 25.
     */
    var value: Int
        get() = (ruler.minValue + round(scrollX.toFloat() / ruler.pixelsPerStep * ruler.step)).toInt()
        set(value) {
            // Kept so the offset can be applied again once layout has given the content its full
            // width.
            pendingScrollX = (value - ruler.minValue) / ruler.step.toFloat() * ruler.pixelsPerStep
            scrollX = pendingScrollX.toInt()
        }
    private var pendingScrollX = 0f

    /**
     * Uses the current width, which is 0 before the first layout; onSizeChanged repeats the update
     * with the real width.
     */
    fun updateRuler(minValue: Int, maxValue: Int, step: Int, majorEvery: Int, majorTickInterval: Int?, dp: Int) {
        ruler.update(minValue, maxValue, step, majorEvery, majorTickInterval, dpToPx(context, dp).toFloat(), width)
    }

    init {
        // The ruler sits inside a FrameLayout because a HorizontalScrollView holds a single child;
        // the wrapper is what the ruler's negative margins act in.
        ruler.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        FrameLayout(context).apply {
            addView(ruler)
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            this@RuleView.addView(this)
        }
        isHorizontalScrollBarEnabled = false
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // Stretches the child to at least the viewport width.
        isFillViewport = true
        scrollEndTask = Runnable {
            val newScrollX = scrollX
            // Scrolling counts as stopped when two polls 100 ms apart see the same scrollX.
            if (lastScrollX - newScrollX == 0) {
                // Scrolling has stopped: snap to the position of the current value
                val currentValue = value
                // Snaps only if the rounded value's exact pixel position is more than 0.1 px away.
                // Example: scrollX 95 gives value 26, whose position is 96 px, so scrollX becomes
                // 96 and the next check passes.
                if (abs((currentValue - ruler.minValue) / ruler.step.toFloat() * ruler.pixelsPerStep - scrollX) > 0.1) {
                    value = currentValue
                }
            } else {
                lastScrollX = scrollX
                // Still moving, for example during a fling: record the position and check again
                // later.
                postDelayed(scrollEndTask, 100)
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Polling starts only when the finger lifts or the gesture is cancelled, so any fling
        // after release is waited out before snapping.
        if (ev?.action == MotionEvent.ACTION_UP || ev?.action == MotionEvent.ACTION_CANCEL) {
            lastScrollX = scrollX
            postDelayed(scrollEndTask, 100)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Reports the value on every layout pass, even without scrolling.
        delegate?.onPositionChanged(value)
        if (changed) {
            scrollX = pendingScrollX.toInt()
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        delegate?.onPositionChanged(value)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (oldw != w) {
            // The margins depend on the width, so the ruler is reconfigured with unchanged
            // settings and the new width.
            ruler.update(ruler.minValue, ruler.maxValue, ruler.step, ruler.majorEvery, ruler.majorTickInterval, ruler.pixelsPerStep, w)
        }
    }

    private class Ruler(context: Context, private val rulerColor: Int) : View(context) {
        /**
         * Base tick length; major ticks are 1.8 times it and intermediate ticks 1.4 times it.
         */
        private val tickUnit by lazy { dpToPx(context, 12).toFloat() }
        /**
         * Tolerance so labels lying exactly on either end of the value range are still drawn
         * despite float rounding.
         */
        private val edgeMargin = 0.5f
        // Configuration
        var minValue = 1
        var maxValue = 1
        var step = 1
        var majorEvery = 1
        var majorTickInterval: Int? = null
        var pixelsPerStep = 1.0f
        /**
         * Extra pixels on each side of the value range, set by update.
         */
        var padding = 1
        var labelProvider: ItemLabelProvider? = null
        // Drawing
        private val paint = Paint()
        private val path = Path()

        fun update(minValue: Int, maxValue: Int, step: Int, majorEvery: Int, majorTickInterval: Int?, pixelsPerStep: Float, width: Int) {
            this.minValue = minValue
            this.maxValue = maxValue
            this.step = step
            this.majorEvery = majorEvery
            this.majorTickInterval = majorTickInterval
            this.pixelsPerStep = pixelsPerStep
            // Pixel distance between major ticks, using pixelsPerStep truncated to an int.
            // pixelsPerStep must be at least 1 and majorEvery positive; otherwise interval is 0
            // and the next integer division throws.
            val interval = pixelsPerStep.toInt() * majorEvery
            // Padding is rounded down to whole intervals: with 1000 from dpToPx(context, 600) and interval 60,
            // padding is 960.
            padding = (dpToPx(context, 600) / interval) * interval
            (layoutParams as FrameLayout.LayoutParams).setMargins(-(padding - width / 2), 0, -(padding - width / 2), 0)
            // The margins of -(padding - width/2) move the ruler's x = padding to the scroll
            // content's x = width/2. Layout is posted so it runs after the new params, and the
            // owning RuleView (ruler → FrameLayout → RuleView) re-applies its pending offset
            // against the new content width.
            post {
                requestLayout()
                (parent.parent as? RuleView)?.let { it.scrollX = it.pendingScrollX.toInt() }
            }
        }

        /**
         * Example: min 0, max 100, step 5, pixelsPerStep 30, padding 960 gives 20*30 + 1920 = 2520
         * px; the span divided by step is integer division.
         */
        fun getContentWidth() = ((maxValue - minValue) / step * pixelsPerStep + (2 * padding)).toInt()

        override fun onDraw(canvas: Canvas?) {
            super.onDraw(canvas)
            paint.style = Paint.Style.FILL
            // Transparent, clearing the canvas before the ticks are drawn.
            paint.color = Color.TRANSPARENT
            paint.isAntiAlias = true
            canvas?.drawPaint(paint)
            path.reset()
            paint.color = rulerColor
            // 12 sp, rounded down to whole pixels.
            paint.textSize = (12 * context.resources.displayMetrics.scaledDensity).toInt().toFloat()
            paint.strokeWidth = dpToPx(context, 2).toFloat()
            // Steps in the range plus padding converted to steps on both sides; with the numbers
            // above that is 20 + 64 = 84 ticks, indexes 0 to 83.
            val max = (maxValue - minValue) / step + (2 * padding / pixelsPerStep).toInt()
            (0 until max).forEach {
                val i = it.toFloat()
                path.moveTo(i * pixelsPerStep, 0F)
                // Index counts from the ruler's left edge, padding included, not from minValue.
                val mod = it * step % majorEvery
                if (mod == 0) {
                    val x = i * pixelsPerStep
                    val offsetX = padding / pixelsPerStep
                    path.lineTo(x, tickUnit * 1.8F)
                    // Labels appear only on major ticks within [padding, contentWidth - padding],
                    // widened by edgeMargin.
                    if (x > (padding - edgeMargin) && x < (getContentWidth() - padding + edgeMargin)) {
                        // Subtracts the padding expressed in steps. Example: padding 960 and
                        // pixelsPerStep 30 give offsetX 32, so index 32 with step 5 and min 0
                        // gives 160 + 0 - 160 = 0.
                        val value = it * step + minValue - offsetX.toInt() * step
                        val valueAsString = labelProvider?.getLabel(value) ?: value.toString()
                        // Centred horizontally on the tick; subtracting descent+ascent moves the
                        // baseline down so the text sits below the 2.5-unit mark.
                        canvas?.drawText(valueAsString, i * pixelsPerStep - paint.measureText(valueAsString)/2, tickUnit * 2.5f - (paint.descent() + paint.ascent()), paint)
                    }
                } else if (majorTickInterval != null && (it * step) % majorTickInterval!! == 0) {
                    path.lineTo(i * pixelsPerStep, tickUnit * 1.4F)
                } else {
                    path.lineTo(i * pixelsPerStep, tickUnit)
                }
            }
            path.close()
            paint.style = Paint.Style.STROKE
            canvas?.drawPath(path, paint)
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // Width follows the content unless it is fixed exactly; height defaults to 100 px,
            // capped by an AT_MOST limit.
            var desiredWidth = getContentWidth()
            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)
            if (widthMode == MeasureSpec.EXACTLY) {
                desiredWidth = widthSize
            }
            var desiredHeight = 100
            if (heightMode == MeasureSpec.EXACTLY) {
                desiredHeight = heightSize
            } else if (heightMode == MeasureSpec.AT_MOST) {
                desiredHeight = min(desiredHeight, heightSize)
            }
            setMeasuredDimension(desiredWidth, desiredHeight)
        }
    }
}
