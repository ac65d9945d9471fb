package com.zero.zerodate.main;

import io.reactivex.functions.Consumer;

/**
 * A shared error callback that drops every throwable. A failed load therefore leaves the screen
 * unchanged.
 */
public final class MainActivityErrorIgnorer<T> implements Consumer<Throwable> {
    public static final MainActivityErrorIgnorer instance;

    @Override
    public void accept(Throwable error) {
        // Errors are ignored
    }

    static {
        MainActivityErrorIgnorer ignorer = new MainActivityErrorIgnorer<>();
        instance = ignorer;
    }
}
