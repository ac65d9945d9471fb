/*
 * An identifiable user summary: id, name, profile photo, birthday, gender and an optional
 * language. It is built empty and filled through setters, or copied from a UserProfile. getJson
 * turns it into a map and needs id, name, profilePhoto and gender to be set first. The static
 * Companion supplies a ready-made assistant user that meets those requirements.
 */
package app.model;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class User implements Identifiable {

    public String id;
    public String name;
    public String profilePhoto;
    public long birthday;
    public String gender;
    /**
     * Nullable with no setter check; getJson omits it when null.
     */
    public String language;
    /**
     * Created once in the static initializer below; code reaches getAssistant through
     * User.Companion.
     */
    public static final UserCompanion Companion;

    public String getId() {
        String id = this.id;
        if (id != null) {
            return id;
        }

        Intrinsics.throwUninitializedPropertyAccessException("id");
        throw null;
    }

    @Override
    public void setId(String id) {
        if (id != null) {
            this.id = id;
        } else {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
    }

    public final String getName() {
        String name = this.name;
        if (name != null) {
            return name;
        }

        Intrinsics.throwUninitializedPropertyAccessException("name");
        throw null;
    }

    public final void setName(String name) {
        if (name != null) {
            this.name = name;
        } else {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
    }

    public final String getProfilePhoto() {
        String profilePhoto = this.profilePhoto;
        if (profilePhoto != null) {
            return profilePhoto;
        }

        Intrinsics.throwUninitializedPropertyAccessException("profilePhoto");
        throw null;
    }

    public final void setProfilePhoto(String profilePhoto) {
        if (profilePhoto != null) {
            this.profilePhoto = profilePhoto;
        } else {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
    }

    public final long getBirthday() {
        return birthday;
    }

    public final void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public final String getGender() {
        String gender = this.gender;
        if (gender != null) {
            return gender;
        }

        Intrinsics.throwUninitializedPropertyAccessException("gender");
        throw null;
    }

    public final void setGender(String gender) {
        if (gender != null) {
            this.gender = gender;
        } else {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
    }

    public final String getLanguage() {
        return language;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public User() {
    }

    /**
     * Fields are checked in the order id (through getId), name, profilePhoto, gender, so the
     * exception names the first one unset. birthday is always included, as 0 if never set.
     */
    public final Map<String, Object> getJson() {
        Pair[] pairs = new Pair[5];
        String id = this.getId();
        pairs[0] = new Pair("id", id);
        String name = this.name;
        if (name != null) {
            pairs[1] = new Pair("name", name);
            String profilePhoto = this.profilePhoto;
            if (profilePhoto != null) {
                pairs[2] = new Pair("profilePhoto", profilePhoto);
                pairs[3] = new Pair("birthday", birthday);
                String gender = this.gender;
                if (gender != null) {
                    pairs[4] = new Pair("gender", gender);
                    // The map from hashMapOf is mutable so language can be added below; a null
                    // language is left out.
                    Map json = MapsKt.hashMapOf(pairs);
                    String language = this.language;
                    if (language != null) {
                        json.put("language", language);
                        return json;
                    }
                    return json;
                }

                Intrinsics.throwUninitializedPropertyAccessException("gender");
                throw null;
            }

            Intrinsics.throwUninitializedPropertyAccessException("profilePhoto");
            throw null;
        }

        Intrinsics.throwUninitializedPropertyAccessException("name");
        throw null;
    }

    /**
     * The id comes from the profile and goes through setId, so a null id throws. Name, photo,
     * birthday and gender come from getUserInfo(), and language from the profile, all assigned
     * directly with no null check.
     */
    public User(UserProfile user) {
        if (user == null) {
            Intrinsics.checkNotNullParameter(null, "user");
            throw null;
        }

        this.setId(user.getId());
        this.name = user.getUserInfo().getName();
        this.profilePhoto = user.getUserInfo().getProfilePhoto();
        this.birthday = user.getUserInfo().getBirthday();
        this.gender = user.getUserInfo().getGender();
        this.language = user.getLanguage();
    }

    static {
        Companion = new UserCompanion((DefaultConstructorMarker) null);
    }

    /**
     * Holds static members; its only behaviour is building the assistant user.
     */
    public static final class UserCompanion {

        /**
         * Each call returns a new User, so a caller that changes it does not affect later calls.
         * Every field getJson requires is set, so getJson succeeds, with language left null and
         * omitted.
         */
        public final User getAssistant() {
            User user = new User();
            user.setId("Assistant");
            user.setName("小助手");
            user.setProfilePhoto("zerodate/images/users/Assistant.jpg");
            user.setBirthday(725929200000L);
            user.setGender(Gender.Female.getValue());
            return user;
        }

        public UserCompanion() {
        }

        /**
         * Only delegates to the no-argument constructor; the static initializer calls it with a
         * null marker.
         */
        public UserCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
