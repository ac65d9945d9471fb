package com.zero.zerodate.main;

import io.reactivex.functions.Consumer;

/**
 * Installed at application start. Every throwable it receives is dropped without being logged.
 */
public final class MainApplicationErrorIgnorer<T> implements Consumer<Throwable> {
    public static final MainApplicationErrorIgnorer instance;

    @Override
    public void accept(Throwable error) {
        // Errors are ignored
    }

    static {
        MainApplicationErrorIgnorer ignorer = new MainApplicationErrorIgnorer<>();
        instance = ignorer;
    }
}
