/*
 * Failure handler for SaveUserConsumer's profile update; it drops the throwable, so failures pass
 * silently.
 */
package app.main;

import io.reactivex.functions.Consumer;

public final class ProfileUpdateErrorConsumer<T> implements Consumer<Throwable> {
    public static final ProfileUpdateErrorConsumer INSTANCE = new ProfileUpdateErrorConsumer();

    @Override
    public void accept(Throwable throwable) {

    }
}
