/*
 * Failure handler for the profile upload in start; it drops the throwable, so failures pass
 * silently.
 */
package app.filterusers;

import io.reactivex.functions.Consumer;

public final class UserUploadErrorConsumer<T> implements Consumer<Throwable> {

    public static final UserUploadErrorConsumer INSTANCE = new UserUploadErrorConsumer();

    @Override
    public void accept(Throwable throwable) {
    }
}
