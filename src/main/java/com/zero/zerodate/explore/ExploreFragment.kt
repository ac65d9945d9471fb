/*
 * Shows a feed of posts in a RecyclerView and passes user actions to an ExplorePresenter, which
 * answers through the ExploreView methods here to show menus, progress, messages and new screens.
 * The adapter and presenter are built in onCreate, and the adapter's listener is the presenter.
 * The adapter is attached to the list in onViewCreated, where presenter.start() runs. Post menus
 * first store the tapped post in selectedPost and then open a BottomSheetFragment of action
 * titles; onActionSelected maps the chosen title back to an action. EventBus refresh and
 * notification events trigger reloads while the fragment exists.
 */
package com.zero.zerodate.explore

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.detect.toJson
import app.events.RefreshEvent
import app.util.showLimitedUserDialog
import app.util.toast as displayMessage
import app.util.hideProgressDialog as hideLoading
import app.util.mainActivity
import app.util.showProgressDialog as showLoading
import app.feed.sort.PostCommentsFragmentArgs
import app.timeline.PostItem
import app.timeline.ReportPostAction
import app.timeline.TimelineAdapter
import app.main.PostNotificationsChangedEvent
import app.model.FeedPost
import app.model.Report
import app.model.User
import app.model.UserProfile
import app.presenter.DeletePostListener
import app.presenter.ExplorePresenter
import app.presenter.ExplorePresenterImpl
import app.presenter.ExploreView
import app.tracking.SharedPrefsStore
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zero.zerodate.R
import com.zero.zerodate.common.fragment.BottomSheetFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ExploreFragment : Fragment(), ExploreView,
    BottomSheetFragment.OnActionSelectedListener {
    private lateinit var presenter: ExplorePresenter
    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var timelineView: RecyclerView
    private lateinit var adapter: TimelineAdapter
    private lateinit var addButton: FloatingActionButton
    /**
     * Set by each show*PostMenu method just before its sheet opens and read when an action comes
     * back; it is never cleared, only overwritten by the next menu.
     */
    private var selectedPost: FeedPost? = null

    /**
     * Dispatches on the title text, not on position, so each title must equal the same localized
     * string used to build the sheet. The delete, report and comment actions do nothing when
     * selectedPost is null.
     */
    public override fun onActionSelected(title: String, position: Int) {
        if (title == getString(R.string.add_new_post)) {
            presenter.addNewPost()
        } else if (title == getString(R.string.add_diary)) {
            presenter.addDiary()
        } else if (title == getString(R.string.delete)) {
            selectedPost?.let { post ->
                val builder = AlertDialog.Builder(requireContext())
                builder.setTitle(R.string.delete_alert_title)
                builder.setMessage(R.string.delete_alert_message)
                builder.setNegativeButton(R.string.cancel, null)
                // The listener receives this fragment and the captured post; it can reach the
                // presenter through getPresenter in the companion.
                builder.setPositiveButton(R.string.delete, DeletePostListener(this, post))
                builder.show()
                return
            }
        } else if (title == getString(R.string.report_this_post)) {
            selectedPost?.let { post ->
                presenter.reportPost(post)
                return
            }
        } else if (title == getString(R.string.comment)) {
            selectedPost?.let { post ->
                val postJson = post.toJson()
                // The comment count is formatted into the title, so a post with 3 comments gets
                // the title_post_comments string filled with "3".
                val commentsTitle = getString(R.string.title_post_comments, post.commentsCount.toString())
                val args = PostCommentsFragmentArgs(postJson, commentsTitle)
                NavHostFragment.findNavController(this).navigate(
                    R.id.action_timeline_fragment_to_post_comments_fragment,
                    args.toBundle(),
                    null
                )
                return
            }
        } else if (title == getString(R.string.block_this_post)) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle(R.string.block_alert_title)
            builder.setMessage(R.string.block_post_alert_message)
            builder.setNegativeButton(R.string.cancel, null)
            // selectedPost is read when Block is tapped, not when the dialog is built, so a post
            // chosen from a later menu would be the one blocked.
            builder.setPositiveButton(R.string.block) { dialog: DialogInterface, which: Int -> presenter.blockPost(selectedPost!!) }
            builder.show()
        } else if (title == getString(R.string.block_this_user)) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle(R.string.block_alert_title)
            builder.setMessage(R.string.block_alert_message)
            builder.setNegativeButton(R.string.cancel, null)
            // Blocks the author of the selected post; the presenter gets the post, not a user.
            builder.setPositiveButton(R.string.block) { dialog: DialogInterface, which: Int -> presenter.blockUser(selectedPost!!) }
            builder.show()
        }
    }

    override fun showEmojiPost(user: UserProfile) {
        val direction = ExploreFragmentDirections.actionExploreFragmentToEmojiPostFragment()
        NavHostFragment.findNavController(this).navigate(direction)
    }

    public override fun showProgress() {
        showLoading()
    }

    override fun showCreatePost() {
        val titles =
            listOf<Int>(R.string.add_new_post, R.string.add_diary).map { id: Int ->
                resources.getString(
                    id
                )
            }
        val dialog = BottomSheetFragment()
        // A null titleParam means the sheet is shown without a heading; the action titles go in as
        // a String array.
        dialog.arguments = bundleOf("titleParam" to null, "actionTitlesParam" to titles.toTypedArray<String>())
        dialog.show(childFragmentManager, null)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adapter and presenter live for the whole fragment, so they survive view recreation; only
        // the RecyclerView is rebuilt.
        adapter = TimelineAdapter(this)
        presenter = ExplorePresenterImpl(this, SharedPrefsStore(requireContext()))
        // The cast succeeds only if the presenter implementation also implements
        // TimelineAdapter.Listener; otherwise it throws ClassCastException here.
        adapter.listener = presenter as TimelineAdapter.Listener
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Scrolls to the first inserted row, so items added at the top come into view.
                // This needs timelineView, which is only set in onViewCreated.
                timelineView.scrollToPosition(positionStart)
            }
        })
        setHasOptionsMenu(true)
        // Paired with unregister in onDestroy, so events arrive even while the view is destroyed
        // and the fragment sits on the back stack.
        EventBus.getDefault().register(this)
    }

    override fun showPosts(posts: List<FeedPost>) {
        // Posting to the view's queue runs the update on the main thread after any pending layout,
        // whatever thread called showPosts.
        timelineView.post {
            val items = posts.map { post: FeedPost -> PostItem(post, null) }.toMutableList()
            val notifications = mainActivity
                ?.postNotifications ?: emptyList()
            // Notifications become one header row at index 0. For example, 5 posts and 2
            // notifications give 6 items with the header first. With no activity or no
            // notifications, only posts are shown.
            if (!notifications.isEmpty()) {
                val item = PostItem(null, notifications)
                items.add(0, item)
            }
            adapter.submitList(items)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.explore_menu, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_explore, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view; detaching it lets the old RecyclerView go.
        timelineView.adapter = null
    }

    override fun showOtherPostMenu(post: FeedPost) {
        selectedPost = post
        val titles =
            listOf<Int>(R.string.report_this_post, R.string.block_this_post, R.string.block_this_user).map { id: Int -> getString(id) }
        val dialog = BottomSheetFragment()
        dialog.arguments = bundleOf("titleParam" to null, "actionTitlesParam" to titles.toTypedArray<String>())
        dialog.show(childFragmentManager, null)
    }

    override fun showAssistantPostMenu(post: FeedPost) {
        selectedPost = post
        // Assistant posts offer only Comment, which opens the comments screen with the post
        // serialized to JSON.
        val titles = listOf<Int>(R.string.comment).map { id: Int ->
            resources.getString(
                id
            )
        }
        val dialog = BottomSheetFragment()
        dialog.arguments = bundleOf("titleParam" to null, "actionTitlesParam" to titles.toTypedArray<String>())
        dialog.show(childFragmentManager, null)
    }

    override fun showOwnPostMenu(post: FeedPost) {
        selectedPost = post
        // Own posts offer only Delete, which asks for confirmation before DeletePostListener runs.
        val titles = listOf(resources.getString(R.string.delete))
        val dialog = BottomSheetFragment()
        dialog.arguments = bundleOf("titleParam" to null, "actionTitlesParam" to titles.toTypedArray<String>())
        dialog.show(childFragmentManager, null)
    }

    public override fun hideProgress() {
        hideLoading()
        // Clears both the loading dialog and the swipe spinner, because a load may start from
        // either presenter.start or a pull to refresh.
        refreshLayout.isRefreshing = false
    }

    override fun showBasicProfile(user: User) {
        val userId = user.id
        val userName = user.name
        // The resume screen receives the user's id and name as navigation arguments.
        val direction = ExploreFragmentDirections.actionExploreFragmentToResumeFragment(userId, userName)
        NavHostFragment.findNavController(this).navigate(direction)
    }

    override fun showLimitedWarning(user: UserProfile) {
        showLimitedUserDialog(user)
    }

    override fun showNewPost(user: UserProfile) {
        // The user profile is passed as JSON to the new post screen.
        val direction = ExploreFragmentDirections.actionExploreFragmentToOtherPostFragment(user.toJson())
        NavHostFragment.findNavController(this).navigate(direction)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.filter) {
            val direction = ExploreFragmentDirections.actionExploreFragmentToPostFilterFragment()
            NavHostFragment.findNavController(this).navigate(direction)
            return true
        } else if (item.itemId == R.id.notifications) {
            val direction =
                ExploreFragmentDirections.actionExploreFragmentToMyPostNotificationsFragment()
            NavHostFragment.findNavController(this).navigate(direction)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        timelineView = requireView().findViewById(R.id.timeline_view)
        refreshLayout = requireView().findViewById(R.id.refresh_layout)
        addButton = requireView().findViewById(R.id.add_button)
        timelineView.adapter = adapter
        // start runs on each view creation, so returning to this fragment from the back stack
        // loads the feed again into the re-attached adapter.
        presenter.start()
        // The spinner that a pull shows is turned off again in hideProgress.
        refreshLayout.setOnRefreshListener { presenter.loadPosts() }
        addButton.setOnClickListener { presenter.createPost() }
    }

    public override fun showMessage(messageResId: Int) {
        displayMessage(messageResId)
    }

    @Subscribe
    public fun postsDidChange(event: RefreshEvent) {
        // Any RefreshEvent reloads the posts.
        presenter.loadPosts()
    }

    @Subscribe
    public fun newPostNotificationsDidChange(event: PostNotificationsChangedEvent) {
        // Calls start rather than loadPosts, so the feed is rebuilt and showPosts can add or drop
        // the notification header.
        presenter.start()
    }

    public override fun showReportDialog(
        reportInfo: Report.Info, me: User) {
        // The report screen receives the report info and the current user, both as JSON.
        NavHostFragment.findNavController(this).navigate(
            ReportPostAction(
                reportInfo.toJson(),
                me.toJson()
            )
        )
    }

    companion object {
        /** The presenter, for the delete dialog's listener. */
        @JvmStatic
        fun getPresenter(fragment: ExploreFragment): ExplorePresenter = fragment.presenter
    }
}

