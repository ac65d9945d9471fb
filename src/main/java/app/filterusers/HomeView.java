package app.filterusers;

import androidx.lifecycle.LifecycleOwner;

/**
 * Marker type for the filter-users screen; it adds nothing to LifecycleOwner.
 */
public interface FilterUsersLifecycleOwner extends LifecycleOwner {
}
