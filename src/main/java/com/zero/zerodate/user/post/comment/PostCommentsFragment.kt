/*
 * Shows the comments of one feed post and lets the user add, reply to, copy, delete or report
 * them. The post arrives as a JSON string in the navigation arguments, is parsed in onCreate and
 * handed to CommentPresenter, which drives the screen back through the CommentView callbacks here
 * (progress, list, submit state, menus, report navigation). Taps from CommentAdapter either set
 * the reply target or record the selected comment, and the bottom sheet returns the chosen action
 * title through onActionSelected, which acts on that selected comment. The presenter is created in
 * onCreate before onViewCreated asks it to load comments, and the view fields are only bound in
 * onViewCreated.
 */
package com.zero.zerodate.user.post.comment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.emoji.widget.EmojiAppCompatEditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.zero.zerodate.R
import com.zero.zerodate.common.fragment.BottomSheetFragment
import app.detect.gson
import app.detect.toJson
import app.model.FeedPost
import app.model.Report
import app.model.User
import app.feed.sort.CommentActions
import app.feed.sort.CommentAdapter
import app.feed.sort.CommentItem
import app.feed.sort.CommentPresenter
import app.feed.sort.CommentView
import app.feed.sort.PostCommentsFragmentArgs
import app.util.hideKeyboard
import app.util.hideProgressDialog
import app.util.setGone
import app.util.showErrorMessage as showError
import app.util.showKeyboard
import app.util.showProgressDialog
import app.util.toast as showToast

