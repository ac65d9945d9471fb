package app.filterusers;

import androidx.lifecycle.LifecycleOwner;

/**
 * Marker type for the home-tab screen; it adds nothing to LifecycleOwner.
 */
public interface HomeView extends LifecycleOwner {
}
