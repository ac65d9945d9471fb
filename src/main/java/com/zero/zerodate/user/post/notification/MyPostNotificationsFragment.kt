/*
 * Loads the current user's post notifications from Firestore and hands them to a child
 * PostNotificationsFragment that displays them. onViewCreated finds the child in the layout and
 * queries the newest notifications addressed to the user. It keeps the result in a field, so a
 * later view re-creation skips the query. A progress dialog covers the load and is hidden on
 * success and on error.
 */
package com.zero.zerodate.user.post.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.data.firebase.FirebaseRefs
import app.data.firebase.PostRepository
import app.data.firebase.UserRepository
import app.model.Notification
import com.google.firebase.firestore.Query
import com.zero.zerodate.R
import app.util.bindLifecycle
import app.util.hideProgressDialog
import app.util.showProgressDialog
import app.util.toast
import io.reactivex.functions.Consumer

class MyPostNotificationsFragment : Fragment() {

    private lateinit var postNotificationsFragment: PostNotificationsFragment

    private val userRepository = UserRepository()
    private val postRepository = PostRepository()
    /**
     * Cached query result; an empty result leaves it empty, so a view re-created after a load that
     * returned nothing queries again.
     */
    private var notifications: List<Notification> = listOf()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_my_post_notifications, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        postNotificationsFragment = childFragmentManager.findFragmentById(R.id.notifications_fragment) as PostNotificationsFragment

        // the list is loaded only once; a re-created view keeps it
        if (notifications.isNotEmpty()) {
            return
        }

        showProgressDialog()

        // Requires a signed-in user, because the !! throws if getCurrentUser returns null.
        val userId = userRepository.getCurrentUser()!!.id

        // Selects notifications whose to.id is this user, newest first, at most 40.
        val query = FirebaseRefs
            .postNotifications
            .whereEqualTo("to.id", userId)
            .orderBy("createdAt", Query.Direction.DESCENDING)
            .limit(40)

        bindLifecycle(postRepository.firebaseRepo.getDocuments(query, Notification::class.java), this)
            .subscribe(Consumer<Any> {
                // The consumer is typed Any, so the list is cast back; the cast cannot check the
                // element type.
                val loaded = it as List<Notification>
                this.notifications = loaded
                postNotificationsFragment.setNotifications(loaded)
                hideProgressDialog()
            }, Consumer<Any> {
                toast(R.string.error_message)
                hideProgressDialog()
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
