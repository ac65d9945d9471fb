/*
 * Kotlin Function0 that returns a new UserRepository each time it is invoked. The single INSTANCE
 * serves as the initializer of the lazy gateway in LoadingActivity.
 */
package com.zero.zerodate.main;

import app.data.firebase.UserRepository;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GatewayFactory extends Lambda<UserRepository> implements Function0<UserRepository> {
    public static final GatewayFactory INSTANCE;

    public GatewayFactory() {
        super(0);
    }

    @Override
    public UserRepository invoke() {
        return new UserRepository();
    }

    static {
        INSTANCE = new GatewayFactory();
    }
}
