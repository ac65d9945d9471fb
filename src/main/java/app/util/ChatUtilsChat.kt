@file:JvmName("ChatUtils")
@file:JvmMultifileClass

package app.util

import android.app.Activity
import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.model.UserProfile
import com.zero.zerodate.R
import java.util.Date

/** A failed request, told as the generic error toast. */
fun Fragment.showErrorMessage(error: Throwable) = toast(R.string.error_message)

/** GONE when gone is true, else VISIBLE. */
fun View.setGone(gone: Boolean) {
    visibility = if (gone) View.GONE else View.VISIBLE
}

fun hideKeyboard(activity: Activity) {
    val focus = activity.currentFocus ?: return
    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(focus.windowToken, 0)
}

/** A message's time as the lists show it: the time of day for today, else the date. */
fun formatDate(date: Date, context: Context): String? =
    if (DateUtils.isToday(date.time)) DateFormat.getTimeFormat(context).format(date)
    else DateFormat.getDateFormat(context).format(date)

/** Tells a limited user why the action is refused: a hidden profile, or verification still to do. */
fun Fragment.showLimitedUserDialog(user: UserProfile) {
    AlertDialog.Builder(requireContext())
        .setTitle(R.string.limited_user_title)
        .setMessage(if (user.isHidden) R.string.limited_user_hidden_message else R.string.verified_needed_message)
        .setPositiveButton(R.string.limited_user_ok, null)
        .show()
}
