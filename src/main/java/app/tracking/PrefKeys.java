package app.tracking;

import app.model.Filter;
import app.model.PostFilter;
import app.model.UserProfile;

/**
 * Declares typed preference keys as static constants. Each key's name is the string under which
 * SharedPrefsStore.put stores the JSON form of a value of the key's type. The instance field is
 * always null, so these keys are reached only as static fields.
 */
public final class PrefKeys {
    public static final PrefKeys instance = null;
    public static final PreferenceKey<Long> lastTimelineInputTime = new PreferenceKey<>("lastTimelineInputTime");
    public static final PreferenceKey<Filter> selectedFilter = new PreferenceKey<>("selectedFilter");
    public static final PreferenceKey<PostFilter> selectedPostFilter = new PreferenceKey<>("selectedPostFilter");
    public static final PreferenceKey<UserProfile> user = new PreferenceKey<>("user");

    public static final PreferenceKey<Boolean> isLaunched = new PreferenceKey<>("isLaunched");
    public static final PreferenceKey<Boolean> isRating = new PreferenceKey<>("isRating");
    public static final PreferenceKey<Integer> askRatingTime = new PreferenceKey<>("askRatingTime");
}
