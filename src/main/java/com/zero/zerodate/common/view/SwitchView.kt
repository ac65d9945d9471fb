/*
 * A two-state toggle whose click flips `on` and calls animateSwitch. That method slides an
 * indicator across the view's width while fading the indicator colour and both labels' text
 * colours together. The child views come from view_switch, inflated in init; the lazy lookups
 * resolve only after that inflation. Assigning `on` directly changes nothing on screen until
 * animateSwitch is called. onSizeChanged re-runs it without animation because the indicator's end
 * position depends on the width.
 */
package com.zero.zerodate.common.view

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.zero.zerodate.R
import app.util.dpToPx

class SwitchView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Lazy, so findViewById runs after init has inflated the layout.
     */
    private val onTextView by lazy { findViewById<TextView>(R.id.on_text_view) }
    private val offTextView by lazy { findViewById<TextView>(R.id.off_text_view) }
    private val indicatorView by lazy { findViewById<SwitchIndicator>(R.id.indicator_view) }
    private val onColor by lazy { resources.getColor(R.color.switchFemale) }
    private val offColor by lazy { resources.getColor(R.color.switchMale) }
    private val doveColor by lazy { resources.getColor(R.color.doveGray) }
    /**
     * Indicator width in pixels; the indicator travels width minus this.
     */
    private val indicatorWidth by lazy { dpToPx(this, 56) }
    var on = false

    init {
        inflate(context, R.layout.view_switch, this)
        setOnClickListener {
            on = !on
            animateSwitch(true)
        }
        on = false
        // Width is still 0 here; the off state still ends at translation 0, and onSizeChanged
        // repeats this once the size is known.
        animateSwitch(false)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        animateSwitch(false)
    }

    fun animateSwitch(animate: Boolean) {
        val fromColor: Int
        val toColor: Int
        val from: Float
        val to: Float
        val textFromColor: Int
        val textToColor: Int
        // On moves the indicator from the left edge to width - indicatorWidth and fades it to
        // onColor; off reverses both.
        if (on) {
            fromColor = offColor
            toColor = onColor
            from = 0f
            to = (width - indicatorWidth).toFloat()
            textFromColor = Color.WHITE
            textToColor = doveColor
        } else {
            fromColor = onColor
            toColor = offColor
            from = (width - indicatorWidth).toFloat()
            to = 0f
            textFromColor = doveColor
            textToColor = Color.WHITE
        }
        val colorAnimation = ValueAnimator.ofArgb(fromColor, toColor)
        val indicatorAnimation = ValueAnimator.ofFloat(from, to)
        val onColorAnimation = ValueAnimator.ofArgb(textFromColor, textToColor)
        // The two labels fade in opposite directions: when on, the on label goes from white to
        // gray and the off label from gray to white.
        val offColorAnimation = ValueAnimator.ofArgb(textToColor, textFromColor)
        colorAnimation.addUpdateListener { animator ->
            indicatorView.setColor(animator.animatedValue as Int)
            indicatorView.invalidate()
        }
        indicatorAnimation.addUpdateListener { animator -> indicatorView.translationX = animator.animatedValue as Float }
        onColorAnimation.addUpdateListener { animator -> onTextView.setTextColor(animator.animatedValue as Int) }
        offColorAnimation.addUpdateListener { animator -> offTextView.setTextColor(animator.animatedValue as Int) }
        AnimatorSet().apply {
            // A duration of 0 jumps straight to the end values, syncing the view without visible
            // motion. Example: width 300 px and indicator 150 px move translationX from 0 to 150.
            duration = if (animate) 200 else 0
            play(colorAnimation).with(indicatorAnimation).with(onColorAnimation).with(offColorAnimation)
            start()
        }
    }
}
