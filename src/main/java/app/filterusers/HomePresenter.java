/*
 * Contract for the home-tab presenter: it is started once, then told about location changes.
 */
package app.filterusers;

import app.model.Place;

public interface HomePresenter {

    void start();

    void updateLocation(Place location);

}
