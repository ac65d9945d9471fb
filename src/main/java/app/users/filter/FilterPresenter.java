/*
 * Presenter contract for the user filter screen, which also receives user clicks.
 */
package app.users.filter;

import app.user.list.UserClickListener;

public interface FilterPresenter extends UserClickListener {

    void loadSavedFilter();

    void fetchUsers();
}
