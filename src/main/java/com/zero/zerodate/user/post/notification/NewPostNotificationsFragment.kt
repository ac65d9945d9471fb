/*
 * Shows the notifications the main activity holds as new and marks each of them read in Firestore.
 * onCreate copies the list from the activity. onViewCreated hands that list to the child
 * PostNotificationsFragment, then commits one write batch that sets unread to false on every
 * matching document. The outcome of the commit is discarded.
 */
package com.zero.zerodate.user.post.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.data.firebase.BatchCommitter
import app.data.firebase.FirebaseRefs
import app.data.firebase.PostRepository
import app.model.Notification
import com.zero.zerodate.R
import app.util.bindLifecycle
import app.util.mainActivity
import io.reactivex.Single
import io.reactivex.functions.Consumer

class NewPostNotificationsFragment : Fragment() {
    private lateinit var postNotificationsFragment: PostNotificationsFragment

    private var pendingNotifications: List<Notification> = listOf()
    private val postRepository = PostRepository()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to an empty list when the fragment has no main activity or the activity's
        // list is null; an empty list is still passed to the child, and a batch with no writes is
        // still committed.
        pendingNotifications = mainActivity?.postNotifications ?: listOf()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_new_post_notifications, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        postNotificationsFragment = childFragmentManager.findFragmentById(R.id.notifications_fragment) as PostNotificationsFragment
        postNotificationsFragment.setNotifications(pendingNotifications)

        // mark every shown notification as read in one batch
        val batch = FirebaseRefs.INSTANCE.firestore.batch()

        for (notification in pendingNotifications) {
            batch.update(
                FirebaseRefs.postNotifications.document(notification.id),
                mapOf("unread" to false)
            )
        }

        // This runs on every view creation, so coming back to this screen commits the same updates
        // again.
        bindLifecycle(Single.create(BatchCommitter<Any>(batch)), this)
            .subscribe(NoOpSuccessConsumer, NoOpErrorConsumer)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private object NoOpSuccessConsumer : Consumer<Any> {
        override fun accept(o: Any) {
        }
    }

    private object NoOpErrorConsumer: Consumer<Any> {
        override fun accept(e: Any) {
        }
    }
}
