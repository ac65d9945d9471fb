/*
 * Shows one user's posts as a list and routes the user's actions on them to a presenter. The
 * navigation arguments carry the user as JSON and a flag that picks OwnPostPresenter or
 * OtherPostPresenter. The chosen presenter also becomes the adapter's listener, and it calls back
 * through the TimelineView methods to show posts, menus, dialogs, progress and navigation. Menus
 * are BottomSheetFragment children whose chosen title comes back to onActionSelected, which acts
 * on the post remembered when the menu opened. The presenter lives from onCreate to onDestroy,
 * longer than any one view.
 */
package com.zero.zerodate.user.post.timeline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.util.fromJson
import app.detect.toJson
import app.model.FeedPost
import app.model.Report
import app.model.User
import app.model.UserProfile
import app.post.ui.OtherPostFragmentArgs
import app.feed.sort.PostCommentsFragmentArgs
import app.timeline.DeletePostListener
import app.timeline.OtherPostPresenter
import app.timeline.OwnPostPresenter
import app.timeline.PostItem
import app.timeline.ReportPostAction
import app.timeline.TimelineAdapter
import app.timeline.TimelineFragmentArgs
import app.timeline.TimelinePresenter
import app.timeline.TimelineView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zero.zerodate.R
import com.zero.zerodate.common.fragment.BottomSheetFragment
import app.util.hideProgressDialog
import app.util.setGone
import app.util.showProgressDialog
import app.util.showLimitedUserDialog
import app.util.toast

class TimelineFragment : Fragment(), TimelineView, BottomSheetFragment.OnActionSelectedListener {
    private lateinit var timelineView: RecyclerView
    private lateinit var addButton: View
    private val navArgs: TimelineFragmentArgs by navArgs()

    lateinit var presenter: TimelinePresenter
    private lateinit var adapter: TimelineAdapter
    /**
     * Post whose menu was opened last; onActionSelected does nothing while it is null.
     */
    private var selectedPost: FeedPost? = null

    /**
     * Set by showAddButton; false until the presenter calls it.
     */
    private var showsAddButton: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val user = navArgs.user.fromJson<UserProfile>()
        val isMe = navArgs.isMe

        adapter = TimelineAdapter(this)

        // The presenter and adapter are made once per fragment, so they survive view re-creation;
        // loadPosts starts here, before any view exists.
        presenter = if (isMe) {
            OwnPostPresenter(this, user)
                .also {
                    adapter.listener = it
                }
        } else {
            OtherPostPresenter(this, user)
                .also {
                    adapter.listener = it
                }
        }

        presenter.loadPosts()

        // Scrolls to the first inserted row, so posts added through submitList come into sight;
        // for example, inserting 2 items at position 0 scrolls to the top.
        val observer: RecyclerView.AdapterDataObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                timelineView.scrollToPosition(positionStart)
            }
        }
        adapter.registerAdapterDataObserver(observer)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_timeline, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is disposed only when the fragment itself ends, matching its creation in
        // onCreate.
        presenter.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view; detaching it lets the old RecyclerView go.
        timelineView.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called before the add button's visibility is read below, so a showAddButton call made
        // synchronously from start is reflected in it.
        presenter.start()

        timelineView = requireView().findViewById(R.id.timeline_view)

        // Attaching the adapter is queued on the view, so it happens on a later main-thread pass
        // and not during onViewCreated.
        timelineView.post {
            timelineView.adapter = adapter
        }

        addButton = requireView().findViewById<FloatingActionButton>(R.id.add_button)
        // showsAddButton is read only here; a later showAddButton call changes the field but not this
        // button.
        addButton.setGone(!showsAddButton)
        addButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                presenter.createPost()
            }
        })
    }

    override fun showCreatePost(user: UserProfile) {
        // The profile travels as JSON in the navigation arguments.
        val args = OtherPostFragmentArgs(user.toJson()).toBundle()
        findNavController().navigate(R.id.action_timeline_fragment_to_other_post_fragment, args)
    }

    override fun showAddButton(visible: Boolean) {
        showsAddButton = visible
    }

    override fun showLimitedWarning(user: UserProfile) {
        showLimitedUserDialog(user)
    }

    override fun showReportDialog(info: Report.Info, me: User) {
        val action = ReportPostAction(info.toJson(), me.toJson())
        findNavController().navigate(action)
    }

    override fun showMessage(messageId: Int) {
        toast(messageId)
    }

    override fun hideProgress() {
        hideProgressDialog()
    }

    /**
     * Each post is wrapped in a PostItem with a null second value; the list is submitted through
     * the view's queue, so it runs after the queued adapter attachment.
     */
    override fun showPosts(posts: List<FeedPost>) {
        timelineView.post {
            adapter.submitList(posts.map {
                PostItem(it, null)
            })
        }
    }

    /**
     * Each menu method records the post and shows a one-entry sheet; the text of that entry
     * decides the action in onActionSelected.
     */
    override fun showOtherPostMenu(post: FeedPost) {
        this.selectedPost = post

        val items = listOf(getString(R.string.menu_report))

        BottomSheetFragment.newInstance(null, items.toTypedArray())
            .show(childFragmentManager, null)
    }

    override fun showAssistantPostMenu(post: FeedPost) {
        this.selectedPost = post

        val items = listOf(getString(R.string.comment))

        BottomSheetFragment.newInstance(null, items.toTypedArray())
            .show(childFragmentManager, null)
    }

    override fun showOwnPostMenu(post: FeedPost) {
        this.selectedPost = post

        val items= listOf(getString(R.string.delete))

        BottomSheetFragment.newInstance(null, items.toTypedArray())
            .show(childFragmentManager, null)
    }

    override fun showProgress() {
        showProgressDialog()
    }

    /**
     * Dispatches by comparing the chosen title with the same string resources the menus were built
     * from, so those titles and these branches must stay in step; a title that matches none does
     * nothing. Delete asks for confirmation and leaves the deletion itself to DeletePostListener.
     */
    override fun onActionSelected(title: String, position: Int) {
        val post = selectedPost ?: return
        when (title) {
            getString(R.string.delete) -> AlertDialog.Builder(requireContext())
                .apply {
                    setTitle(R.string.delete_alert_title)
                    setMessage(R.string.delete_alert_message)
                    setNegativeButton(R.string.cancel, null)
                    setPositiveButton(R.string.delete, DeletePostListener(this@TimelineFragment, post))
                }
                .show()
            resources.getString(R.string.menu_report) -> presenter.reportPost(post)
            getString(R.string.comment) -> {
                // Builds the comments screen title from the count; for example, a commentsCount of
                // 3 is formatted into title_post_comments as "3".
                val title = getString(R.string.title_post_comments, post.commentsCount.toString())
                val args = PostCommentsFragmentArgs(post.toJson(), title).toBundle()
                findNavController().navigate(R.id.action_timeline_fragment_to_post_comments_fragment, args)
            }
        }
    }

}
