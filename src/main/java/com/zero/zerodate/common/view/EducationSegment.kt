/*
 * Draws a five-label segmented control with four bars between the labels and one indicator that
 * slides under the selected label. init inflates the layout and wires each label's click to
 * selectSegment. selectSegment stores the index, notifies the listener, and then animates the bar
 * alphas and the indicator's translationX together. onLayout calls selectSegment again without
 * animation, because label widths, and so the indicator target, are known only after layout. As a
 * result, the listener is also notified on every layout pass.
 */
package com.zero.zerodate.common.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zero.zerodate.R

class EducationSegment(context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs) {

    /**
     * Each lookup runs on first access, which happens only after init has inflated the layout into
     * this view.
     */
    private val bar0: View by lazy { findViewById<View>(R.id.bar_0) }
    private val bar1: View by lazy { findViewById<View>(R.id.bar_1) }
    private val bar2: View by lazy { findViewById<View>(R.id.bar_2) }
    private val bar3: View by lazy { findViewById<View>(R.id.bar_3) }
    private val button0: TextView by lazy { findViewById<TextView>(R.id.index_0) }
    private val button1: TextView by lazy { findViewById<TextView>(R.id.index_1) }
    private val button2: TextView by lazy { findViewById<TextView>(R.id.index_2) }
    private val button3: TextView by lazy { findViewById<TextView>(R.id.index_3)  }
    private val button4: TextView by lazy { findViewById<TextView>(R.id.index_4) }
    private val indicator: View by lazy { findViewById<View>(R.id.segment_indicator) }


    private val buttons: List<TextView> by lazy {
        listOf(button0, button1, button2, button3, button4)
    }
    private val bars: List<View> by lazy {
        listOf(bar0, bar1, bar2, bar3)
    }

    var selectedIndex = 0
        private set

    val numberOfSegments: Int
        get() = buttons.size

    init {
        View.inflate(context, R.layout.view_education_segment, this)

        buttons.forEachIndexed { i, button ->
            button.setOnClickListener {
                selectSegment(i, true)
            }
        }
    }

    var listener: OnSegmentChangeListener? = null

    val selectedTitle: String
        get() {
            return buttons[selectedIndex].text.toString()
        }

    fun getButtonTitle(buttonIndex: Int) : String {
        return buttons[buttonIndex].text.toString()
    }

    fun selectSegment(index: Int, animate: Boolean) {
        selectedIndex = index
        listener?.onSegmentChange()
        // The bars on either side of the selected label are bars index-1 and index. Example: index
        // 2 hides bars 1 and 2, index 0 hides only bar 0, and index 4 hides only bar 3, since bars
        // -1 and 4 do not exist.
        val deselectIndex = index - 1

        // bars beside the selected segment fade out, the others fade in
        val barAnimation = ValueAnimator.ofFloat(0f, 1f)
        barAnimation.addUpdateListener {
            val progress = it.animatedValue as Float
            bars.forEachIndexed { barIndex, bar ->
                if (barIndex == deselectIndex || barIndex == index) {
                    // Bars already at their target alpha are left alone, so a visible bar that
                    // stays visible does not drop to 0 and fade back in.
                    if (bar.alpha != 0f) {
                        bar.alpha = (1f - progress)
                    }
                } else {
                    if (bar.alpha != 1f) {
                        bar.alpha = progress
                    }
                }
            }
        }

        // The target multiplies the selected label's width by its index, so it assumes equal label
        // widths. For example, 80 px labels and index 3 give 240 px.
        val indicatorAnimation = ObjectAnimator.ofFloat(indicator, "translationX",
                indicator.translationX, (buttons[index].width * index).toFloat())

        val duration = if (animate) {
            200L
        } else {
            0L
        }

        val animator = AnimatorSet()
        animator.duration = duration
        animator.play(barAnimation).with(indicatorAnimation)
        animator.start()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        selectSegment(selectedIndex, false)
    }

    interface OnSegmentChangeListener {
        fun onSegmentChange()
    }
}
