@file:JvmName("ChatUtils")
@file:JvmMultifileClass

package app.util

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.detect.RatingNoListener
import app.detect.RatingYesListener
import app.tracking.Analytics
import app.tracking.PrefKeys
import app.tracking.SharedPrefsStore
import com.zero.zerodate.R

/**
 * Shown after a like: asks a user who hasn't rated the app yet to rate it, at most three times
 * (the asks are counted in askRatingTime).
 */
fun askForRating(activity: Activity) {
    val store = SharedPrefsStore(activity)
    if (store.get(PrefKeys.isRating) == true) return
    val asked = store.get(PrefKeys.askRatingTime) ?: 0
    if (asked >= 3) return
    store.put(PrefKeys.askRatingTime, asked + 1)
    Analytics.holder.getInstance().logEvent(Analytics.Event.ShowRating)
    AlertDialog.Builder(activity)
        .setTitle(R.string.rating_title)
        .setMessage(R.string.rating_message)
        .setNegativeButton(R.string.rating_no, RatingNoListener.INSTANCE)
        .setPositiveButton(R.string.rating_yes, RatingYesListener(activity, store))
        .show()
}
