package app.users.filter;

import app.model.UserProfile;

import i.r.l_2;

import java.util.List;

public interface FilterView extends l_2 {

    void hideLoading();

    void showFilter();

    /**
     * message is a string resource id, such as an error or empty-list text.
     */
    void showMessage(int message);

    void showUsers(List<UserProfile> users);

    void selectUser(UserProfile user);
}
