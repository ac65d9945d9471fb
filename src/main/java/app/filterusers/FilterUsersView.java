package app.filterusers;

import app.model.Location2;

/**
 * Presenter actions: push the user on start and store a new location.
 */
public interface FilterUsersView {

    void start();

    void updateLocation(Location2 location);

}
