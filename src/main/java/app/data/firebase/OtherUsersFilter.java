/*
 * An RxJava mapping function that removes the current user from a list of UserProfile. It compares
 * each user's id with the profile cached in repository.firebaseRepo.
 */
package app.data.firebase;

import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.model.UserProfile;

public final class OtherUsersFilter<T, R> implements Function<T, R> {
    public final UserRepository repository;

    public OtherUsersFilter(UserRepository repository) {
        this.repository = repository;
    }

    // keeps every user except the current one
    @Override
    public Object apply(Object value) {
        List users = (List) value;
        if (users == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "users");
            throw null;
        } else {
            // The cached user is read on every apply call, so a sign-in between calls changes what
            // is filtered.
            UserProfile currentUser = this.repository.firebaseRepo.currentUser;
            String userId = currentUser != null ? currentUser.getId() : null;
            Collection otherUsers = new ArrayList();
            Iterator iterator = users.iterator();

            while (iterator.hasNext()) {
                Object element = iterator.next();
                UserProfile user = (UserProfile) element;
                // areEqual treats two nulls as equal. For ids [a, b, null] with current user a the
                // result is [b, null]. With no current user, userId is null, so only users with a
                // null id are dropped, giving [a, b].
                if (!kotlin.jvm.internal.Intrinsics.areEqual(userId, user.getId())) {
                    otherUsers.add(element);
                }
            }

            // Returns a new list in the input order and leaves the input list unchanged.
            return (List) otherUsers;
        }
    }
}
