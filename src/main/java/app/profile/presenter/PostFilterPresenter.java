package app.profile.presenter;

import app.model.Gender;

/**
 * Actions a filter screen asks for: save the post filter or load it.
 */
public interface PostFilterPresenter {

    void saveFilter(Integer distance, boolean any, Gender gender);

    void getFilter();
}
