/*
 * Resolves, once per class load, the Firebase Storage and Firestore references that the data layer
 * reads and writes. The static block creates INSTANCE first, because the later steps call its
 * instance methods getFirestore and getRootDocument. It then builds a storage child reference, a
 * preferences document and one collection under the root document for each collection field. Every
 * step passes its result through a Kotlin not-null check, so a null reference would abort class
 * initialization with an exception.
 */
package app.data.firebase;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

public final class FirebaseRefs {

    public static final FirebaseRefs INSTANCE;
    public static final FirebaseStorage storage;
    public static final StorageReference zeroDateFile;
    /**
     * This document sits in a subcollection of the root document, not in any of the collections
     * below.
     */
    public static final DocumentReference preferencesDoc;
    /**
     * All these collections are subcollections of the root document, so their paths have three
     * segments: root collection, root document, collection name.
     */
    public static final CollectionReference userPreferences;
    public static final CollectionReference blocks;
    public static final CollectionReference conversations;
    public static final CollectionReference likes;
    public static final CollectionReference messages;
    public static final CollectionReference posts;
    public static final CollectionReference postLikes;
    public static final CollectionReference postComments;
    public static final CollectionReference postNotifications;
    public static final CollectionReference reports;
    public static final CollectionReference users;
    public static final CollectionReference visitors;

    static {
        // INSTANCE must be assigned before the INSTANCE.getFirestore and getRootDocument calls
        // below, because a static field read before its assignment is still null.
        INSTANCE = new FirebaseRefs();

        // getInstance uses the default Firebase app, so that app must be initialized before this
        // class loads.
        FirebaseStorage firebaseStorageInstance = FirebaseStorage.getInstance();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(firebaseStorageInstance, "FirebaseStorage.getInstance()");
        storage = firebaseStorageInstance;

        // A StorageReference only names a path and does no network work until it is used.
        StorageReference zeroDateStorageFile = storage.getReference().child("zerodate");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(zeroDateStorageFile, "storage.reference.child(\"zerodate\")");
        zeroDateFile = zeroDateStorageFile;

        // db serves only the preferences document; the collections below reach Firestore again
        // through getRootDocument.
        FirebaseFirestore db = FirebaseRefs.INSTANCE.getFirestore();

        // Four segments, alternating collection and document, so the path names a document.
        String path = "meetyou/zerodate/app/preferences";
        DocumentReference fullPrefDoc = db.document(path);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fullPrefDoc, "db.document(\"meetyou/zerodate/app/preferences\")");
        preferencesDoc = fullPrefDoc;

        // root is reassigned before each collection, so each collection hangs off its own
        // reference to the same root document.
        DocumentReference root = FirebaseRefs.INSTANCE.getRootDocument();
        userPreferences = root.collection("userPreferences");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(userPreferences, "root.collection(\"userPreferences\")");

        root = FirebaseRefs.INSTANCE.getRootDocument();
        blocks = root.collection("blocks");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(blocks, "root.collection(\"blocks\")");

        root = FirebaseRefs.INSTANCE.getRootDocument();
        conversations = root.collection("conversations");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(conversations, "root.collection(\"conversations\")");

        root = FirebaseRefs.INSTANCE.getRootDocument();
        likes = root.collection("likes");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(likes, "root.collection(\"likes\")");

        root = FirebaseRefs.INSTANCE.getRootDocument();
        messages = root.collection("messages");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(messages, "root.collection(\"messages\")");

        root = FirebaseRefs.INSTANCE.getRootDocument();
        posts = root.collection("posts");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(posts, "root.collection(\"posts\")");

        root = FirebaseRefs.INSTANCE.getRootDocument();
        postLikes = root.collection("postLikes");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(postLikes, "root.collection(\"postLikes\")");

        root = FirebaseRefs.INSTANCE.getRootDocument();
        postComments = root.collection("postComments");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(postComments, "root.collection(\"postComments\")");

        root = FirebaseRefs.INSTANCE.getRootDocument();
        postNotifications = root.collection("postNotifications");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(postNotifications, "root.collection(\"postNotifications\")");

        root = FirebaseRefs.INSTANCE.getRootDocument();
        reports = root.collection("reports");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(reports, "root.collection(\"reports\")");

        root = FirebaseRefs.INSTANCE.getRootDocument();
        users = root.collection("users");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(users, "root.collection(\"users\")");

        // The secrets collection is only checked, not kept.
        root = FirebaseRefs.INSTANCE.getRootDocument();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root.collection("userSecrets"), "root.collection(\"userSecrets\")");

        root = FirebaseRefs.INSTANCE.getRootDocument();
        visitors = root.collection("visitors");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(visitors, "root.collection(\"visitors\")");
    }

    /**
     * Fetches the default instance on every call instead of caching it; Firestore returns the same
     * default instance each time.
     */
    public final FirebaseFirestore getFirestore() {
        FirebaseFirestore firestoreInstance = FirebaseFirestore.getInstance();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(firestoreInstance, "FirebaseFirestore.getInstance()");
        return firestoreInstance;
    }

    /**
     * Builds a new DocumentReference on every call; the path has two segments, a collection and
     * then a document, which is the even count a Firestore document path needs.
     */
    public final DocumentReference getRootDocument() {
        FirebaseFirestore firestoreInstance = getFirestore();

        String path = "meetyou/zerodate";
        DocumentReference fullPathDoc = firestoreInstance.document(path);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fullPathDoc, "db.document(\"meetyou/zerodate\")");

        return fullPathDoc;
    }
}
