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

/**
 * Turns the picked (searchable flag, image) pair into a saved profile: fills the fragment's draft,
 * builds the profile, then requests the save.
 */
public final class SaveBestPhotoFunction<T, R> implements Function<Pair<? extends Boolean, ? extends Image>, Single> {
    public final String id;
    public final BestPhotoInputFragment fragment;

    @Override // l.c.a0.Function
    public Single apply(Pair<? extends Boolean, ? extends Image> pair) {
        Pair<? extends Boolean, ? extends Image> pair2 = pair;
        if (pair2 != null) {
            UserDraft userBuilder = BestPhotoInputFragment.getUserBuilder(this.fragment);
            Object obj = pair2.getFirst();
            Intrinsics.checkExpressionValueIsNotNull(obj, "it.first");
            // Unboxing a null first element would fail, hence the check above.
            userBuilder.searchable = ((Boolean) obj).booleanValue();
            // Only the image path is kept on the draft, not the Image object.
            BestPhotoInputFragment.getUserBuilder(this.fragment).photo = ((Image) pair2.getSecond()).getPath();
            // This id replaces whatever id the draft carried, so both the profile and its UserInfo
            // use it.
            BestPhotoInputFragment.getUserBuilder(this.fragment).id = this.id;
            BestPhotoInputFragment bestPhotoInputFragment = this.fragment;
            UserRepository userRepository = bestPhotoInputFragment.viewModel;
            UserDraft userBuilder2 = BestPhotoInputFragment.getUserBuilder(bestPhotoInputFragment);
            // name, birthday, gender, lookingFor, city and photo are required, and any null one
            // throws NullPointerException. about may stay null.
            if (userBuilder2 != null) {
                String name = userBuilder2.about;
                if (name == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Long birthday = userBuilder2.birthday;
                if (birthday == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String about = userBuilder2.gender;
                Integer gender = userBuilder2.minAge;
                if (gender == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Integer lookingFor = userBuilder2.maxAge;
                if (lookingFor == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String city = userBuilder2.country;
                if (city == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String photo = userBuilder2.photo;
                if (photo == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                UserInfo userInfo = new UserInfo(userBuilder2.id, name, birthday.longValue(), about, gender.intValue(), lookingFor.intValue(), city, photo, userBuilder2.searchable, null);
                UserProfile userProfile = new UserProfile(userBuilder2.id, userInfo);
                // The token request is chained with SaveUserFunction, which gets the repository,
                // this id and the built profile.
                return userRepository.firebaseRepo.getAuthToken().flatMap(new SetJsonMapper<>(userRepository, this.id, userProfile));
            }
            throw null;
        }
        // A null pair is rejected with a NullPointerException naming "it".
        Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }

    public SaveBestPhotoFunction(BestPhotoInputFragment bestPhotoInputFragment, String str) {
        this.fragment = bestPhotoInputFragment;
        this.id = str;
    }
}
