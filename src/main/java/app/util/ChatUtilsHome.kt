@file:JvmName("ChatUtils")
@file:JvmMultifileClass

package app.util

import android.content.Context
import android.text.format.DateUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.model.Gender
import app.tracking.PreferenceKey
import app.tracking.SharedPrefsStore
import java.util.Date

private const val PROGRESS_TAG = "com.zero.progress"

/** A spinner over the whole screen that also blocks touches, until hideLoading. */
fun Fragment.showLoading() {
    val content = activity?.findViewById<ViewGroup>(android.R.id.content) ?: return
    if (content.findViewWithTag<View>(PROGRESS_TAG) != null) return
    val overlay = FrameLayout(content.context).apply {
        tag = PROGRESS_TAG
        isClickable = true
        addView(ProgressBar(context), FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
    content.addView(overlay, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
}

fun Fragment.hideLoading() {
    val content = activity?.findViewById<ViewGroup>(android.R.id.content) ?: return
    content.findViewWithTag<View>(PROGRESS_TAG)?.let { content.removeView(it) }
}

/** A short toast, when the fragment is still attached. */
fun Fragment.toast(@StringRes message: Int) {
    val context = context ?: return
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

/** GONE when gone is true, else VISIBLE. */
fun View.setVisible(gone: Boolean) {
    visibility = if (gone) View.GONE else View.VISIBLE
}

/** How long ago the user was active: "5分钟前". */
fun lastActiveText(date: Date, context: Context): String =
    DateUtils.getRelativeTimeSpanString(date.time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()

/** The gender segment's index for a stored gender: 0 for male, else 1. */
fun String.genderIndex(): Int = if (this == Gender.Male.value) 0 else 1

/** The value saved under the key, or null when there is none or it can't be read. */
inline fun <reified T> SharedPrefsStore.get(key: PreferenceKey<T>): T? {
    val json = preferences.getString(key.name, "") ?: return null
    return try {
        gson.fromJson(json, T::class.java)
    } catch (e: Exception) {
        null
    }
}
