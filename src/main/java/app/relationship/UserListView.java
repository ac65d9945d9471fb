package app.relationship;

import app.model.Message;

import i.r.l_2;

public interface UserListView extends l_2 {
    /**
     * Receives the message passed to UserListPresenter.showUser.
     */
    void displayUser(Message message);
}
