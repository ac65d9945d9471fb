/*
 * Lists the users who liked a post and opens a user's resume screen when one is tapped. onCreate
 * reads the post id from the navigation arguments before onViewCreated uses it to query likes
 * whose post.id matches. Each result is turned into BasicUserViewModel rows, which are kept in
 * users and handed to the child UsersFragment. onUserClick looks the tapped id up in that same
 * stored list.
 */
package com.zero.zerodate.user.post

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.data.firebase.FirebaseRefs
import app.data.firebase.PostRepository
import app.util.hideProgressDialog as hideOverlay
import app.util.observeQuery
import app.util.scopeProvider
import app.util.showProgressDialog as showOverlay
import app.util.toast as showToast
import app.model.Repost
import app.chat.model.BasicUserViewModel
import app.post.ui.PostLikesFragmentArgs
import app.user.list.UserClickListener
import com.uber.autodispose.AutoDispose
import com.zero.zerodate.R
import com.zero.zerodate.user.list.UsersFragment
import io.reactivex.functions.Consumer

class PostLikesFragment : Fragment(), UserClickListener {
    val navArgs = navArgs<PostLikesFragmentArgs>()
    val repository = PostRepository()
    lateinit var usersFragment: UsersFragment
    lateinit var postId: String

    var users = emptyList<BasicUserViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        postId = navArgs.value.postId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_post_likes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        usersFragment = childFragmentManager.findFragmentById(R.id.users_fragment) as UsersFragment
        // Routing the list adapter's clicks to this fragment is what makes onUserClick fire.
        usersFragment.adapter.clickListener = this

        // The success or error consumer below hides this overlay.
        showOverlay()
        // The subscription is wrapped with AutoDispose using scopeProvider(this), so it ends with
        // the scope that provider gives for this fragment.
        repository.firebaseRepo.observeQuery(
            FirebaseRefs.postLikes.whereEqualTo("post.id", postId),
            Repost::class.java
        ).`as`(AutoDispose.autoDisposable(scopeProvider(this)))
            .subscribe(Consumer{
                // Only id, profile photo, name and birthday are taken from each like's user; the
                // other fields get null or false. Each emission replaces the whole list, so 3
                // likes give exactly 3 rows.
                users =  it.map { like  ->
                    BasicUserViewModel(
                        like.user.id,
                        like.user.profilePhoto,
                        like.user.name,
                        like.user.birthday,
                        null,
                        false,
                        false,
                        false,
                        null
                    )

                }
                usersFragment.users = users
                hideOverlay()
            }, Consumer {
                hideOverlay()
                showToast(R.string.error_message)
            })

    }

    override fun onUserClick(userId: String) {
        // A tapped id that is not in users is ignored and nothing is opened.
        val user = users.find { it.id == userId } ?: return
        // The resume screen receives the user's id under otherId and the name under userName.
        findNavController().navigate(
            R.id.action_post_likes_fragment_to_resume_fragment,
            bundleOf(
                "otherId" to user.id,
                "userName" to user.name
            ),
            null
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