class PostCommentsFragment : Fragment(), CommentView,
    CommentAdapter.CommentAdapterListener,
    BottomSheetFragment.OnActionSelectedListener {
    private val adapter = CommentAdapter()

    private lateinit var inputField: EmojiAppCompatEditText
    private lateinit var recyclerView: RecyclerView
    private lateinit var sendButton: MaterialButton
    private lateinit var sendButtonLoader: View

    private lateinit var presenter: CommentActions
    private lateinit var post: FeedPost
    /**
     * Target of the next send: when set, the send button posts a reply to it; when null, a
     * top-level comment.
     */
    private var replyTo: CommentItem? = null
    /**
     * Comment whose menu was opened most recently; every bottom sheet action works on this, since
     * the sheet only reports a title.
     */
    private var selectedComment: CommentItem? = null

    private val args: PostCommentsFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The post is parsed from JSON once per fragment creation and shared with the presenter.
        post = gson.fromJson(args.post, FeedPost::class.java)
        presenter = CommentPresenter(this, post)

        // Whenever items are inserted into the list, it scrolls to the first inserted position so
        // new comments come into view.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                recyclerView.smoothScrollToPosition(positionStart)
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_post_comments, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sendButton = view.findViewById(R.id.send_button)
        sendButtonLoader = view.findViewById<ProgressBar>(R.id.send_button_loader)
        inputField = view.findViewById(R.id.input_view)
        recyclerView = view.findViewById(R.id.recycler_view)

        recyclerView.adapter = adapter
        adapter.listener = this
        // Send starts disabled; the watcher below enables it only while the field holds at least
        // one character, so whitespace alone still counts.
        sendButton.isEnabled = false
        inputField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                sendButton.isEnabled = inputField.text!!.toString().isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        presenter.loadComments()

        // The field moving down means the keyboard was closed, so the reply target is dropped
        inputField.addOnLayoutChangeListener { _, _, top, _, _, _, oldTop, _, _ ->
            if (top != 0 && oldTop != 0 && top > oldTop) {
                setReplyTarget(null)
            }
        }

        sendButton.setOnClickListener {
            // The text is read as it stands and dispatched as a reply or a new comment depending
            // on replyTo; hiding the keyboard afterwards can move the field down and so clear the
            // reply target through the layout listener.
            val text = inputField.text!!.toString()
            if (replyTo != null) {
                presenter.replyComment(replyTo!!, text)
            } else {
                presenter.addComment(text)
            }
            hideKeyboard(requireActivity())
        }
    }

    override fun showProgress() {
        showProgressDialog()
    }

    override fun hideProgress() {
        hideProgressDialog()
    }

    /**
     * The button is hidden by alpha rather than visibility while the loader shows, and the field
     * is locked so the text cannot change during submission.
     */
    override fun showSubmitting() {
        sendButtonLoader.setGone(false)
        sendButton.isEnabled = false
        sendButton.alpha = 0F
        inputField.isEnabled = false
    }

    /**
     * Order matters: the button is enabled first, then setText(null) fires the watcher, which sees
     * empty text and disables it again, so send ends disabled until new input.
     */
    override fun hideSubmitting() {
        sendButtonLoader.setGone(true)
        sendButton.isEnabled = true
        sendButton.alpha = 1F
        inputField.setText(null)
        inputField.isEnabled = true
    }

    override fun showSubmitError(e: Throwable) {
        showError(e)
    }

    override fun showErrorMessage(res: Int) {
        showToast(res)
    }

    /**
     * The title is formatted with the count as a string, e.g. 12 comments gives the title string
     * filled with "12"; it is only set when the host is an AppCompatActivity with a support action
     * bar.
     */
    override fun showComments(comments: List<CommentItem>) {
        val activity = activity
        if (activity is AppCompatActivity) {
            val actionBar = activity.supportActionBar
            actionBar?.title = resources.getString(
                R.string.title_post_comments,
                comments.size.toString()
            )
        }
        adapter.submitList(comments)
    }

    /**
     * Both objects travel to the report screen as JSON strings under the keys "info" and "me".
     */
    override fun openReport(info: Report.Info, me: User) {
        val infoJson = info.toJson()
        val meJson = me.toJson()
        val controller = findNavController()
        val bundle = Bundle()
        bundle.putString("info", infoJson)
        bundle.putString("me", meJson)
        controller.navigate(R.id.action_post_comments_fragment_to_report_fragment, bundle, null)
    }

    /**
     * Own comments offer Reply, Copy and Delete; the sheet has no title.
     */
    override fun showOwnCommentMenu() {
        val titles = listOf(
            getString(R.string.reply),
            getString(R.string.copy),
            getString(R.string.delete)
        )
        val fragment = BottomSheetFragment()
        val bundle = Bundle()
        bundle.putString("titleParam", null)
        bundle.putStringArray("actionTitlesParam", titles.toTypedArray())
        fragment.arguments = bundle
        fragment.show(childFragmentManager, null)
    }

    /**
     * Same sheet as for own comments, but the third action is Report instead of Delete.
     */
    override fun showOtherCommentMenu() {
        val titles = listOf(
            getString(R.string.reply),
            getString(R.string.copy),
            getString(R.string.menu_report)
        )
        val fragment = BottomSheetFragment()
        val bundle = Bundle()
        bundle.putString("titleParam", null)
        bundle.putStringArray("actionTitlesParam", titles.toTypedArray())
        fragment.arguments = bundle
        fragment.show(childFragmentManager, null)
    }

    /**
     * The comment is stored before the presenter decides which menu to show, so the later action
     * can find it.
     */
    override fun onMoreClick(comment: CommentItem) {
        selectedComment = comment
        presenter.showCommentMenu(comment)
    }

    override fun onCommentClick(comment: CommentItem) {
        setReplyTarget(comment)
        showKeyboard(inputField)
    }

    /**
     * Branches match the displayed title text, so they rely on these string resources being
     * distinct from each other.
     */
    override fun onActionSelected(title: String, position: Int) {
        when (title) {
            getString(R.string.menu_report) -> {
                presenter.reportComment(selectedComment)
            }
            // Delete asks for confirmation first; only the positive button calls the presenter.
            resources.getString(R.string.delete) -> {
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.delete_alert_title)
                    .setMessage(R.string.delete_alert_message)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.delete) { _, _ ->
                        presenter.deleteComment(selectedComment)
                    }
                    .show()
            }
            getString(R.string.copy) -> {
                val clipboard =
                    requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The action title doubles as the clip label; the clipped text is the selected
                // comment's text.
                clipboard.setPrimaryClip(ClipData.newPlainText(title, selectedComment?.text))
                showToast(R.string.text_copied)
            }
            getString(R.string.reply) -> {
                // Runs 300 ms later on the view's queue; if the view is already gone, view is null
                // and nothing is scheduled.
                view?.postDelayed({
                    setReplyTarget(selectedComment)
                    showKeyboard(inputField)
                }, 300)
            }
        }
    }

    /**
     * Besides storing the target, it swaps the hint: the plain comment hint for null, or the reply
     * hint filled with the author's name.
     */
    private fun setReplyTarget(comment: CommentItem?) {
        replyTo = comment
        if (comment == null) {
            inputField.hint = resources.getString(R.string.post_comment_hint)
        } else {
            inputField.hint = resources.getString(
                R.string.post_comment_reply_hint,
                comment.author.name
            )
        }
    }

    /**
     * Only calls super; the lateinit view fields keep their old references until the next
     * onViewCreated rebinds them.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
