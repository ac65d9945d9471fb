/*
 * Shows one conversation and acts as the view for ChatPresenter. onCreate decodes the other user
 * from a JSON navigation argument and builds the presenter and a ChatKit message adapter.
 * onViewCreated then binds the message list, input box and warning banner, and only after that
 * calls presenter.start(). The presenter drives the screen back through the ChatView callbacks for
 * messages, banners, menus, dialogs and title, while sends, report taps and bottom-sheet choices
 * are forwarded to it. Profile, image and report screens are opened with string bundles.
 */
package com.zero.zerodate.chat.conversation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.chat.conversation.BlockConfirmListener
import app.chat.conversation.ChatFragmentArgs
import app.chat.conversation.ChatPresenter
import app.chat.conversation.ChatView
import app.chat.conversation.MessageItem
import app.chat.conversation.MessageListener
import app.detect.gson
import app.detect.toJson
import app.model.User
import app.model.Report
import app.model.UserProfile
import com.stfalcon.chatkit.commons.ImageLoader
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.messages.MessageInput
import com.stfalcon.chatkit.messages.MessagesList
import com.stfalcon.chatkit.messages.MessagesListAdapter
import com.stfalcon.chatkit.utils.DateFormatter
import com.zero.zerodate.R
import com.zero.zerodate.common.fragment.BottomSheetFragment
import app.util.formatDate
import app.util.hideKeyboard
import app.util.hideProgressDialog as hideLoading
import app.util.isAssistant
import app.util.loadImage as loadStorageImage
import app.util.setGone
import app.util.showErrorMessage
import app.util.showProgressDialog as showLoadingIndicator
import app.util.showLimitedUserDialog
import app.util.toast
import java.util.Date

class ChatFragment : Fragment(), ChatView, BottomSheetFragment.OnActionSelectedListener {

    /**
     * Told of each sent text in onMessageSent; while null, nobody is notified.
     */
    @JvmField var messageSender: MessageListener? = null
    /**
     * args.other carries the other user as JSON, which onCreate turns into a User.
     */
    private val args : ChatFragmentArgs by navArgs()
    private lateinit var reportButton: TextView
    private lateinit var suspiciousView : View
    private lateinit var messagesAdapter: MessagesListAdapter<MessageItem>
    private lateinit var messageInput: MessageInput
    private lateinit var messageList : MessagesList
    lateinit var presenter: ChatPresenter
    private lateinit var topMessageView : TextView
    /**
     * Read from the raw "inputHint" argument; when null, the input keeps its layout hint.
     */
    private var inputHint : String? = null

    override fun showLoading() = showLoadingIndicator()

    override fun showError(e: Throwable) = showErrorMessage(e)

    override fun showMessages(messages: List<MessageItem>) {

        // Clearing first makes each call show exactly the given list instead of appending to what
        // was shown before.
        messagesAdapter.run {
            clear()
            addToEnd(messages, false)
        }
    }

    override fun showToast(resId: Int) = toast(resId)

    override fun showUserInfo(user: UserProfile)  = showLimitedUserDialog(user)

    override fun showWarning(bannerVisible: Boolean, resId: Int, reportVisible : Boolean) {
        // The banner shows its text when bannerVisible is true, and the report button shows when
        // reportVisible is true.
        suspiciousView.setGone(!bannerVisible)
        // The text is set even when the banner is hidden, so resId must be a valid string resource
        // on every call.
        topMessageView.setText(resId)
        reportButton.setGone(!reportVisible)
    }

    override fun showBlockMenu() = showActionSheet(R.string.menu_block)

    override fun showUnblockMenu() = showActionSheet(R.string.menu_unblock)

    override fun onMessageSent(text: String) {
        // The keyboard is hidden only while the fragment is attached to an activity.
        messageSender?.onMessageReceived(text)
        activity?.let { hideKeyboard(it) }
    }

