@file:JvmName("ChatUtils")
@file:JvmMultifileClass

package app.util

import android.content.Context
import android.text.format.DateUtils
import app.model.Gender
import app.tracking.PreferenceKey
import app.tracking.SharedPrefsStore
import java.util.Date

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
