/*
 * Shows a user's profile header and acts as the view side of a presenter: taps, menu picks and
 * sheet choices are forwarded to presenter, and the presenter calls back into the show, hide and
 * set methods here. initPresenter must run before any tap or menu pick reaches the presenter,
 * because that field is lateinit and is set nowhere else. onViewCreated binds every view and gives
 * each button a ClickListener whose index selects the action. Navigation methods pass their data
 * in a Bundle, usually as JSON from toJson, and quietly drop a failed navigate. The report and
 * block choices travel from the options menu through showActionSheet to onActionSelected.
 */
package com.zero.zerodate.user.resume

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.zero.zerodate.R
import com.zero.zerodate.common.fragment.BottomSheetFragment
import com.zero.zerodate.user.userinfo.EditInfoSheetFragment
import app.args.LikeBlockPresenter
import app.args.BlockUserConfirmListener
import app.args.ResumePresenter
import app.args.ResumeView
import app.chat.conversation.ChatFragmentArgs
import app.detect.toJson
import app.fragment.ImageFragmentArgs
import app.model.Report
import app.model.User
import app.model.UserInfo
import app.model.UserProfile
import app.timeline.TimelineFragmentArgs
import app.util.isAssistant
import app.util.age
import app.util.askForRating
import app.util.lastActiveText
import app.util.loadImage
import app.util.setGone
import app.util.showLimitedUserDialog
import app.util.toast
import app.args.ResumeActions
import java.util.Date

