/*
 * Loads and writes app data through Firebase and exposes each operation as an RxJava Single. Each
 * read builds a subscriber object (one document, the first result of a query, or a whole query)
 * that starts a Firestore task and wires success and failure listeners to the Single's emitter, so
 * nothing is fetched until the Single is subscribed. App preferences and the signed-in user are
 * kept in public fields on the shared INSTANCE, and the user is also mirrored as JSON in local
 * shared preferences. Image uploads resize and JPEG-encode a bitmap before handing the bytes to a
 * storage upload Single.
 */
package app.data.firebase;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.Source;
import com.google.firebase.storage.StorageMetadata;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import kotlin.collections.CollectionsKt;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import app.model.AppConfig;
import app.model.BlockList;
import app.model.Identifiable;
import app.model.Image;
import app.model.UserProfile;
import app.tracking.PrefKeys;
import app.tracking.PreferenceKey;
import app.util.ChatUtils;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Consumer;

public class CloudRepository {

    public static final CloudRepository INSTANCE = new CloudRepository();

    public AppConfig appPreferences;
    public BlockList blockList;
    /**
     * Set by saveCurrentUser, which also persists it; assigning this field directly skips the
     * local copy and the event post.
     */
    public UserProfile currentUser;

    /**
     * Returns the cached preferences when present, otherwise reads the preferences document and
     * caches it on success; a failed read leaves the cache empty, so the next call tries again.
     */
    public final Single<AppConfig> loadAppPreferences() {
        AppConfig preferences = appPreferences;
        if (preferences != null) {
            return Single.just(preferences);
        }
        // Source.DEFAULT lets Firestore try the server and fall back to its local cache when
        // offline.
        return getDocument(Source.DEFAULT, FirebaseRefs.preferencesDoc, AppConfig.class).doOnSuccess(new Consumer<AppConfig>() {
            @Override
            public void accept(AppConfig config) {
                CloudRepository.this.appPreferences = config; //keep preferences
            }
        });
    }

    //load first document found in a query
    public final <D extends Identifiable> Single<D> getFirstDocument(Query query, Class<D> clazz) {
        // The query runs on each subscription; an empty result or a document that cannot be
        // converted ends in LoadFailedException.
        return Single.create(new FirstDocumentSubscriber<>(query, clazz));
    }

    //load document
    public final <D extends Identifiable> Single<D> getDocument(Source source, DocumentReference documentRef, Class<D> clazz) {
        return Single.create(new DocumentSubscriber<>(documentRef, source, clazz));
    }

    //load documents
    @SuppressWarnings("unchecked")
    public final <D extends Identifiable> Single<List<D>> getDocuments(Query query, Class<D> clazz) {
        Single<QuerySnapshot> observable = Single.create(new DocumentsSubscriber<>(query));
        // Two stages: the query Single emits the raw snapshot, then the mapper returns an inner
        // Single whose list becomes the result; a query failure stops before mapping.
        return observable.flatMap(new SnapshotToDocumentsMapper(clazz));
    }

    public final FirebaseUser getAuthUser() {
        return FirebaseAuth.getInstance().getCurrentUser();
    }

    /**
     * Emits the signed-in user's ID token, or an error when no user is signed in, when the token
     * task fails, or when the token comes back null.
     */
    public final Single<String> getAuthToken() {
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public final void subscribe(SingleEmitter<String> emitter) {
                FirebaseUser cachedUser = CloudRepository.this.getAuthUser();
                if (cachedUser == null) {
                    // With no Firebase user the saved profile is cleared in memory and in local
                    // storage before the error is emitted.
                    CloudRepository.this.saveCurrentUser(null);
                    emitter.onError(new LoadFailedException("user not found"));
                    return;
                }
                // false asks Firebase for its cached token, which it refreshes only when expired.
                Task<GetTokenResult> task = cachedUser.getIdToken(false);
                task.addOnSuccessListener(new TokenSuccessListener<>(emitter));
                task.addOnFailureListener(new TokenFailureListener(emitter));
            }
        });
    }

    /**
     * Null clears the user: push registration and the event are skipped, but the null is still
     * written, so the stored JSON becomes the text null.
     */
    public final void saveCurrentUser(UserProfile user) {
        this.currentUser = user;
        if (user != null) {
            ChatUtils.registerPushToken();
            EventBus.getDefault().post(new ItemWrapper(user));
        }
        // The application context comes from the Firestore app, so this method needs no Context
        // argument.
        Context context = FirebaseFirestore.getInstance().getApp().getApplicationContext();
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.zero.zerodate", 0);
        PreferenceKey key = PrefKeys.user;
        // the current user (or null) is kept as JSON in local storage
        String json = gson.toJson(this.currentUser);
        // apply() writes asynchronously, so the value may not be on disk yet when this method
        // returns.
        sharedPreferences.edit().putString(key.name, json).apply();
    }

    /**
     * Scales the bitmap to fit inside a size-by-size box without enlarging it, encodes it as JPEG,
     * uploads it under images/directory/random-name.jpg, and emits an Image built from the upload
     * result and the scaled dimensions.
     */
    public final Single<Image> uploadImage(Bitmap bitmap, int size, String directory, String imageName) {
        //resize image to fixed sizes
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        float maxSize = size;
        // The largest ratio decides the scale so both sides fit. Example: 2000x1000 with size 500
        // gives ratios 4, 2 and 1, so ratio 4 and 500x250; 300x200 gives 0.6, 0.4 and 1, so the
        // image keeps its size.
        Float ratio = Collections.max(CollectionsKt.listOf(new Float[]{
                width / maxSize, //width ratio
                height / maxSize, //height ratio
                1.0F //a ratio of at least 1 keeps the image from being enlarged
        }));

        float w = width / ratio;
        float h = height / ratio;

        SizeF newDim = new SizeF(w, h);
        // The float sizes are truncated to int, and false skips bilinear filtering.
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, (int) newDim.width, (int) newDim.height, false);

        //compress to jpeg
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 90 on the 0-100 JPEG scale.
        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);

        byte[] data = baos.toByteArray();
        // A random UUID gives each upload its own file name; Locale.US keeps the lowercasing
        // independent of the device locale.
        String fileName = UUID.randomUUID().toString().toLowerCase(Locale.US);

        //set upload metadata
        StorageMetadata metadata = new StorageMetadata.Builder()
                .setContentType("image/jpeg")
                .build();

        String path = "images/" + directory + "/" + fileName + ".jpg";

        // The upload only starts when the returned Single is subscribed.
        Single<String> upload = Single.create(new StorageUploader<>(path, metadata, data));
        // The uploaded string is paired with the scaled width and height, not the original bitmap
        // size.
        return upload.map(new ImageResultMapper(newDim));
    }
}
