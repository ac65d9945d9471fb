/*
 * Hosts a NavHostFragment from activity_auth and binds the action bar to its NavController. The Up
 * button therefore pops that controller's back stack.
 */
package com.zero.zerodate.signup

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupActionBarWithNavController
import com.zero.zerodate.R

class AuthActivity : AppCompatActivity() {

    lateinit var navHostFragment: NavHostFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
        // Must be assigned here, because onSupportNavigateUp reads it later.
        navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val controller = navHostFragment.navController
        setupActionBarWithNavController(controller)
    }

    override fun onSupportNavigateUp(): Boolean {
        return navHostFragment.navController.navigateUp()
    }
}