class ResumeFragment : Fragment(), ResumeView, EditInfoSheetFragment.Listener,
    BottomSheetFragment.OnActionSelectedListener
{

    // One listener class serves all buttons. The index passed in onViewCreated picks the action: 0
    // is the profile photo, 1 chat, 2 like, 3 the edit info sheet, 4 introduction, 5 education, 6
    // mood, 7 timeline and 8 verify. Most cases call the presenter, 3 opens a local sheet and 8
    // navigates directly. fragment is typed Any and is cast on every click. Any index outside 0..8
    // does nothing.
    class ClickListener(private val index: Int, private val fragment: Any) : View.OnClickListener {
        override fun onClick(v: View) {
            when(index) {
                0 -> (fragment as ResumeFragment).presenter.onProfilePhotoClick()
                1 -> (fragment as ResumeFragment).presenter.onChatClick()
                2 -> (fragment as ResumeFragment).presenter.onLike()
                3 -> (fragment as ResumeFragment).showEditInfoSheet()
                4 -> (fragment as ResumeFragment).presenter.onEditIntroductionClick()
                5 -> (fragment as ResumeFragment).presenter.onEditEducationClick()
                6 -> (fragment as ResumeFragment).presenter.onEditMoodClick()
                7 -> (fragment as ResumeFragment).presenter.onTimelineClick()
                8 -> (fragment as ResumeFragment).findNavController().navigate(R.id.action_resume_fragment_to_user_verify_fragment)
                else -> {}
            }

        }

    }

    // Set only in initPresenter. Reading it earlier throws UninitializedPropertyAccessException,
    // so onDestroyView checks isInitialized before using it.
    lateinit var presenter: ResumeActions

    // Each view field is bound in onViewCreated. A presenter callback that reaches one of them
    // before then throws, because they are lateinit.
    private lateinit var profileView: ImageView
    private lateinit var chatLikeContainer: View
    private lateinit var chatButton: Button
    private lateinit var likeButton: Button
    private lateinit var likeLoader: View
    private lateinit var timelineButton: View
    private lateinit var locationView: TextView
    private lateinit var editMoodButton: Button
    private lateinit var moodValueView: TextView
    private lateinit var editBasicInfoButton: Button
    private lateinit var basicInfoValueView: TextView
    private lateinit var editEducationButton: Button
    private lateinit var educationValueView: TextView
    private lateinit var educationKeyView: View
    private lateinit var editJobButton: Button
    private lateinit var jobValueView: TextView
    private lateinit var editIntroductionButton: Button
    private lateinit var introductionValueView: TextView

    // The three badges are switched on and off only in showUserInfo, and the verify button only
    // through setVerifyButtonGone.
    private lateinit var verifyButton: View
    private lateinit var verifiedBadge: View
    private lateinit var qualifiedBadge: View
    private lateinit var staffBadge: View

    fun initPresenter(user: UserProfile) {
        // The field is assigned before start(), so anything that reads presenter during start
        // finds it already set.
        this.presenter = LikeBlockPresenter(this, user)
        this.presenter.start()

        // The options menu, which holds the report and block entry, is turned off when the profile
        // id passes isAssistant.
        if (isAssistant(user.id)) {
            setHasOptionsMenu(false)
        } else {
            setHasOptionsMenu(true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.resume_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the more item is handled here, and returning true marks it consumed. The
        // presenter's blocked-state check then decides which sheet opens. Every other item goes to
        // the superclass.
        return if (item.itemId == R.id.more) {
            presenter.checkBlockedState()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(
            R.layout.item_resume_header,
            container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireView() here is the same view that was just passed in. Every lookup must succeed,
        // or a later access to that field fails.
        profileView = requireView().findViewById(R.id.profile_view)
        locationView = requireView().findViewById(R.id.location_view)
        chatLikeContainer = requireView().findViewById(R.id.chat_like_container)
        chatButton = requireView().findViewById(R.id.chat_button)
        likeButton = requireView().findViewById(R.id.like_button)
        timelineButton = requireView().findViewById(R.id.time_line_button)
        editMoodButton = requireView().findViewById(R.id.edit_mood_button)
        moodValueView = requireView().findViewById(R.id.mood_value_label)
        editBasicInfoButton = requireView().findViewById(R.id.edit_basic_info_button)
        basicInfoValueView = requireView().findViewById(R.id.basic_info_value_label)
        editEducationButton = requireView().findViewById(R.id.edit_education_button)
        educationKeyView = requireView().findViewById(R.id.education_key_label)
        educationValueView = requireView().findViewById(R.id.education_value_label)
        editJobButton = requireView().findViewById(R.id.edit_job_button)
        jobValueView = requireView().findViewById(R.id.job_value_label)
        editIntroductionButton = requireView().findViewById(R.id.edit_introduction_button)
        introductionValueView = requireView().findViewById(R.id.introduction_value_label)
        likeLoader = requireView().findViewById(R.id.like_button_loader)

        verifyButton = requireView().findViewById(R.id.verify_button)
        verifiedBadge = requireView().findViewById(R.id.verified_badge)
        qualifiedBadge = requireView().findViewById(R.id.qualified_badge)
        staffBadge = requireView().findViewById(R.id.staff_badge)


        // The numbers passed here must match the when branches in ClickListener. Changing one side
        // without the other sends a tap to the wrong action.
        profileView.setOnClickListener(ClickListener(0, this))
        chatButton.setOnClickListener(ClickListener(1, this))
        likeButton.setOnClickListener(ClickListener(2, this))
        editBasicInfoButton.setOnClickListener(ClickListener(3, this))
        editIntroductionButton.setOnClickListener(ClickListener(4, this))
        editEducationButton.setOnClickListener(ClickListener(5, this))
        editMoodButton.setOnClickListener(ClickListener(6, this))
        timelineButton.setOnClickListener(ClickListener(7, this))
        verifyButton.setOnClickListener(ClickListener(8, this))
    }

    // While a like is pending, the loader is shown and the button is disabled, so a second tap
    // cannot start another like. Passing false restores both.
    override fun setLikeLoading(isLoading: Boolean) {
        likeLoader.setGone(!isLoading)

        likeButton.isEnabled = !isLoading
    }

    override fun showEducationText(textRes: Int) {
        educationValueView.setText(textRes)
    }

    override fun setLikeButtonText(text: Int) {
        likeButton.setText(text)
    }

    // Hides the five edit buttons and leaves their value labels visible.
    override fun hideEditButtons() {
        for (button in listOf(editMoodButton, editBasicInfoButton, editEducationButton, editJobButton
            , editIntroductionButton)) {
            button.setGone(true)
        }
    }

    override fun setExperienceVisible(visible: Boolean) {
    }

    override fun showEducation(education: String) {
        educationValueView.setText(education)
    }

    override fun setVerifyButtonGone(gone: Boolean) {
        verifyButton.setGone(gone)
    }

    override fun onEditName() {
        presenter.onEditName()
    }

    // Each navigation method follows the same pattern: encode the profile as JSON under "user" and
    // navigate by action id. Navigation throws IllegalArgumentException when the action cannot be
    // reached from the current destination, for example after a quick second tap. Catching it
    // turns such a tap into a no-op.
    override fun showNameInput(user: UserProfile) {

        val userJson = user.toJson()

        val navController = findNavController()

        val bundle = Bundle()
        bundle.putString("user", userJson)

        try {
            navController.navigate(R.id.action_me_fragment_to_name_input_fragment, bundle)
        } catch (ignored: IllegalArgumentException) {
        }
    }

    override fun onEditBirthday() {

        presenter.onEditBirthday()

    }

    override fun showBirthdayInput(user: UserProfile) {
        val userJson = user.toJson()

        val navController = findNavController()

        val bundle = Bundle()
        // userBuilder is put explicitly as null next to the user JSON. The birthday, education,
        // height-weight and introduction actions all receive the same two keys.
        bundle.putString("userBuilder", null)
        bundle.putString("user", userJson)

        try {
            navController.navigate(R.id.action_me_fragment_to_birthday_input_fragment, bundle)
        } catch (ignored: IllegalArgumentException) {
        }
    }

    override fun showEducationInput(user: UserProfile) {
        val userJson = user.toJson()

        val navController = findNavController()

        val bundle = Bundle()
        bundle.putString("userBuilder", null)
        bundle.putString("user", userJson)

        try {
            navController.navigate(R.id.action_me_fragment_to_education_input_fragment, bundle)
        } catch (ignored: IllegalArgumentException) {
        }
    }

    override fun onEditHeightWeight() {
        presenter.onEditHeightWeight()
    }

    override fun showHeightWeightInput(user: UserProfile) {

        val userJson = user.toJson()

        val navController = findNavController()

        val bundle = Bundle()
        bundle.putString("userBuilder", null)
        bundle.putString("user", userJson)

        try {
            navController.navigate(R.id.action_me_fragment_to_height_weight_input_fragment, bundle)
        } catch (ignored: IllegalArgumentException) {
        }


    }

    override fun showProfilePhoto(user: UserProfile) {

        // Only the profile photo path is passed on, read from ImageFragmentArgs under the "path"
        // key.
        val pathArgs = ImageFragmentArgs(user.userInfo.profilePhoto)

        val navController = findNavController()

        val bundle = Bundle()
        bundle.putString("path", pathArgs.path)
        try {
            navController.navigate(R.id.action_resume_fragment_to_image_fragment, bundle)
        } catch (ignored: IllegalArgumentException) {
        }
    }

    override fun hideEducation() {
        educationKeyView.setGone(true)
        educationValueView.setGone(true)
    }

    override fun showEditMyImage(user: UserProfile) {

        val userJson = user.toJson()

        val navController = findNavController()

        val bundle = Bundle()
        bundle.putString("user", userJson)

        try {
            navController.navigate(R.id.action_me_fragment_to_edit_my_image_fragment, bundle)
        } catch (ignored: IllegalArgumentException) {
        }
    }

    override fun showEmojiPost(user: UserProfile) {
        val navController = findNavController()

        // The bundle stays empty, so the emoji post destination receives no user data.
        val bundle = Bundle()

        try {
            navController.navigate(R.id.action_me_fragment_to_emoji_post_fragment, bundle)
        } catch (ignored: IllegalArgumentException) {
        }

    }

    // Opens the same timeline action as showOtherTimeline, but with isMe set to true. That flag is the only
    // difference between the two calls.
    override fun showMyTimeline(user: UserProfile) {
        val userJson = user.toJson()
        val args = TimelineFragmentArgs(true, userJson)

        val navController = findNavController()

        val bundle = Bundle()
        bundle.putBoolean("isMe", args.isMe)
        bundle.putString("user", args.user)

        try {
            navController.navigate(R.id.action_resume_fragment_to_timeline_fragment, bundle)
        } catch (ignored: IllegalArgumentException) {
        }
    }

    // Same action and bundle keys as showMyTimeline, with isMe set to false.
    override fun showOtherTimeline(user: UserProfile) {
        val userJson = user.toJson()

        val args = TimelineFragmentArgs(false, userJson)

        val navController = findNavController()

        val bundle = Bundle()
        bundle.putBoolean("isMe", args.isMe)
        bundle.putString("user", args.user)

        try {
            navController.navigate(R.id.action_resume_fragment_to_timeline_fragment, bundle)
        } catch (ignored: IllegalArgumentException) {
        }
    }

    override fun showChat(me: User, other: User) {

        // Only the other user goes into the chat arguments, under "other". The me parameter is not
        // added to the bundle.
        val chatArgs = ChatFragmentArgs(other.toJson())
        val bundle = Bundle()
        bundle.putString("other", chatArgs.other)

        val navController = findNavController()

        try {
            navController.navigate(R.id.action_resume_fragment_to_chat_fragment, bundle)
        } catch (ignored: IllegalArgumentException) {
        }
    }

    override fun showLimitedWarning(user: UserProfile) {

        showLimitedUserDialog(user)

    }

    override fun showReport(me: User, other: User) {


        // Report.reportInfo builds the report from the other user. It is sent as JSON under
        // "info", with the current user under "me".
        val report = Report.reportInfo(other)
        val reportJson = report.toJson()
        val meJson =  me.toJson()


        val navController = findNavController()

        val bundle = Bundle()
        bundle.putString("info", reportJson)
        bundle.putString("me", meJson)

        try {
            navController.navigate(R.id.action_resume_fragment_to_report_fragment, bundle)
        }
        catch (ignored: IllegalArgumentException) {
        }

    }

    // Block and unblock both reuse showActionSheet, and the report entry is always listed first.
    override fun showBlockMenu() {
        showActionSheet(R.string.menu_block)

    }

    override fun showUnblockMenu() {
        showActionSheet(R.string.menu_unblock)
    }

    override fun showUserInfo(information: UserInfo) {
        // The profile photo loads into profileView, with placeholder_user_300 given as the
        // placeholder.
        loadImage(
            profileView,
            information.profilePhoto,
            R.drawable.placeholder_user_300
        )
        val resources = resources
        // age(...) turns the birthday millis into a number. It is formatted as a string together
        // with the gender description, height and weight into the resume_basic_info_value
        // template.
        basicInfoValueView.setText(
            resources.getString(
                R.string.resume_basic_info_value,
                age(Date(information.birthday)).toString(),
                information.enumGender.description(requireContext()),
                information.height.toString(),
                information.weight.toString()
            )
        )

        // With a location, the label reads location, then ", ", then the last-active text. Without
        // one, it shows only the last-active text. The label is made visible in both branches.
        if (information.location != null) {
            locationView.setText(information.location.toString() + ", " + getString(
                R.string.last_active_time,  lastActiveText(Date(information.lastActive), requireContext())))

            locationView.setGone(false)
        } else {
            locationView.setGone(false)
            locationView.setText(
                getString(
                    R.string.last_active_time,  lastActiveText(Date(information.lastActive), requireContext())
                )
            )
        }
        introductionValueView.setText(information.introduction)

        // Mood shows the last post's text. It falls back to resume_unfilled when there is no last
        // post or its text is null.
        val text = information.lastPost?.text ?: resources.getString(
                R.string.resume_unfilled
            )

        moodValueView.setText(text)

        // Each badge is visible only when its condition is true. The staff badge follows the same
        // isAssistant check on the id that turns off the options menu.
        verifiedBadge.setGone(!information.verified)
        qualifiedBadge.setGone(!information.qualifiedProfile)

        staffBadge.setGone(!isAssistant(information.id))

    }

    override fun hideChatLikeButtons() {
        chatLikeContainer.setGone(true)

    }

    override fun showToast(message: Int) {
        toast(message)
    }

    override fun showLikeSuccess() {
        // Asking for a rating waits 300 ms after a successful like. If the view is already gone,
        // nothing is posted. The activity is checked again when the runnable fires, because the
        // fragment may have detached during the delay.
        view?.postDelayed(Runnable {
            val host = activity
            if (host != null) {
                askForRating(host)
            }
        }, 300)
    }

    override fun showIntroductionInput(user: UserProfile) {
        val userJson = user.toJson()

        val navController = findNavController()

        // The bundle is built inside the try block here. The keys and the dropped
        // IllegalArgumentException are the same as in the other input navigations.
        try {
            val bundle = Bundle()
            bundle.putString("userBuilder", null)
            bundle.putString("user", userJson)
            navController.navigate(R.id.action_me_fragment_to_introduction_input_fragment, bundle)
        }
        catch (ignored: IllegalArgumentException) {
        }
    }

    private fun showEditInfoSheet() {
        // The sheet is shown in childFragmentManager. It reports back through
        // EditInfoSheetFragment.Listener, which this fragment implements, for example through
        // onEditName, onEditBirthday and onEditHeightWeight.
        EditInfoSheetFragment()
            .show(childFragmentManager, null)
    }

    override fun showBlockAlert(otherUser: UserProfile) {
    }

    override fun showReportMenu() {
        showActionSheet(null)
    }

    // Report is always the first title. A null blockTitle is dropped by mapNotNull, so
    // showReportMenu gives one entry and showBlockMenu gives two: report, then block. The string
    // ids are resolved to text before they go into the sheet arguments.
    fun showActionSheet(blockTitle: Int?) {
        val sheetTitles = listOf(R.string.menu_report, blockTitle)
            .mapNotNull { it }
            .map(::getString).toTypedArray()

        val sheet = BottomSheetFragment()
        val bundle = Bundle()
        bundle.putString("titleParam", null)
        bundle.putStringArray("actionTitlesParam", sheetTitles)
        sheet.arguments = bundle

        // Shown in childFragmentManager. The selected title comes back through onActionSelected.
        sheet.show(childFragmentManager, null)
    }

    // The selection is matched by its resolved title, not by index. Block and unblock both sit at
    // index 1, so the index alone cannot tell them apart. A title that matches none of the three
    // strings does nothing.
    override fun onActionSelected(title: String, index: Int) {
        if (title == getString(R.string.menu_report)) {
            presenter.report()
        }
        else if (title == getString(R.string.menu_block)) {
            // Blocking needs confirmation. Cancel dismisses the dialog, and the positive button is
            // handled by BlockUserConfirmListener.
            val alert = AlertDialog.Builder(requireContext())
            alert.setTitle(R.string.block_alert_title)
            alert.setMessage(R.string.block_alert_message)
            alert.setNegativeButton(R.string.cancel, null)
            // Cancel only closes the dialog. Blocking is left to BlockUserConfirmListener, which
            // receives this fragment.
            alert.setPositiveButton(R.string.block, BlockUserConfirmListener(this))
            alert.show()
        }
        else if (title == getString(R.string.menu_unblock)) {
            presenter.unblock()
        }
    }

    // Stops the presenter when the view is destroyed. The isInitialized check covers a fragment
    // whose initPresenter was never called.
    override fun onDestroyView() {
        super.onDestroyView()

        if (this::presenter.isInitialized) {
            presenter.onStop()
        }
    }


}
