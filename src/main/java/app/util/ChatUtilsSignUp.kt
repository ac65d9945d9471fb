@file:JvmName("ChatUtils")
@file:JvmMultifileClass

package app.util

import android.content.Context
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.detect.FaceDetectionSource
import app.signup.input.SignUpStep
import app.signup.input.SignUpInputView
import app.signup.input.UpdateErrorConsumer
import app.signup.input.UpdateSuccessConsumer
import io.reactivex.Single
import java.util.Calendar
import java.util.Date

private const val PROGRESS_TAG = "com.zero.progress"

/** A spinner over the whole screen that also blocks touches, until hideProgressDialog. */
fun Fragment.showProgressDialog() {
    val content = activity?.findViewById<ViewGroup>(android.R.id.content) ?: return
    if (content.findViewWithTag<View>(PROGRESS_TAG) != null) return
    val overlay = FrameLayout(content.context).apply {
        tag = PROGRESS_TAG
        isClickable = true
        addView(ProgressBar(context), FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
    content.addView(overlay, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
}

fun Fragment.hideProgressDialog() {
    val content = activity?.findViewById<ViewGroup>(android.R.id.content) ?: return
    content.findViewWithTag<View>(PROGRESS_TAG)?.let { content.removeView(it) }
}

/** A short toast, when the fragment is still attached. */
fun Fragment.toast(@StringRes message: Int) {
    val context = context ?: return
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

/** Focuses the field and opens the keyboard for it. */
fun Fragment.showKeyboard(view: View) {
    view.requestFocus()
    (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/** Saves the step's profile over REST with progress; success closes the screen, an error stays on it. */
fun saveUserStep(step: SignUpStep, view: SignUpInputView) {
    view.showProgress()
    bindLifecycle(step.repository.updateUser(step.user), view).subscribe(UpdateSuccessConsumer<Any>(view), UpdateErrorConsumer<Any>(view))
}

/** TRUE when the bitmap shows exactly one face. */
fun detectFace(bitmap: Bitmap, context: Context): Single<Boolean> = Single.create(FaceDetectionSource<Any>(bitmap, context))

fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

fun dpToPx(view: View, dp: Int): Int = dpToPx(view.context, dp)

/** The first day of the month; month counts from 1. */
fun dateOf(year: Int, month: Int): Date = Calendar.getInstance().apply { clear(); set(year, month - 1, 1) }.time

fun yearOf(date: Date): Int = Calendar.getInstance().apply { time = date }.get(Calendar.YEAR)

/** The month of the date, counting from 1. */
fun monthOf(date: Date): Int = Calendar.getInstance().apply { time = date }.get(Calendar.MONTH) + 1

/** Months since January 1970 (a month picker's position). */
fun toMonthIndex(timestamp: Long): Int {
    val date = Date(timestamp)
    return (yearOf(date) - 1970) * 12 + monthOf(date) - 1
}

/** The first day of the month at that position, in epoch milliseconds. */
fun monthIndexToTimestamp(index: Int): Long = dateOf(1970 + Math.floorDiv(index, 12), Math.floorMod(index, 12) + 1).time
