/*
 * Exposes the CloudRepository singleton through a static field; INSTANCE itself stays null.
 */
package app.data.firebase;

public final class FirestoreRefs {
    public static final FirestoreRefs INSTANCE = null;
    public static final CloudRepository refs;

    static {
        refs = CloudRepository.INSTANCE;
    }
}
