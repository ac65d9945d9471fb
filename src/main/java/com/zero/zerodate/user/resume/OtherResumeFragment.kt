/*
 * Shows another user's resume from a profile passed in as JSON under the "other" argument. The
 * JSON is parsed with Gson in onCreate, and the profile is handed to the child ResumeFragment once
 * the view exists.
 */
package com.zero.zerodate.user.resume

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zero.zerodate.R
import app.detect.gson
import app.model.UserProfile

class OtherResumeFragment : Fragment() {
    private lateinit var resumeFragment: ResumeFragment
    private lateinit var other: UserProfile

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, other stays unset and onViewCreated throws; a missing "other" key
        // throws here through !!.
        arguments?.let {
            other = gson.fromJson(it.getString("other")!!, UserProfile::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_other_resume, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resumeFragment = childFragmentManager.findFragmentById(R.id.other_resume_fragment) as ResumeFragment
        resumeFragment.initPresenter(other)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
