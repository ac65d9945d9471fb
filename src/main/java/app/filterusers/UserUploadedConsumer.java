/*
 * Success handler for the profile upload in start; the returned ApiMessage is ignored.
 */
package app.filterusers;

import app.model.ApiMessage;

import io.reactivex.functions.Consumer;

public final class UserUploadedConsumer<T> implements Consumer<ApiMessage> {

    public static final UserUploadedConsumer INSTANCE = new UserUploadedConsumer();

    @Override
    public void accept(ApiMessage apiMessage) {
    }
}
