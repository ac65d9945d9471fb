package app.dating.core.main

import com.zero.zerodate.R
import com.zero.zerodate.main.MainActivity

/** Run once the me tab shows: opens the verification screen there. */
class VerifiedNeededRunnable(private val activity: MainActivity) : Runnable {
    override fun run() {
        activity.navController?.value?.navigate(R.id.user_verify_fragment)
    }
}
