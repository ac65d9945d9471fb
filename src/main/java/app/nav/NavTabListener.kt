/*
 * Switches bottom-navigation tabs, each backed by a NavHostFragment found by its tag. The caller
 * shares the selected tag, the first-tab flag and a LiveData of the current NavController through
 * mutable refs, and this listener updates all three after each switch. Every switch first pops
 * back to the first tab. Any other tab is then attached on top in a back stack entry named after
 * the first tab, so the next pop returns there.
 */
package app.nav

import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import com.zero.zerodate.R
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.Ref

class NavTabListener(
    private val fragmentManager: FragmentManager,
    private val tagsByItemId: SparseArray<String>,
    private val selectedItemTag: Ref.ObjectRef<String>,
    private val firstFragmentTag: String,
    private val isOnFirstFragment: Ref.BooleanRef,
    private val selectedNavController: MutableLiveData<NavController>
) : BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * Returns false and does nothing once fragment state is saved, since transactions can no
     * longer be committed then; reselecting the current tab also returns false.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean = if (fragmentManager.isStateSaved) {
        false
    } else {
        val newlySelectedItemTag = tagsByItemId[item.itemId]
        if (selectedItemTag.element != newlySelectedItemTag) {
            // Pop everything above the first tab's back stack entry
            fragmentManager.popBackStack(firstFragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)

            // The cast throws if no fragment has this tag; the first tab's fragment also needs its
            // tag, because the loop below looks it up with !!.
            val selectedFragment = fragmentManager.findFragmentByTag(newlySelectedItemTag) as NavHostFragment

            if (firstFragmentTag != newlySelectedItemTag) {
                val transaction = fragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.nav_default_enter_anim,
                        R.anim.nav_default_exit_anim,
                        R.anim.nav_default_pop_enter_anim,
                        R.anim.nav_default_pop_exit_anim
                    )
                    .attach(selectedFragment)
                    .setPrimaryNavigationFragment(selectedFragment)

                // Detach the first tab's fragment once for every other tab
                val size = tagsByItemId.size()
                // The detach is queued once per other entry in the map: with three tabs, choosing
                // the second queues two detaches of the first tab's fragment.
                for (i in 0 until size) {
                    tagsByItemId.keyAt(i)
                    val tag = tagsByItemId.valueAt(i)
                    if (tag != newlySelectedItemTag) {
                        transaction.detach(fragmentManager.findFragmentByTag(firstFragmentTag)!!)
                    }
                }
                transaction.addToBackStack(firstFragmentTag)

                transaction
                    .setReorderingAllowed(true)
                    .commit()
            }

            // Update references to now currently selected Fragment
            selectedItemTag.element = newlySelectedItemTag
            isOnFirstFragment.element = newlySelectedItemTag == firstFragmentTag
            selectedNavController.value = selectedFragment.navController
            true
        } else {
            false
        }
    }
}
