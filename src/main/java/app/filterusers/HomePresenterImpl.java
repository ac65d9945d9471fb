/*
 * Uploads the signed-in user's profile through UserRepository, once in start and again on each
 * location change. Both methods do nothing when no user is cached, and each upload runs through
 * ChatUtils.bindLifecycle with the view.
 */
package app.filterusers;

import app.data.firebase.UserRepository;
import app.model.Place;
import app.model.UserProfile;
import app.tracking.LocationHolder;
import app.util.ChatUtils;

public final class HomePresenterImpl implements HomePresenter {
    public final HomeView view;
    public final UserRepository repository;

    public HomePresenterImpl(HomeView view) {
        this.view = view;
        this.repository = new UserRepository();
    }

    @Override
    public void start() {
        final UserProfile user = repository.firebaseRepo.currentUser;
        if (user == null) return;

        // Both consumers here are no-ops, so the result of this upload never reaches the screen.
        ChatUtils.bindLifecycle(repository.updateUser(user), view).subscribe(UserUploadedConsumer.INSTANCE, UserUploadErrorConsumer.INSTANCE);
    }

    @Override
    public void updateLocation(Place location) {
        final UserProfile user = repository.firebaseRepo.currentUser;
        if (user == null) return;

        // The location is set on the cached user and in LocationHolder before the upload, so both
        // keep it even if the upload fails.
        user.getUserInfo().setLocation(location);
        LocationHolder.location = location;
        // Only a failure here leaves a trace, as an AppError analytics event.
        ChatUtils.bindLifecycle(repository.updateUser(user), view).subscribe(LocationUpdatedConsumer.INSTANCE, LocationUpdateErrorConsumer.INSTANCE);
    }

}
