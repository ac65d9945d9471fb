/*
 * Handles a second tap on the selected bottom navigation item by looking up that tab's
 * NavHostFragment by its tag.
 */
package app.dating.core

import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/** Selecting the current tab again pops its back stack to the graph's start destination. */
class NavReselectListener(
    private val tagsByItemId: SparseArray<String>,
    private val fragmentManager: FragmentManager
) : BottomNavigationView.OnNavigationItemReselectedListener {
    override fun onNavigationItemReselected(item: MenuItem) {
        // An item id with no tag, or a tag with no fragment, makes this cast throw.
        val selectedFragment = fragmentManager.findFragmentByTag(tagsByItemId[item.itemId]) as NavHostFragment
        val navController = selectedFragment.navController
        // inclusive false leaves the start destination itself on the stack.
        navController.popBackStack(navController.graph.startDestination, false)
    }
}
