/*
 * Reads postId from the navigation arguments, loads that post document with Source.DEFAULT, and
 * shows it as the only row of a TimelineAdapter list. The adapter is created in onCreateView and
 * filled in onViewCreated. A failed load only shows an error toast.
 */
package com.zero.zerodate.user.post

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.firebase.CloudRepository
import app.data.firebase.FirebaseRefs
import app.model.FeedPost
import app.post.ui.PostDetailFragmentArgs
import app.timeline.PostItem
import app.timeline.TimelineAdapter
import app.util.bindLifecycle
import app.util.toast
import com.google.firebase.firestore.Source
import com.zero.zerodate.R

/** One post (arg postId) in the feed's row, with the row's like, comment and image actions. */
class PostDetailFragment : Fragment() {
    private val args by navArgs<PostDetailFragmentArgs>()
    private lateinit var adapter: TimelineAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The lateinit field is set again for each new view, so the load below always fills the
        // adapter of the current view.
        adapter = TimelineAdapter(this)
        return RecyclerView(requireContext()).also {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val post = FirebaseRefs.posts.document(args.postId)
        // The load is bound to viewLifecycleOwner rather than to the fragment. Its result replaces
        // the list with a single PostItem whose second value is null.
        bindLifecycle(CloudRepository.INSTANCE.getDocument(Source.DEFAULT, post, FeedPost::class.java), viewLifecycleOwner)
            .subscribe({ adapter.submitList(listOf(PostItem(it, null))) }, { toast(R.string.error_message) })
    }
}
