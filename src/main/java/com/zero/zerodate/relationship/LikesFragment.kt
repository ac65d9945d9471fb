/*
 * Shows one of three lists of likes involving a given user, chosen by the fragment's arguments,
 * inside a child UsersFragment. onCreate reads the user id and list type and sets the empty-state
 * text, a LikesQueryFactory for the matching query and the presenter; onViewCreated then wires the
 * child list's clicks here and subscribes to that query. Clicking a user hands the Match to the
 * presenter and also starts a token-then-MergeMapper request whose outcome is discarded, while
 * displayUser navigates to the other user's screen.
 */
package com.zero.zerodate.relationship

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.data.firebase.LikeRepository
import app.data.firebase.MergeMapper
import app.model.Match
import app.model.Message
import app.relationship.LikeUserPresenter
import app.relationship.LikesErrorConsumer
import app.relationship.LikesLoadConsumer
import app.relationship.UserListPresenter
import app.relationship.UserListView
import app.user.list.UserClickListener
import com.zero.zerodate.R
import com.zero.zerodate.user.list.UsersFragment
import app.data.firebase.CloudRepository
import app.util.bindLifecycle
import app.util.setGone
import app.util.showProgressDialog
import io.reactivex.Single
import io.reactivex.functions.Function

class LikesFragment : Fragment(),  UserListView, UserClickListener {
    @StringRes
    var emptyTextRes: Int = 0

    lateinit var placeholderView: TextView

    lateinit var usersFragment: UsersFragment

    lateinit var likesSingle: () -> Single<List<Match>>

    /**
     * Searched by onUserClick; it starts empty, so clicks find nothing until it is assigned, and
     * the progress dialog appears only while it is empty.
     */
    @JvmField var likes: List<Match> = emptyList()

    lateinit var meId: String

    lateinit var presenter: UserListPresenter<Match>


    override fun onUserClick(userId: String) {
        likes
                .firstOrNull { it.otherThan(meId).id == userId }?.let {
                    presenter.showUser(it)
                    // The other party here is taken relative to the signed-in user's id rather
                    // than meId; the !! throws if nobody is signed in.
                    val me = CloudRepository.INSTANCE.currentUser!!.basic
                    val likeRepository = LikeRepository()
                    val other = it.otherThan(me.id)
                    // The auth token is fetched first and flatMapped through MergeMapper with the
                    // match and both users; LikeSuccessHandler and LikeErrorHandler then discard
                    // the result and any error.
                    bindLifecycle(likeRepository.dataSource.getAuthToken().flatMap(MergeMapper<Any, Any>(likeRepository, it, me, other) as Function<String, Single<Match>>),
                            this).subscribe(LikeSuccessHandler, LikeErrorHandler)

                }
    }

    override fun displayUser(message: Message) {
        val other=message.otherThan(meId)
        val userId = other.id
        val userName =other.name
        try {
            findNavController().navigate(R.id.action_relationships_fragment_to_loading_resume_fragment,
                    Bundle().apply {
                        putString("otherId", userId)
                        putString("userName",userName)
                    })
        } catch (e: IllegalArgumentException) {
            // the action is not available from the current destination
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must be supplied: onViewCreated reads likesSingle, which is set only inside
        // this block, and a missing user id makes the !! throw.
        arguments?.let {
            meId = it.getString("likesFragmentMeId")!!
            // getInt returns 0 for a missing key, which is TYPE_LIKES_ME, so an absent type shows
            // who likes meId; any unknown value such as 5 falls to the like-each-other list.
            when (it.getInt("likesFragmentType")) {
                LikesQueryFactory.TYPE_LIKES_ME -> {
                    emptyTextRes = R.string.empty_like_me
                    likesSingle = LikesQueryFactory(LikesQueryFactory.TYPE_LIKES_ME, meId)
                    presenter = LikeUserPresenter(this)
                }
                LikesQueryFactory.TYPE_MY_LIKES -> {
                    emptyTextRes = R.string.empty_my_likes
                    likesSingle = LikesQueryFactory(LikesQueryFactory.TYPE_MY_LIKES, meId)
                    presenter = UserListPresenter(this)
                }
                else -> {
                    emptyTextRes = R.string.empty_like_each_other
                    likesSingle = LikesQueryFactory(LikesQueryFactory.TYPE_LIKE_EACH_OTHER, meId)
                    presenter = UserListPresenter(this)
                }
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_relationships, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        placeholderView = requireView().findViewById(R.id.placeholder_view)
        usersFragment = childFragmentManager.findFragmentById(R.id.users_fragment) as UsersFragment
        usersFragment.also { it.adapter.clickListener = this }

        placeholderView.setText(emptyTextRes)
        placeholderView.setGone(true)
        if (likes.isEmpty())
            showProgressDialog()
        bindLifecycle(likesSingle(), this)
                .subscribe(LikesLoadConsumer<Any>(this), LikesErrorConsumer<Any>(this))


    }
}
