/*
 * Shows a single text field and a publish menu item. Publishing builds an Emoji-type FeedPost from
 * the cached current user, the field's text and LocationHolder's location, then creates it through
 * PostRepository while a progress dialog shows. On success it runs the feed refresh consumer and
 * pops back; on failure it hides the dialog and shows an error toast.
 */
package com.zero.zerodate.user.post

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.data.firebase.CloudRepository
import app.data.firebase.PostRepository
import app.events.PostAddedRefreshConsumer
import app.model.FeedPost
import app.model.ReactionType
import app.tracking.LocationHolder
import app.util.bindLifecycle
import app.util.hideProgressDialog
import app.util.showProgressDialog
import app.util.toast
import com.zero.zerodate.R

/** Posts a mood: a post of type emoji with the text, which becomes the user's latest post. */
class EmojiPostFragment : Fragment() {
    private lateinit var textView: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is not invoked for this fragment, and the publish
        // item does not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        textView = EditText(requireContext())
        textView.setHint(R.string.emoji_post_hint)
        return textView
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) = inflater.inflate(R.menu.other_post_menu, menu)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every other item goes to the default handling.
        if (item.itemId != R.id.publish) return super.onOptionsItemSelected(item)
        // The !! throws if no current user is cached. The text is not checked, so an empty post
        // can be sent.
        val post = FeedPost(CloudRepository.INSTANCE.currentUser!!, textView.text.toString(), null, ReactionType.Emoji, LocationHolder.location)
        showProgressDialog()
        // doOnSuccess runs the refresh consumer with the created post before the success callback
        // hides the dialog and pops the screen.
        bindLifecycle(PostRepository().createPost(post).doOnSuccess(PostAddedRefreshConsumer.INSTANCE), this).subscribe({
            hideProgressDialog()
            findNavController().popBackStack()
        }, {
            hideProgressDialog()
            toast(R.string.error_message)
        })
        return true
    }
}
