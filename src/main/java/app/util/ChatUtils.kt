@file:JvmName("ChatUtils")
@file:JvmMultifileClass

package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import app.data.firebase.CloudRepository
import app.data.firebase.UserRepository
import app.model.Identifiable
import app.model.UserProfile
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.iid.FirebaseInstanceId
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.ScopeProvider
import com.uber.autodispose.SingleSubscribeProxy
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.zero.zerodate.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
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
fun isAssistant(id: String?): Boolean = id == UserProfile.assistantId

/** Runs the work on the io scheduler and delivers its result on the main thread. */
fun <T> Single<T>.ioToMain(): Single<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/** The owner's lifecycle as an AutoDispose scope. */
fun scopeProvider(owner: LifecycleOwner): AndroidLifecycleScopeProvider = AndroidLifecycleScopeProvider.from(owner)

/** Disposes a subscription when the scope ends. */
fun <T> autoDisposable(provider: ScopeProvider): AutoDisposeConverter<T> = AutoDispose.autoDisposable(provider)

/** As ioToMain, and disposed when the owner's lifecycle ends. */
fun <T> bindLifecycle(single: Single<T>, owner: LifecycleOwner): SingleSubscribeProxy<T> =
    single.ioToMain().`as`(autoDisposable(scopeProvider(owner)))

/** The document as a model object with its id, or null when it doesn't exist. */
fun <T : Identifiable> toObjectWithId(snapshot: DocumentSnapshot, clazz: Class<T>): T? =
    snapshot.toObject(clazz)?.also { it.id = snapshot.id }

/** Saves this install's push token on the signed-in user, unless the user has it already. */
fun registerPushToken() {
    FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener { result ->
        val user = CloudRepository.INSTANCE.currentUser
        if (user != null && result.token !in user.fcmTokens) {
            user.fcmTokens = user.fcmTokens + result.token
            UserRepository().updateUser(user).subscribe({}, {})
        }
    }
}

/** A short message at the bottom of the screen. */
fun showMessage(view: View, @StringRes message: Int) = Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()

fun startActivity(activity: Activity, intent: Intent) = activity.startActivity(intent)
