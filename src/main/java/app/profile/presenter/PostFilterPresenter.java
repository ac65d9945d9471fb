package app.profile.presenter;

import app.model.Gender;

/**
 * Actions a profile screen asks for: save the post filter or load it.
 */
public interface ProfileView {

    void saveProfile(Integer distance, boolean any, Gender gender);

    void getFilter();
}
