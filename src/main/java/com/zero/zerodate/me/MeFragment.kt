/*
 * Shows the signed-in user's own profile by taking the ResumeFragment embedded in this fragment's
 * layout and giving it a ResumePresenter for the current user. Its menu offers a single more
 * action that navigates to the setting screen with an empty argument bundle.
 */
package com.zero.zerodate.me

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.zero.zerodate.R
import com.zero.zerodate.user.resume.ResumeFragment

import app.data.firebase.UserRepository
import app.args.ResumePresenter
import androidx.navigation.fragment.findNavController

class MeFragment : Fragment() {

    val userRepository = UserRepository()
    internal lateinit var resumeFragment: ResumeFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.me_menu, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_me, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.more) {
            val navController = findNavController()
            val args = Bundle()
            navController.navigate(R.id.action_me_fragment_to_setting_fragment, args, null)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        // Looked up in the child fragment manager once the layout exists; the cast throws if that
        // id holds another fragment type.
        resumeFragment = childFragmentManager.findFragmentById(R.id.me_fragment) as ResumeFragment
        // The presenter must be set before start is called below; currentUser!! throws if no user
        // is signed in.
        resumeFragment.presenter = ResumePresenter(userRepository.firebaseRepo.currentUser!!, resumeFragment)
        // The child adds no menu items, so only this fragment's menu shows.
        resumeFragment.setHasOptionsMenu(false)
        resumeFragment.presenter.start()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
