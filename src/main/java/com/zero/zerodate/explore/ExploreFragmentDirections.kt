/*
 * Turns each explore-screen destination into a NavDirections value carrying its action id.
 * Destinations that take arguments also get a Bundle keyed by the names the destination reads.
 * Actions without arguments use ActionOnlyNavDirections, and the rest use the private Direction.
 */
package com.zero.zerodate.explore

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zero.zerodate.R

/** The explore screen's navigation actions, as Safe Args would generate them. */
object ExploreFragmentDirections {
    /**
     * Returns the bundle exactly as it was given, so the caller's keys reach the destination
     * unchanged.
     */
    private class Direction(private val actionId: Int, private val arguments: Bundle) : NavDirections {
        override fun getActionId() = actionId
        override fun getArguments() = arguments
    }

    fun actionExploreFragmentToEmojiPostFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_explore_fragment_to_emoji_post_fragment)

    /**
     * The keys otherId and userName must match the destination's argument names, or it finds
     * nothing under them.
     */
    fun actionExploreFragmentToResumeFragment(otherId: String, userName: String): NavDirections =
        Direction(R.id.action_explore_fragment_to_resume_fragment, bundleOf("otherId" to otherId, "userName" to userName))

    fun actionExploreFragmentToOtherPostFragment(user: String): NavDirections =
        Direction(R.id.action_explore_fragment_to_other_post_fragment, bundleOf("user" to user))

    fun actionExploreFragmentToPostFilterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_explore_fragment_to_post_filter_fragment)

    fun actionExploreFragmentToMyPostNotificationsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_explore_fragment_to_my_post_notifications_fragment)
}
