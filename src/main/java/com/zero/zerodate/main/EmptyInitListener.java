package com.zero.zerodate.main;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * A shared no-op completion callback, passed to mobile ads initialization in
 * MainActivity.onCreate.
 */
public final class EmptyInitListener implements OnInitializationCompleteListener {
    public static final EmptyInitListener instance;

    @Override
    public final void onInitializationComplete(InitializationStatus it) {
        // Nothing to do after initialization
    }

    static {
        EmptyInitListener listener = new EmptyInitListener();
        instance = listener;
    }
}
