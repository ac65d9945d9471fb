/*
 * An RxJava Consumer that stores each emitted profile as the current user through
 * repository.firebaseRepo.saveCurrentUser.
 */
package app.data.firebase;

import io.reactivex.functions.Consumer;
import app.detect.ValueHolder;
import app.model.UserProfile;

public final class UserUpdateConsumer<T> implements Consumer {

    public final UserRepository repository;

    public UserUpdateConsumer(UserRepository repository) {
        this.repository = repository;
    }

    @Override
    public void accept(Object value) {
        ValueHolder profileValue = (ValueHolder) value;
        // A null holder and a holder with an empty value both pass null on to saveCurrentUser.
        UserProfile profile = profileValue != null ? (UserProfile) profileValue.value : null;
        repository.firebaseRepo.saveCurrentUser(profile);
    }
}
