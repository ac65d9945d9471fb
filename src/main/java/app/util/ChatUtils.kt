@file:JvmName("ChatUtils")

package app.util

import android.content.Context
import app.model.UserProfile
import com.zero.zerodate.R
import java.util.Calendar
import java.util.Date

/** Epoch milliseconds of the date. */
fun Date.toTimestamp(): Long = time

/** Whole years from the birthday to today. */
fun age(birthday: Date): Int {
    val born = Calendar.getInstance().apply { time = birthday }
    val today = Calendar.getInstance()
    var years = today.get(Calendar.YEAR) - born.get(Calendar.YEAR)
    val month = today.get(Calendar.MONTH) - born.get(Calendar.MONTH)
    if (month < 0 || month == 0 && today.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH)) years--
    return years
}

/** The enum constant name for a stored value: "image" gives "Image". */
fun toEnumName(value: String): String = value.replaceFirstChar { it.uppercaseChar() }

/** An age filter's label; no age means any. */
fun formatAge(age: Int?, context: Context): String =
    if (age == null) context.getString(R.string.filter_unspecified) else context.getString(R.string.age_format, age)

/** True for the Assistant, the app's own account. */
fun isCurrentUser(id: String?): Boolean = id == UserProfile.assistantId
