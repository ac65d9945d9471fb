@file:JvmName("ChatUtils")
@file:JvmMultifileClass

package app.util

import androidx.fragment.app.Fragment
import app.data.firebase.CloudRepository
import app.detect.gson
import app.model.Identifiable
import com.google.firebase.firestore.Query
import com.zero.zerodate.main.MainActivity
import io.reactivex.Observable

/** The main screen hosting the fragment, or null on any other screen. */
val Fragment.mainActivity: MainActivity? get() = activity as? MainActivity

/** The JSON text as an object of type T, with the app's shared Gson. */
inline fun <reified T> String.fromJson(): T = gson.fromJson(this, T::class.java)

/** The query's documents with their ids, again on every change until disposed. */
fun <T : Identifiable> CloudRepository.observeQuery(query: Query, clazz: Class<T>): Observable<List<T>> =
    Observable.create { emitter ->
        val registration = query.addSnapshotListener { snapshot, error ->
            if (snapshot != null) emitter.onNext(snapshot.documents.map { toObjectWithId(it, clazz)!! })
            else emitter.tryOnError(error ?: IllegalStateException("no snapshot"))
        }
        emitter.setCancellable { registration.remove() }
    }
