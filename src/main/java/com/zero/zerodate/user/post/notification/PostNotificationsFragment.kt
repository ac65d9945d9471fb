/*
 * Displays the notifications a parent passes in through setNotifications, using a
 * NotificationAdapter in a plain vertical RecyclerView.
 */
package com.zero.zerodate.user.post.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.Notification
import app.notifications.ui.NotificationAdapter

/** The list of post notifications that its parent screen hands over. */
class PostNotificationsFragment : Fragment() {
    /**
     * Created with the fragment, so setNotifications can be called before onCreateView has run.
     */
    private val adapter = NotificationAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).also {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }

    /**
     * Each call replaces the whole list.
     */
    fun setNotifications(notifications: List<Notification>) = adapter.submitList(notifications)
}
