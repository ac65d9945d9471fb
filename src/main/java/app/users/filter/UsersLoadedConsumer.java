package app.users.filter;

import app.model.UserProfile;

import java.util.List;

import l.c.a0.d_2;

public final class UsersLoadedConsumer<T> implements d_2 {
    public final FilterPresenterImpl presenter;

    @Override
    public final void d(Object it) {
        List<UserProfile> it2 = (List<UserProfile>) it;
        // Users are stored first because renderUsers reads the presenter's list.
        this.presenter.users = it2;

        this.presenter.renderUsers();
        this.presenter.view.hideLoading();
    }

    public UsersLoadedConsumer(FilterPresenterImpl presenter) {
        this.presenter = presenter;
    }
}
