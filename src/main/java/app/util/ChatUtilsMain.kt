@file:JvmName("ChatUtils")
@file:JvmMultifileClass

package app.util

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment

/** The tab's NavHostFragment under its tag, added to the container the first time. */
fun obtainNavHostFragment(fragmentManager: FragmentManager, fragmentTag: String, navGraphId: Int, containerId: Int): NavHostFragment {
    (fragmentManager.findFragmentByTag(fragmentTag) as NavHostFragment?)?.let { return it }
    val navHostFragment = NavHostFragment.create(navGraphId)
    fragmentManager.beginTransaction().add(containerId, navHostFragment, fragmentTag).commitNow()
    return navHostFragment
}

/** A spinner over the container until the first data arrives; it is found by its tag. */
fun addLoader(container: ViewGroup) {
    val loader = ProgressBar(container.context)
    loader.tag = "com.zero.loader"
    container.addView(loader, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
}