    private fun showActionSheet(resId: Int) {
        // The sheet always has two entries, report first. onActionSelected matches the chosen
        // title text rather than its index, so these strings must equal the ones compared there.
        val titles = listOf(R.string.menu_report, resId)
            .map { getString(it) }
        val fragment = BottomSheetFragment()
        val args = Bundle()
        args.putString("titleParam", null)
        args.putStringArray("actionTitlesParam", titles.toTypedArray())
        fragment.arguments = args
        fragment.show(childFragmentManager, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val other = args.other

        // Every listener below and the assistant check close over this decoded user.
        val otherUser = gson.fromJson(other, User::class.java)

        inputHint = arguments?.getString("inputHint")

        presenter = ChatPresenter(otherUser, this)

        val imageLoader = ImageViewLoader

        // Only the incoming text and image layouts are replaced; outgoing messages keep ChatKit's
        // default holders.
        val holdersConfig = MessageHolders()

        holdersConfig.run {
            setIncomingTextLayout(R.layout.item_incoming_text_message)
            setIncomingImageLayout(R.layout.item_incoming_image_message)
        }

        val fromId = presenter.getMyId()

        // ChatKit shows messages whose author id equals fromId as outgoing, so this must be the
        // signed-in user's id.
        messagesAdapter = MessagesListAdapter(fromId, holdersConfig, imageLoader)

        messagesAdapter.run {
            setDateHeadersFormatter(object : DateFormatter.Formatter {
                // A null date, or a null result from formatDate, yields an empty header.
                // requireContext runs at format time, so the fragment must be attached then.
                override fun format(date: Date?): String {
                    return if (date == null) ""
                    else formatDate(date, requireContext()) ?: ""
                }
            })

            // The tapped message is ignored: an avatar tap always opens the other user's profile.
            val avatarListener = MessagesListAdapter.OnMessageViewClickListener<MessageItem> { _, _ ->
                val otherId = otherUser.id
                val userName = otherUser.name
                val navController: NavController = this@ChatFragment.findNavController()

                try {
                    val bundle = Bundle()
                    bundle.putString("otherId",otherId)
                    bundle.putString("userName", userName)
                    navController.navigate(R.id.action_chat_fragment_to_resume_fragment,
                        bundle, null)
                } catch (e : IllegalArgumentException) {
                    // Do nothing
                }
            }

            setOnMessageViewClickListener(R.id.messageUserAvatar, avatarListener)

            val imageListener = MessagesListAdapter.OnMessageViewClickListener<MessageItem> { view, message ->
                message.imageUrl?.let {
                    val navController: NavController = this@ChatFragment.findNavController()
                    try {
                        val bundle = Bundle()
                        bundle.putString("path", it)
                        navController.navigate(R.id.action_chat_fragment_to_image_fragment,
                            bundle, null)
                    } catch (e: IllegalArgumentException) {
                        // Do nothing
                    }
                }
            }

            setOnMessageViewClickListener(R.id.image, imageListener)
        }

        // The assistant conversation gets no options menu, so it offers no report or block
        // actions.
        if (isAssistant(otherUser.id)) {
            setHasOptionsMenu(false)
        } else setHasOptionsMenu(true)

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.chat_menu, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_chat, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is built in onCreate, so it is stopped with the fragment rather than with
        // its view.
        presenter.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses any progress dialog still showing, so it does not outlive the view.
        hideLoading()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
         // Only the "more" item is handled; the presenter then calls showBlockMenu or
         // showUnblockMenu. The super result is returned in every case.
         if (item.itemId == R.id.more) presenter.onBlockMenuClicked()
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter already exists from onCreate. All lateinit views must be bound before
        // presenter.start() below, because its callbacks such as showWarning use them.
        messageList = requireView().findViewById<MessagesList>(R.id.message_list).apply {
            setAdapter(messagesAdapter)
        }

        messageInput = requireView().findViewById<MessageInput>(R.id.message_input).apply {
            setInputListener { input ->
                presenter.sendText(input.toString())
                // Returning true tells ChatKit the input was accepted, so it clears the text box.
                return@setInputListener true
            }
        }

        inputHint?.let {
            messageInput.inputEditText.run {
                hint = it
            }
        }

        suspiciousView = requireView().findViewById(R.id.suspicious_view)

        reportButton = suspiciousView.findViewById(R.id.report_button)

        topMessageView = suspiciousView.findViewById(R.id.warning_message_view)

        reportButton.setOnClickListener { presenter.reportOther() }

        // Called last, once every view the presenter may update is bound.
        presenter.start()
    }

    override fun showReportDialog(other: User,  me: User) {
        // Both users travel to the report screen as JSON strings. Unlike the click listeners, this
        // navigate call does not catch IllegalArgumentException.
        val info = Report.reportInfo(other).toJson()

        val meJson = me.toJson()

        val navController: NavController = this.findNavController()

        val bundle = Bundle()
        bundle.putString("info",info)
        bundle.putString("me", meJson)
        navController.navigate(R.id.action_chat_fragment_to_report_fragment,
            bundle, null)
    }

    override fun getStringRes(resId : Int) = getString(resId)

    /**
     * The title is ignored when the host is not an AppCompatActivity or has no action bar.
     */
    override fun setTitle(title: String) {
        (activity as? AppCompatActivity)?.supportActionBar?.title = title
    }

    /**
     * Ends the progress dialog started by showLoading.
     */
    override fun onConversationLoaded() = hideLoading()

    /**
     * Report and unblock act at once, while block first asks for confirmation. The index is
     * unused, and a title matching none of the three strings does nothing.
     */
    override fun onActionSelected(title: String, index: Int) {
        when (title) {
            resources.getString(R.string.menu_report) -> presenter.reportOther()

            resources.getString(R.string.menu_block) -> {
                val alert = AlertDialog.Builder(requireContext())
                    .setTitle(R.string.block_alert_title)
                    .setMessage(R.string.block_alert_message)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.block, BlockConfirmListener(this))
                alert.show()
            }

            resources.getString(R.string.menu_unblock) -> presenter.unblockOther()
        }
    }

    object ImageViewLoader : ImageLoader {
        override fun loadImage(imageView: ImageView, url: String?, payload: Any?) {
            // A null URL is passed on as an empty string, together with a null third argument.
            loadStorageImage(imageView, url?: "", null)
        }
    }
}
