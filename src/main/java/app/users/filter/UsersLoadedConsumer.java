/*
 * Handles a loaded user list by storing it in the presenter's shared field, drawing it and hiding
 * loading.
 */
package app.users.filter;

import io.reactivex.functions.Consumer;
import app.model.UserProfile;

import java.util.List;


public final class UsersLoadedConsumer<T> implements Consumer {
    public final FilterPresenterImpl presenter;

    @Override
    public final void accept(Object it) {
        List<UserProfile> users = (List<UserProfile>) it;
        // Stored before rendering, because renderUsers and later clicks read this field.
        this.presenter.users = users;

        this.presenter.renderUsers();
        this.presenter.view.hideLoading();
    }

    public UsersLoadedConsumer(FilterPresenterImpl presenter) {
        this.presenter = presenter;
    }
}
