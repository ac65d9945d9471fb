/*
 * Loads the signed-in Firebase user's profile document from Firestore as a Single, reading from
 * the given Source (server, cache or default). On success the snapshot is mapped to a UserProfile
 * with its id, cached through repository.firebaseRepo.saveCurrentUser, and emitted inside a
 * ValueHolder. With no signed-in user the Single fails with LoadFailedException. A failed read
 * fails it through CurrentUserFailureListener.
 */
package app.data.firebase;

import app.util.ChatUtils;
import com.google.firebase.firestore.Source;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.DocumentReference;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleEmitter;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.detect.ValueHolder;
import app.model.UserProfile;

public final class CurrentUserSource<T> implements SingleOnSubscribe<ValueHolder<UserProfile>> {

    public final UserRepository repository;
    public final Source source;

    public CurrentUserSource(UserRepository repository, Source source) {
        this.repository = repository;
        this.source = source;
    }

    @Override
    public final void subscribe(final SingleEmitter<ValueHolder<UserProfile>> emitter) {
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(firebaseAuth, "FirebaseAuth.getInstance()");
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        // getCurrentUser returns null when no one is signed in, which leaves userId null and takes
        // the error branch below.
        String userId = firebaseUser != null ? firebaseUser.getUid() : null;

        if (userId != null) {
            DocumentReference userDocument = FirebaseRefs.users.document(userId);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(userDocument, "FirebaseRefs.users.document(userId)");
            // The read starts here. Each listener attached below is called once when the task
            // finishes, and exactly one of success or failure fires.
            Task<DocumentSnapshot> task = userDocument.get(source);
            OnSuccessListener successListener = new OnSuccessListener() {
                @Override
                public void onSuccess(Object result) {
                    DocumentSnapshot snapshot = (DocumentSnapshot) result;
                    try {
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(snapshot, "it");
                        // Any exception from the mapping or the cast is caught below and turned
                        // into an empty ValueHolder instead of an error.
                        final ValueHolder<UserProfile> values = new ValueHolder<>((UserProfile) ChatUtils.toObjectWithId(snapshot, UserProfile.class));
                        // The profile is saved before it is emitted, so subscribers that read
                        // firebaseRepo.currentUser inside onSuccess already see the new profile.
                        repository.firebaseRepo.saveCurrentUser(values.value);
                        emitter.onSuccess(values);
                    } catch (Exception e) {
                        // a snapshot that cannot be read is reported as an empty value
                        emitter.onSuccess(new ValueHolder<>(null));
                    }
                }
            };
            task.addOnSuccessListener(successListener);
            OnFailureListener failureListener = new CurrentUserFailureListener(emitter);
            task.addOnFailureListener(failureListener);
        } else {
            emitter.onError(new LoadFailedException("user not found"));
        }
    }
}
