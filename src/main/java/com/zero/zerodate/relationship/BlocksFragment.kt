/*
 * Lists the users the current user has blocked inside a child UsersFragment. onCreate fixes meId,
 * the empty-state text and a lambda querying block documents whose from.id equals meId; these must
 * be set before onViewCreated, which wires the child list's clicks here and subscribes to that
 * query. A click finds the matching Follow and hands it to the presenter, and displayUser
 * navigates to the other user's screen with their id and name.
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
import app.data.firebase.CloudRepository
import app.data.firebase.FirebaseRefs
import app.model.Follow
import app.model.Message
import app.relationship.BlocksErrorConsumer
import app.relationship.BlocksLoadConsumer
import app.relationship.UserListPresenter
import app.relationship.UserListView
import app.user.list.UserClickListener
import com.zero.zerodate.R
import com.zero.zerodate.user.list.UsersFragment
import app.util.bindLifecycle
import app.util.setGone
import app.util.showProgressDialog
import io.reactivex.Single

class BlocksFragment : Fragment(), UserListView, UserClickListener {

    @StringRes
    var emptyTextRes: Int = 0
    lateinit var placeholderView: TextView
    lateinit var blocksSingle: () -> Single<List<Follow>>
    /**
     * Searched by onUserClick; it starts empty, so clicks match nothing until it is assigned, and
     * onViewCreated shows the progress dialog only while it is empty.
     */
    @JvmField var blocks: List<Follow> = emptyList()
    lateinit var meId: String
    lateinit var presenter: UserListPresenter<Follow>
    lateinit var usersFragment: UsersFragment

    /**
     * Compares each block's other party with the clicked id; only the first match reaches the
     * presenter, and an unknown id does nothing.
     */
    override fun onUserClick(userId: String) {
        blocks
                .firstOrNull { it.otherThan(meId).id == userId }?.let {
                    presenter.showUser(it)
                }
    }

    override fun displayUser(message: Message) {
        val other = message.otherThan(meId)
        findNavController().navigate(R.id.action_relationships_fragment_to_loading_resume_fragment,
                Bundle().apply {
                    putString("otherId", other.id)
                    putString("userName", other.name)
                })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if no user is signed in; meId must be set here because onViewCreated,
        // onUserClick and displayUser all read it.
        meId = CloudRepository.INSTANCE.currentUser!!.id
        emptyTextRes = R.string.empty_my_blocks
        // The lambda defers the query, so each onViewCreated call builds and subscribes to a fresh
        // one.
        blocksSingle = {
            // users blocked by the current user
            val query = FirebaseRefs.blocks.whereEqualTo("from.id", meId)
            val observable = CloudRepository.INSTANCE.getDocuments(
                    query, Follow::class.java
            )
            observable
        }
        presenter = UserListPresenter(this)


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
        if (blocks.isEmpty()) {
            showProgressDialog()
        }
        bindLifecycle(blocksSingle(), this).subscribe(BlocksLoadConsumer<Any>(this), BlocksErrorConsumer<Any>(this))

    }
}
