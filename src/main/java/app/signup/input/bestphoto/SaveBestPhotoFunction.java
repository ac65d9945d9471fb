/*
 * Rx mapping step that turns a pair of a searchable flag and an uploaded image into the request
 * that stores a complete profile. It writes the flag, the image path and the given id into the
 * fragment's UserDraft, then builds UserInfo and UserProfile from that draft. The returned Single
 * first fetches an auth token and then runs the save through SetJsonMapper. Any required draft
 * field that is still null throws before a request is made.
 */
package app.signup.input.bestphoto;

import io.reactivex.Single;
import app.data.firebase.SetJsonMapper;
import io.reactivex.functions.Function;

import app.data.firebase.UserRepository;
import app.model.Image;
import app.model.UserInfo;
import app.model.UserProfile;
import app.chat.model.UserDraft;

import com.zero.zerodate.user.userinfo.bestphoto.BestPhotoInputFragment;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class SaveBestPhotoFunction<T, R> implements Function<Pair<? extends Boolean, ? extends Image>, Single> {
    public final String id;
    public final BestPhotoInputFragment fragment;

    @Override // io.reactivex.functions.Function
    public Single apply(Pair<? extends Boolean, ? extends Image> pair) {
        Pair<? extends Boolean, ? extends Image> pair2 = pair;
        if (pair2 != null) {
            // getUserBuilder is called again for each write, so these writes must land on the same
            // draft that is read back below.
            UserDraft draft = BestPhotoInputFragment.getUserBuilder(this.fragment);
            Object searchable = pair2.getFirst();
            Intrinsics.checkExpressionValueIsNotNull(searchable, "it.first");
            // A null first element would fail on unboxing.
            draft.searchable = ((Boolean) searchable).booleanValue();
            // A null image in the second slot throws NullPointerException here.
            BestPhotoInputFragment.getUserBuilder(this.fragment).photo = ((Image) pair2.getSecond()).getPath();
            BestPhotoInputFragment.getUserBuilder(this.fragment).id = this.id;
            BestPhotoInputFragment fragment = this.fragment;
            UserRepository userRepository = fragment.userRepository;
            UserDraft filledDraft = BestPhotoInputFragment.getUserBuilder(fragment);
            // name, birthday, height, weight, introduction and photo are required, and any null one
            // throws NullPointerException. gender may stay null.
            if (filledDraft != null) {
                // The draft's about, minAge, maxAge and country fields feed the name, height,
                // weight and introduction of UserInfo.
                String name = filledDraft.about;
                if (name == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Long birthday = filledDraft.birthday;
                if (birthday == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String gender = filledDraft.gender;
                Integer height = filledDraft.minAge;
                if (height == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Integer weight = filledDraft.maxAge;
                if (weight == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String introduction = filledDraft.country;
                if (introduction == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String photo = filledDraft.photo;
                if (photo == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // The same filledDraft.id goes into both UserInfo and UserProfile. It is set above
                // from this.id, which is also passed to SetJsonMapper.
                UserInfo userInfo = new UserInfo(filledDraft.id, name, birthday.longValue(), gender, height.intValue(), weight.intValue(), introduction, photo, filledDraft.searchable, null);
                UserProfile userProfile = new UserProfile(filledDraft.id, userInfo);
                // The token request is chained with SetJsonMapper, which gets the repository,
                // this id and the built profile.
                return userRepository.firebaseRepo.getAuthToken().flatMap(new SetJsonMapper<>(userRepository, this.id, userProfile));
            }
            // A null draft ends here with a NullPointerException.
            throw null;
        }
        // A null pair throws through the Kotlin parameter check.
        Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }

    public SaveBestPhotoFunction(BestPhotoInputFragment fragment, String id) {
        this.fragment = fragment;
        this.id = id;
    }
}
