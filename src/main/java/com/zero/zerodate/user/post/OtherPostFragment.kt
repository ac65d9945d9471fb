/*
 * Lets the user write a post from text and picked images, then publish it from the options menu.
 * onViewCreated finds the text field and the child image picker. Changes to either one go through
 * updatePublishState, which sets canPublish and rebuilds the menu. Publishing decodes each
 * selected image URI to a bitmap. ImageUploadFunction turns the bitmaps into Image values, and
 * CreatePostFunction turns those into a FeedPost. The post or the error goes to the post
 * consumers.
 */
package com.zero.zerodate.user.post

import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.emoji.widget.EmojiAppCompatEditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.detect.BitmapListMapper
import app.detect.BitmapTargetSource
import app.detect.gson
import app.data.firebase.PostRepository
import app.util.bindLifecycle
import app.util.hideKeyboard
import app.util.showProgressDialog as showOverlay
import app.model.UserProfile
import app.post.ui.CreatePostFunction
import app.post.ui.ImageUploadFunction
import app.post.ui.OtherPostFragmentArgs
import app.post.ui.PostAddedConsumer
import app.post.ui.PostErrorConsumer
import com.zero.zerodate.R
import com.zero.zerodate.common.fragment.ImagesPickerFragment
import io.reactivex.Single
import io.reactivex.functions.Function
import app.model.Image
import app.model.FeedPost

class OtherPostFragment : Fragment(), ImagesPickerFragment.ImagesPickerListener {
    val navArgs = navArgs<OtherPostFragmentArgs>()
    @JvmField val repository = PostRepository()
    lateinit var user: UserProfile
    var imagesPickerFragment: ImagesPickerFragment? = null
    @JvmField var contentEditText: EditText? = null

    // Enables the publish menu item once there is text or at least one image.
    @JvmField var canPublish: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = navArgs.value
        // args.user arrives as a JSON string. It is parsed here, in onCreate, so user is set
        // before any view or menu callback can read it.
        user = gson.fromJson(args.user, UserProfile::class.java)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.other_post_menu, menu)
        // The menu is rebuilt after every invalidateOptionsMenu call, so this picks up the current
        // canPublish. getItem(0) is the entry being toggled, so publish must stay first in
        // other_post_menu.
        menu.getItem(0).isEnabled = canPublish
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_other_post, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.publish) {
            hideKeyboard(requireActivity())
            // If no picker was found, the tap falls through to the default handling and nothing is
            // published. An empty selection still publishes the text alone.
            val images = imagesPickerFragment?.selectedImages ?: return super.onOptionsItemSelected(
                item
            )

            showOverlay()
            // Publish is switched off before the chain starts, so a second tap cannot start
            // another publish while this one is running.
            canPublish = false
            activity?.invalidateOptionsMenu()
            val context = requireContext()
            // The same size limit goes to bitmap decoding and to ImageUploadFunction.
            val bitmapMaxSize = 600
            // With no images, the zip is skipped and the chain starts from an empty bitmap list.
            // Otherwise there is one Single per URI, and BitmapListMapper combines their results.
            // Because they are zipped, one failed decode fails the whole publish.
            val publish = if (images.isEmpty()) {
                Single.just(emptyList<Bitmap>())
            } else {
                Single.zip(
                    images.map { uri -> Single.create(BitmapTargetSource<Any>(uri, context, bitmapMaxSize)) },
                    BitmapListMapper
                )
            }.flatMap(ImageUploadFunction<Any, Any>(this, bitmapMaxSize) as Function<List<Bitmap>, Single<List<Image>>>)
                .flatMap(CreatePostFunction<Any, Any>(this) as Function<List<Image>, Single<FeedPost>>)
            // Nothing runs until subscribe. bindLifecycle wraps the chain with this fragment
            // before the two consumers are attached.
            bindLifecycle(publish, this)
                .subscribe(PostAddedConsumer<Any>(this), PostErrorConsumer<Any>(this))
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentEditText = view.findViewById<EmojiAppCompatEditText>(R.id.text_view)
        imagesPickerFragment =
            childFragmentManager.findFragmentById(R.id.images_picker_fragment) as ImagesPickerFragment

        contentEditText?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                updatePublishState()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) = Unit
        })
    }

    /**
     * The image picker calls this when its selection changes, so adding or removing an image
     * updates the menu the same way typing does.
     */
    override fun onImagesUpdated() {
        updatePublishState()
    }

    fun updatePublishState() {
        // Either early return leaves canPublish unchanged, which covers calls made before the
        // views are found. For example, empty text with one image gives true, while empty text
        // with no images gives false.
        val text = contentEditText?.text ?: return
        val images = imagesPickerFragment?.selectedImages ?: return
        val hasContent = (text.isNotEmpty() || images.isNotEmpty())
        canPublish = hasContent
        activity?.invalidateOptionsMenu()
    }
}
