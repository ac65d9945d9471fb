/*
 * Reacts to each back stack change of the fragment manager. The first-fragment flag and graph id
 * are Ref holders shared with the code that built this listener, so each call reads their current
 * values rather than copies.
 */
package app.dating.core

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.Ref

/**
 * Going back past the other tabs returns to the first tab; a controller whose destination was
 * popped away goes back to its graph's start.
 */
class NavBackStackListener(
    private val navView: BottomNavigationView,
    private val isOnFirstFragment: Ref.BooleanRef,
    private val fragmentManager: FragmentManager,
    private val firstFragmentTag: String,
    private val firstFragmentGraphId: Ref.IntRef,
    private val selectedNavController: MutableLiveData<NavController>
) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        // Selects the first tab only when that tab is not showing and its tag is no longer on the
        // back stack.
        if (!isOnFirstFragment.element && !isOnBackStack(firstFragmentTag)) {
            navView.selectedItemId = firstFragmentGraphId.element
        }
        selectedNavController.value?.let { controller ->
            if (controller.currentDestination == null) {
                controller.navigate(controller.graph.id)
            }
        }
    }

    /**
     * Scans entries by name from the bottom of the stack; an empty back stack gives false.
     */
    private fun isOnBackStack(backStackName: String): Boolean =
        (0 until fragmentManager.backStackEntryCount).any { fragmentManager.getBackStackEntryAt(it).name == backStackName }
}
