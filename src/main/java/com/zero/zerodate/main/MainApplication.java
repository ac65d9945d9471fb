package com.zero.zerodate.main;

import android.app.Application;

import app.tracking.Analytics;
import app.tracking.FirebaseAnalyticsLogger;
import app.main.ApiConfig;

import d.f.e.s.l0.e;

/**
 * Главный класс приложения
 */
public final class MainApplication extends Application {
    /**
     * The error handler, API config and analytics logger are assigned before super.onCreate runs.
     */
    @Override
    public void onCreate() {
        e.b_3 = MainApplicationErrorIgnorer.instance;
        ApiConfig.instance = ApiConfig.DEFAULT;
        Analytics.AnalyticsHolder.instance = new FirebaseAnalyticsLogger(this);
        super.onCreate();
        i.m.c.a.c config = new i.m.b.a(this);
        config.b = true;
        // Lazily create the shared instance
        if (i.m.c.a.n == null) {
            synchronized (i.m.c.a.m) {
                if (i.m.c.a.n == null) {
                    i.m.c.a.n = new i.m.c.a(config);
                }
            }
        }
    }
}
