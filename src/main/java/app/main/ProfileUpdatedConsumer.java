/*
 * Success handler for SaveUserConsumer's profile update; the returned ApiMessage is ignored.
 */
package app.main;

import app.model.ApiMessage;

import io.reactivex.functions.Consumer;

public final class ProfileUpdatedConsumer<T> implements Consumer<ApiMessage> {
    public static final ProfileUpdatedConsumer INSTANCE = new ProfileUpdatedConsumer();

    @Override
    public void accept(ApiMessage apiMessage) {
    }
}
