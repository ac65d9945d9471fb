/*
 * Shows a resume for the user id passed as a navigation argument, loading the profile through
 * UserRepository into a child ResumeFragment. The loaded profile is kept in a field. When the view
 * is recreated for the same fragment instance, the child is fed from memory instead of fetching
 * again.
 */
package com.zero.zerodate.user.resume

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.zero.zerodate.R
import app.data.firebase.UserRepository
import app.model.UserProfile
import app.args.LoadingResumeFragmentArgs
import app.util.bindLifecycle
import app.util.hideProgressDialog as hideLoading
import app.util.showProgressDialog as showLoading
import app.util.toast

class LoadingResumeFragment : Fragment() {
    private lateinit var resumeFragment: ResumeFragment
    private var resume: UserProfile? = null
    private lateinit var userId: String
    private val repository = UserRepository()
    private val args by navArgs<LoadingResumeFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = args.otherId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_loading_resume, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The child fragment comes from the inflated layout, so it is looked up again each time
        // the view is created.
        resumeFragment = childFragmentManager.findFragmentById(R.id.loading_resume_fragment) as ResumeFragment
        resume?.let {
            resumeFragment.initPresenter(it)
        } ?: run {
            showLoading()
            // On success the profile is cached and handed to the child. On failure only a toast is
            // shown and resume stays null, so the next view creation retries the fetch.
            bindLifecycle(repository.getUser(userId), this).subscribe({
                resume = it
                resumeFragment.initPresenter(it)
                hideLoading()
            }, {
                hideLoading()
                toast(R.string.error_message)
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
