/*
 * Shows users that match a filter. A FilterPresenterImpl backed by SharedPrefsStore does the work
 * and reports back through this fragment's FilterView methods. On view creation the saved filter
 * is loaded, and a pull-to-refresh asks for a new fetch. List taps go straight to the presenter,
 * and selectUser turns the chosen profile into JSON and navigates to its resume screen.
 */
package com.zero.zerodate.user.filterusers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.util.hideProgressDialog
import app.util.showProgressDialog
import app.util.toast
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.detect.toJson
import app.tracking.SharedPrefsStore
import app.model.UserProfile
import app.chat.model.BasicUserViewModel
import app.chat.model.CoordinateViewModel
import app.chat.model.LocationViewModel
import app.users.filter.FilterPresenter
import app.users.filter.FilterPresenterImpl
import app.users.filter.FilterView
import com.zero.zerodate.R
import com.zero.zerodate.user.list.UsersFragment

class FilterUsersFragment : Fragment(), FilterView {

    lateinit var usersFragment: UsersFragment
    /**
     * Created in onCreate and first used in onViewCreated, so the lifecycle order guarantees it
     * exists.
     */
    lateinit var presenter: FilterPresenter
    /**
     * Assigned in onViewCreated, so hideLoading must not run before the view exists.
     */
    lateinit var refreshLayout: SwipeRefreshLayout

    override fun hideLoading() {
        hideProgressDialog()
        // Also stops the swipe spinner, because a pull-to-refresh starts a fetch too.
        refreshLayout.isRefreshing = false
    }

    override fun showLoading() {
        showProgressDialog()
    }

    override fun showMessage(messageRes: Int) {
        toast(messageRes)
    }

    override fun showUsers(users: List<UserProfile>) {
        // Each profile maps one-to-one into a BasicUserViewModel. A profile with no location gets
        // a null location model, and otherwise its coordinate is copied into a
        // CoordinateViewModel.
        val viewModels = users.map {
            val info = it.userInfoWithId
            val location = info.location
            BasicUserViewModel(
                info.id,
                info.profilePhoto,
                info.name,
                info.birthday,
                if (location != null) {
                    val coordinate = CoordinateViewModel(
                        location.coordinate.latitude,
                        location.coordinate.longitude
                    )
                    LocationViewModel(location.country, location.countryCode, location.city, coordinate)
                } else {
                    null
                },
                false,
                info.verified,
                info.qualifiedProfile,
                info.lastActive
            )
        }
        // Hands the mapped list to the child list fragment.
        usersFragment.setUsers(viewModels)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter =
            FilterPresenterImpl(this, SharedPrefsStore(requireContext()))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_filter_users, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshLayout = requireView().findViewById(R.id.refresh_layout)
        usersFragment = childFragmentManager.findFragmentById(R.id.users_fragment) as UsersFragment
        // The presenter itself handles list clicks, and this fragment only hears back through
        // selectUser.
        usersFragment.adapter.clickListener = presenter
        // The first load starts from the saved filter, and later swipes call fetchUsers.
        presenter.loadSavedFilter()
        refreshLayout.setOnRefreshListener {
            presenter.fetchUsers()
        }
    }

    override fun selectUser(user: UserProfile) {
        val json = user.toJson()
        val userName = user.userInfo.name
        val controller = findNavController()
        // NavController.navigate throws IllegalArgumentException when the action can't be resolved
        // from the current destination. That exception is caught and ignored, so the selection
        // then does nothing.
        try {
            val bundle = Bundle()
            // The whole profile travels as a JSON string under "other", with the name passed
            // separately.
            bundle.putString("other", json)
            bundle.putString("userName", userName)
            controller.navigate(R.id.action_home_fragment_to_other_resume_fragment, bundle, null)
        } catch (e: IllegalArgumentException) {
        }
    }
}
