package app.relationship;

import app.model.Message;

import androidx.lifecycle.LifecycleOwner;

/**
 * A view that displays a message's user and exposes a lifecycle that presenters bind subscriptions
 * to.
 */
public interface UserListView extends LifecycleOwner {
    void displayUser(Message message);
}
