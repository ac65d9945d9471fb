/*
 * Holds one user's profile and turns it into maps for storage: getSetJson gives flat keys for a
 * whole profile, and getUpdatedJson gives the same content under "userInfo."-prefixed keys. The
 * full constructor fills every required field and derives age, ageIndex, photoUrls, lastActive and
 * createdAt from its inputs and the current time, while the no-arg constructor leaves id, name,
 * gender, introduction and profilePhoto null. Those five getters, both map builders and
 * getEnumGender throw until the needed fields are set. Setters assign one field each and never
 * recompute derived fields.
 */
package app.model;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import app.util.ChatUtils;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserInfo implements Identifiable {
    /**
     * Has no members; the age constants are static fields of UserInfo itself.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * ageRange is the spread used around an age. maxAgeRange is maxAge minus ageRange (48 - 3 =
     * 45), and minAgeRange is minAge plus ageRange (18 + 3 = 21). AgeRangeKt clamps and spreads
     * ages with these values.
     */
    public static final int ageRange = 3;
    public static final int maxAge = 48;
    /**
     * maxAgeRange and minAgeRange are literals, not computed, so changing maxAge, minAge or
     * ageRange means updating them by hand to keep the clamp range in AgeRangeKt right.
     */
    public static final int maxAgeRange = 45;
    public static final int minAge = 18;
    public static final int minAgeRange = 21;
    /**
     * Set by the full constructor from birthday through ChatUtils.age; setBirthday does not
     * refresh it.
     */
    public int age;
    /**
     * Ages near age, clamped to 21..45 by AgeRangeKt.getToAgeIndex: age 30 gives 27 to 33, age 20
     * gives 21 to 23, and age 50 gives only 45.
     */
    public List<Integer> ageIndex;
    /**
     * Passed to new Date(long), so it is read as milliseconds since the epoch.
     */
    public long birthday;
    /**
     * Optional and not written by either map builder.
     */
    public String children;
    public long createdAt;
    public String drinking;
    /**
     * Starts true in the no-arg constructor, so a profile built that way counts as face-detected
     * until set otherwise.
     */
    public boolean faceDetected;
    /**
     * Holds a Gender value string; getEnumGender turns it back into the enum.
     */
    public String gender;

    public String id;
    /**
     * Read by both getIsHidden and isHidden, and written by setHidden.
     */
    public boolean isHidden;
    public int height;
    public String introduction;
    public long lastActive;
    /**
     * Optional; when set, its getJson output is nested in both maps under lastPost.
     */
    public FeedPost lastPost;
    /**
     * Starts at 0 from the full constructor and is written to both maps as an Integer.
     */
    public int likesCount;
    /**
     * Optional; nested through Place.getJson in both maps when non-null.
     */
    public Place location;
    public String name;
    public String profilePhoto;
    /**
     * The full constructor sets this to a one-element list holding profilePhoto.
     */
    public List<String> photoUrls;
    /**
     * qualifiedProfile, suspicious, verified and isHidden default to false and appear in neither
     * map.
     */
    public boolean qualifiedProfile;
    public String smoking;
    public boolean suspicious;
    public boolean verified;
    public int weight;

    /**
     * Throws UninitializedPropertyAccessException while id is null, as after the no-arg
     * constructor until setId runs.
     */
    public String getId() {
        String id = this.id;
        if (id != null) {
            return id;
        }
        Intrinsics.throwUninitializedPropertyAccessException("id");
        throw null;
    }

    public final int getAge() {
        return this.age;
    }

    public final List<Integer> getAgeIndex() {
        return this.ageIndex;
    }

    public final long getBirthday() {
        return this.birthday;
    }

    public final String getChildren() {
        return this.children;
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final String getDrinking() {
        return this.drinking;
    }

    public final boolean getFaceDetected() {
        return this.faceDetected;
    }

    /**
     * Throws while gender is null; getIntroduction, getName and getProfilePhoto follow the same
     * rule for their fields.
     */
    public final String getGender() {
        String gender = this.gender;
        if (gender != null) {
            return gender;
        }
        Intrinsics.throwUninitializedPropertyAccessException("gender");
        throw null;
    }

    public final int getHeight() {
        return this.height;
    }

    public final String getIntroduction() {
        String introduction = this.introduction;
        if (introduction != null) {
            return introduction;
        }
        Intrinsics.throwUninitializedPropertyAccessException("introduction");
        throw null;
    }

    public final boolean getIsHidden() {
        return this.isHidden;
    }

    public final long getLastActive() {
        return this.lastActive;
    }

    public final FeedPost getLastPost() {
        return this.lastPost;
    }

    public final int getLikesCount() {
        return this.likesCount;
    }

    public final Place getLocation() {
        return this.location;
    }

    public final String getName() {
        String name = this.name;
        if (name != null) {
            return name;
        }
        Intrinsics.throwUninitializedPropertyAccessException("name");
        throw null;
    }

    public final List<String> getPhotoUrls() {
        return this.photoUrls;
    }

    public final String getProfilePhoto() {
        String profilePhoto = this.profilePhoto;
        if (profilePhoto != null) {
            return profilePhoto;
        }
        Intrinsics.throwUninitializedPropertyAccessException("profilePhoto");
        throw null;
    }

    public final boolean getQualifiedProfile() {
        return this.qualifiedProfile;
    }

    /**
     * Builds the map for a whole profile. Name, gender, introduction and profilePhoto are checked
     * in that order, and the first null one throws before anything is returned. Fourteen fields
     * plus "online" are always written; location and lastPost go in through their own getJson, and
     * they, drinking and smoking are left out when null rather than stored as null. Id, children,
     * isHidden, qualifiedProfile, suspicious and verified are not written.
     */
    public final Map<String, Object> getSetJson() {
        // Each of the 15 slots is filled before hashMapOf reads the array, so a new fixed key
        // needs a larger array.
        Pair[] pairs = new Pair[15];
        String name = this.name;
        if (name != null) {
            pairs[0] = new Pair<>("name", name);
            pairs[1] = new Pair<>("birthday", Long.valueOf(this.birthday));
            String gender = this.gender;
            if (gender != null) {
                pairs[2] = new Pair<>("gender", gender);
                pairs[3] = new Pair<>("height", Integer.valueOf(this.height));
                pairs[4] = new Pair<>("weight", Integer.valueOf(this.weight));
                String introduction = this.introduction;
                if (introduction != null) {
                    pairs[5] = new Pair<>("introduction", introduction);
                    String profilePhoto = this.profilePhoto;
                    if (profilePhoto != null) {
                        pairs[6] = new Pair<>("profilePhoto", profilePhoto);
                        pairs[7] = new Pair<>("photoUrls", this.photoUrls);
                        pairs[8] = new Pair<>("likesCount", Integer.valueOf(this.likesCount));
                        pairs[9] = new Pair<>("ageIndex", this.ageIndex);
                        pairs[10] = new Pair<>("age", Integer.valueOf(this.age));
                        pairs[11] = new Pair<>("lastActive", Long.valueOf(this.lastActive));
                        pairs[12] = new Pair<>("createdAt", Long.valueOf(this.createdAt));
                        // Always true, whatever the profile holds.
                        pairs[13] = new Pair<>("online", true);
                        pairs[14] = new Pair<>("faceDetected", Boolean.valueOf(this.faceDetected));
                        // hashMapOf returns a HashMap, so the cast holds and the optional keys
                        // below can be added.
                        HashMap<String, Object> map = (HashMap<String, Object>) MapsKt.hashMapOf(pairs);
                        Place location = this.location;
                        if (location != null) {
                            map.put("location", location.getJson());
                        }
                        String drinking = this.drinking;
                        if (drinking != null) {
                            map.put("drinking", drinking);
                        }
                        String smoking = this.smoking;
                        if (smoking != null) {
                            map.put("smoking", smoking);
                        }
                        FeedPost lastPost = this.lastPost;
                        if (lastPost != null) {
                            map.put("lastPost", lastPost.getJson());
                        }
                        return map;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("profilePhoto");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("introduction");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("gender");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("name");
        throw null;
    }

    public final String getSmoking() {
        return this.smoking;
    }

    public final boolean getSuspicious() {
        return this.suspicious;
    }

    // Same fields as getSetJson, keyed by their path under "userInfo".
    public final Map<String, Object> getUpdatedJson() {
        // Checks the same four fields in the same order and adds the same optional keys, so a key
        // added to or removed from one builder must change in the other too.
        Pair[] pairs = new Pair[15];
        String name = this.name;
        if (name != null) {
            pairs[0] = new Pair<>("userInfo.name", name);
            pairs[1] = new Pair<>("userInfo.birthday", Long.valueOf(this.birthday));
            String gender = this.gender;
            if (gender != null) {
                pairs[2] = new Pair<>("userInfo.gender", gender);
                pairs[3] = new Pair<>("userInfo.height", Integer.valueOf(this.height));
                pairs[4] = new Pair<>("userInfo.weight", Integer.valueOf(this.weight));
                String introduction = this.introduction;
                if (introduction != null) {
                    pairs[5] = new Pair<>("userInfo.introduction", introduction);
                    String profilePhoto = this.profilePhoto;
                    if (profilePhoto != null) {
                        pairs[6] = new Pair<>("userInfo.profilePhoto", profilePhoto);
                        pairs[7] = new Pair<>("userInfo.photoUrls", this.photoUrls);
                        pairs[8] = new Pair<>("userInfo.likesCount", Integer.valueOf(this.likesCount));
                        pairs[9] = new Pair<>("userInfo.ageIndex", this.ageIndex);
                        pairs[10] = new Pair<>("userInfo.age", Integer.valueOf(this.age));
                        pairs[11] = new Pair<>("userInfo.lastActive", Long.valueOf(this.lastActive));
                        pairs[12] = new Pair<>("userInfo.createdAt", Long.valueOf(this.createdAt));
                        pairs[13] = new Pair<>("userInfo.online", true);
                        pairs[14] = new Pair<>("userInfo.faceDetected", Boolean.valueOf(this.faceDetected));
                        // Cast for the same reason as in getSetJson, so the prefixed optional keys
                        // can be put afterwards.
                        HashMap<String, Object> map = (HashMap<String, Object>) MapsKt.hashMapOf(pairs);
                        Place location = this.location;
                        if (location != null) {
                            map.put("userInfo.location", location.getJson());
                        }
                        String drinking = this.drinking;
                        if (drinking != null) {
                            map.put("userInfo.drinking", drinking);
                        }
                        String smoking = this.smoking;
                        if (smoking != null) {
                            map.put("userInfo.smoking", smoking);
                        }
                        FeedPost lastPost = this.lastPost;
                        if (lastPost != null) {
                            map.put("userInfo.lastPost", lastPost.getJson());
                        }
                        return map;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("profilePhoto");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("introduction");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("gender");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("name");
        throw null;
    }

    public final boolean getVerified() {
        return this.verified;
    }

    public final int getWeight() {
        return this.weight;
    }

    public final boolean isHidden() {
        return this.isHidden;
    }

    public final void setAge(int age) {
        this.age = age;
    }

    public final void setAgeIndex(List<Integer> ageIndex) {
        Intrinsics.checkNotNullParameter(ageIndex, "<set-?>");
        this.ageIndex = ageIndex;
    }

    /**
     * Leaves age and ageIndex unchanged; they are derived from birthday only in the full
     * constructor.
     */
    public final void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    /**
     * Accepts null, as do the setters for drinking, smoking, lastPost and location; the setters
     * for gender, name, introduction, profilePhoto, photoUrls, ageIndex and id reject null through
     * checkNotNullParameter.
     */
    public final void setChildren(String children) {
        this.children = children;
    }

    public final void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public final void setDrinking(String drinking) {
        this.drinking = drinking;
    }

    public final void setFaceDetected(boolean faceDetected) {
        this.faceDetected = faceDetected;
    }

    public final void setGender(String gender) {
        Intrinsics.checkNotNullParameter(gender, "<set-?>");
        this.gender = gender;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }

    @Override
    public void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public final void setIntroduction(String introduction) {
        Intrinsics.checkNotNullParameter(introduction, "<set-?>");
        this.introduction = introduction;
    }

    public final void setLastActive(long lastActive) {
        this.lastActive = lastActive;
    }

    public final void setLastPost(FeedPost lastPost) {
        this.lastPost = lastPost;
    }

    public final void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public final void setLocation(Place location) {
        this.location = location;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setPhotoUrls(List<String> photoUrls) {
        Intrinsics.checkNotNullParameter(photoUrls, "<set-?>");
        this.photoUrls = photoUrls;
    }

    public final void setProfilePhoto(String profilePhoto) {
        Intrinsics.checkNotNullParameter(profilePhoto, "<set-?>");
        this.profilePhoto = profilePhoto;
    }

    public final void setQualifiedProfile(boolean qualifiedProfile) {
        this.qualifiedProfile = qualifiedProfile;
    }

    public final void setSmoking(String smoking) {
        this.smoking = smoking;
    }

    public final void setSuspicious(boolean suspicious) {
        this.suspicious = suspicious;
    }

    public final void setVerified(boolean verified) {
        this.verified = verified;
    }

    public final void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * Throws if gender is null, and Gender.from throws if the stored string does not resolve to a
     * constant.
     */
    public final Gender getEnumGender() {
        Gender.Companion companion = Gender.Companion;
        String gender = this.gender;
        if (gender != null) {
            return companion.from(gender);
        }
        Intrinsics.throwUninitializedPropertyAccessException("gender");
        throw null;
    }

    /**
     * Leaves id and the four required strings null, sets both lists to the shared empty list and
     * faceDetected to true.
     */
    public UserInfo() {
        List emptyList = EmptyList.INSTANCE;
        this.photoUrls = emptyList;
        this.ageIndex = emptyList;
        this.faceDetected = true;
    }

    public UserInfo(String id, String name, long birthday, String gender, int height, int weight, String introduction, String profilePhoto, boolean faceDetected, Place location) {
        // this() runs first so the defaults are set before the arguments overwrite them.
        this();
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(gender, "gender");
        Intrinsics.checkNotNullParameter(introduction, "introduction");
        Intrinsics.checkNotNullParameter(profilePhoto, "profilePhoto");
        setId(id);
        this.name = name;
        this.birthday = birthday;
        this.gender = gender;
        this.height = height;
        this.weight = weight;
        this.introduction = introduction;
        this.profilePhoto = profilePhoto;
        this.photoUrls = CollectionsKt.listOf(profilePhoto);
        this.faceDetected = faceDetected;
        this.location = location;
        // Read once from the current time; createdAt copies it at the end so both hold the same
        // value.
        this.lastActive = ChatUtils.toTimestamp(new Date());
        // Optional answers start null, so getSetJson leaves drinking and smoking out of its map.
        this.children = null;
        this.drinking = null;
        this.smoking = null;
        // Each line calls ChatUtils.age on a new Date from birthday; ageIndex then spans three
        // years either side, e.g. a birthday giving age 25 yields 22 to 28.
        this.ageIndex = AgeRangeKt.getToAgeIndex(ChatUtils.age(new Date(birthday)));
        this.age = ChatUtils.age(new Date(birthday));
        this.likesCount = 0;
        this.createdAt = this.lastActive;
        this.lastPost = null;
        this.isHidden = false;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
