/*
 * Observer that links each NavController it receives to MainActivity's action bar through
 * NavigationUI. The title and the Up button then follow the current destination.
 */
package app.main;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import com.zero.zerodate.main.MainActivity;

import androidx.navigation.ui.NavigationUI;

public final class NavControllerListener<T> implements Observer<NavController> {
    public final MainActivity activity;

    public NavControllerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(NavController navController) {
        NavigationUI.setupActionBarWithNavController(this.activity, navController);
    }
}
