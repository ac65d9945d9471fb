/*
 * A base presenter that forwards a message to its view's displayUser; subclasses can add work
 * around that call.
 */
package app.relationship;

import app.model.Message;

public class UserListPresenter<T extends Message> {
    public final UserListView view;

    public UserListPresenter(UserListView view) {
        this.view = view;
    }

    public void showUser(Message message) {
        view.displayUser(message);
    }
}
