/*
 * Inflates a layout holding a NavHostFragment, ties the action bar to its NavController, and sends
 * the Up button to that controller.
 */
package com.zero.zerodate.signup

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupActionBarWithNavController
import com.zero.zerodate.R

/** Hosts the sign-up steps, from the name to the education. */
class SignUpActivity : AppCompatActivity() {

    lateinit var navHostFragment: NavHostFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up)
        // The cast throws if nav_host is missing or is not a NavHostFragment. The field must be
        // set here before onSupportNavigateUp can run.
        navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        setupActionBarWithNavController(navHostFragment.navController)
    }

    /**
     * navigateUp returns false when there is no earlier destination to go back to.
     */
    override fun onSupportNavigateUp(): Boolean = navHostFragment.navController.navigateUp()
}
