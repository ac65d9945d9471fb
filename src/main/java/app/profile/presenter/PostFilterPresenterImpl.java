/*
 * Saves and loads the post filter. saveFilter builds a PostFilter from the screen's choices,
 * stores it and tells the view. getFilter reads the stored JSON back and falls back to a default
 * built from the current user. getFilter needs a cached user; without one it returns without
 * calling the view.
 */
package app.profile.presenter;

import app.data.firebase.UserRepository;
import app.model.Gender;
import app.model.PostFilter;
import app.model.PostFilterKt;
import app.model.ReactionType;
import app.model.UserProfile;
import app.tracking.PrefKeys;
import app.tracking.PreferenceKey;
import app.tracking.SharedPrefsStore;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the post filter in shared preferences under selectedPostFilter and reports results to a
 * PostFilterView.
 */
public final class PostFilterPresenterImpl implements PostFilterPresenter {

    public final PostFilterView view;
    public final SharedPrefsStore storage;
    public final UserRepository repository;

    public PostFilterPresenterImpl(PostFilterView view, SharedPrefsStore storage) {
        this.view = view;
        this.storage = storage;
        this.repository = new UserRepository();
    }

    @Override
    public void saveFilter(Integer distance, boolean any, Gender gender) {
        String type = null;
        Intrinsics.checkParameterIsNotNull(gender, "gender");
        // With any set, the type stays null; otherwise it is ReactionType.Other's value. For
        // example, distance 50 with any false gives PostFilter(gender's value, 50, Other's value).
        if (!any)
            type = ReactionType.Other.getValue();
        PostFilter filter = new PostFilter(gender.getValue(), distance, type);
        storage.put(PrefKeys.selectedPostFilter, filter);
        view.onFilterSaved();
    }

    @Override
    public void getFilter() {
        UserProfile user = repository.firebaseRepo.currentUser;
        if (user == null) return;
        PreferenceKey key = PrefKeys.selectedPostFilter;
        String json = storage.preferences.getString(key.name, "");
        Object saved = null;
        // If parsing yields null or throws, saved stays null and the user's default filter is
        // shown instead.
        if (json != null) {
            try {
                saved = storage.gson.fromJson(json, PostFilter.class);
            } catch (Exception e) {
                // an unreadable stored value counts as no saved filter
            }
        }
        PostFilter filter = (PostFilter) saved;
        if (filter == null) filter = PostFilterKt.getDefaultPostFilter(user);
        view.showFilter(filter);
    }

}
