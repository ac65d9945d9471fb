/*
 * Screen side of the filter presenter; being a LifecycleOwner lets requests end with the screen.
 */
package app.users.filter;

import app.model.UserProfile;

import androidx.lifecycle.LifecycleOwner;

import java.util.List;

public interface FilterView extends LifecycleOwner {

    void hideLoading();

    void showLoading();

    void showMessage(int message);

    void showUsers(List<UserProfile> users);

    void selectUser(UserProfile user);
}
