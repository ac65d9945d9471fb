package app.data.firebase;

import android.util.Log;
import java.io.UnsupportedEncodingException;

public final class FirebaseRefs {

    public static final FirebaseRefs INSTANCE;
    public static final d.f.e.b0.c storage;
    public static final d.f.e.b0.i_2 zeroDateFile;
    public static final d.f.e.s.h_2 preferencesDoc;
    public static final d.f.e.s.c userPreferences;
    public static final d.f.e.s.c blocks;
    public static final d.f.e.s.c conversations;
    public static final d.f.e.s.c likes;
    public static final d.f.e.s.c messages;
    public static final d.f.e.s.c posts;
    public static final d.f.e.s.c postLikes;
    public static final d.f.e.s.c postComments;
    public static final d.f.e.s.c postNotifications;
    public static final d.f.e.s.c reports;
    public static final d.f.e.s.c users;
    public static final d.f.e.s.c visitors;

    static {
        INSTANCE = new FirebaseRefs();

        d.f.e.d_2 firebaseAppInstance = d.f.e.d_2.c();
        i.a0.t.e(true, "You must call FirebaseApp.initialize() first.");
        i.a0.t.e(true, "Null is not a valid value for the FirebaseApp.");

        firebaseAppInstance.a();

        String bucketUrl = firebaseAppInstance.c_3.f;

        d.f.e.b0.c firebaseStorageInstance;
        if (bucketUrl == null) {
            firebaseStorageInstance = d.f.e.b0.c.b(firebaseAppInstance, null);
        } else {
            try {
                firebaseAppInstance.a();
                firebaseStorageInstance = d.f.e.b0.c.b(firebaseAppInstance,
                        d.f.e.s.l0.e.N0(firebaseAppInstance, "gs://" + firebaseAppInstance.c_3.f));
            } catch (UnsupportedEncodingException ex) {
                Log.e("FirebaseStorage", "Unable to parse bucket:" + bucketUrl, ex);
                throw new IllegalArgumentException("The storage Uri could not be parsed.");
            }
        }

        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(firebaseStorageInstance, "FirebaseStorage.getInstance()");
        storage = firebaseStorageInstance;

        d.f.e.b0.i_2 zeroDateStorageFile = storage.c().d("zerodate");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(zeroDateStorageFile, "storage.reference.child(\"zerodate\")");
        zeroDateFile = zeroDateStorageFile;

        d.f.e.s.n_2 db = FirebaseRefs.INSTANCE.getFirestore();

        String path = "meetyou/zerodate/app/preferences";
        d.f.e.s.l0.e.q(path, "Provided document path must not be null.");

        db.a();

        d.f.e.s.h_2 fullPrefDoc = d.f.e.s.h_2.d(d.f.e.s.m0.n_2.B(path), db);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fullPrefDoc, "db.document(\"meetyou/zerodate/app/preferences\")");
        preferencesDoc = fullPrefDoc;

        d.f.e.s.h_2 root = FirebaseRefs.INSTANCE.getRootDocument();
        userPreferences = root.c("userPreferences");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(userPreferences, "root.collection(\"userPreferences\")");

        root = FirebaseRefs.INSTANCE.getRootDocument();
        blocks = root.c("blocks");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(blocks, "root.collection(\"blocks\")");

        root = FirebaseRefs.INSTANCE.getRootDocument();
        conversations = root.c("conversations");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(conversations, "root.collection(\"conversations\")");

        root = FirebaseRefs.INSTANCE.getRootDocument();
        likes = root.c("likes");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(likes, "root.collection(\"likes\")");

        root = FirebaseRefs.INSTANCE.getRootDocument();
        messages = root.c("messages");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(messages, "root.collection(\"messages\")");

        root = FirebaseRefs.INSTANCE.getRootDocument();
        posts = root.c("posts");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(posts, "root.collection(\"posts\")");

        root = FirebaseRefs.INSTANCE.getRootDocument();
        postLikes = root.c("postLikes");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(postLikes, "root.collection(\"postLikes\")");

        root = FirebaseRefs.INSTANCE.getRootDocument();
        postComments = root.c("postComments");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(postComments, "root.collection(\"postComments\")");

        root = FirebaseRefs.INSTANCE.getRootDocument();
        postNotifications = root.c("postNotifications");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(postNotifications, "root.collection(\"postNotifications\")");

        root = FirebaseRefs.INSTANCE.getRootDocument();
        reports = root.c("reports");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(reports, "root.collection(\"reports\")");

        root = FirebaseRefs.INSTANCE.getRootDocument();
        users = root.c("users");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(users, "root.collection(\"users\")");

        // The secrets collection is only checked, not kept.
        root = FirebaseRefs.INSTANCE.getRootDocument();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root.c("userSecrets"), "root.collection(\"userSecrets\")");

        root = FirebaseRefs.INSTANCE.getRootDocument();
        visitors = root.c("visitors");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(visitors, "root.collection(\"visitors\")");
    }

    public final d.f.e.s.n_2 getFirestore() {
        d.f.e.s.n_2 firestoreInstance = d.f.e.s.n_2.b();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(firestoreInstance, "FirebaseFirestore.getInstance()");
        return firestoreInstance;
    }

    public final d.f.e.s.h_2 getRootDocument() {
        d.f.e.s.n_2 firestoreInstance = getFirestore();

        String path = "meetyou/zerodate";
        d.f.e.s.l0.e.q(path, "Provided document path must not be null.");

        firestoreInstance.a();

        d.f.e.s.h_2 fullPathDoc = d.f.e.s.h_2.d(d.f.e.s.m0.n_2.B(path), firestoreInstance);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fullPathDoc, "db.document(\"meetyou/zerodate\")");

        return fullPathDoc;
    }
}
