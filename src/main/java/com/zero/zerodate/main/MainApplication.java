package com.zero.zerodate.main;

import android.app.Application;

import app.tracking.Analytics;
import app.tracking.FirebaseAnalyticsLogger;
import app.main.ApiConfig;

import androidx.emoji.bundled.BundledEmojiCompatConfig;
import androidx.emoji.text.EmojiCompat;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Главный класс приложения
 */
public class MainApplication extends Application {
    /**
     * The error handler, API config and analytics logger are assigned before super.onCreate runs.
     */
    @Override
    public void onCreate() {
        RxJavaPlugins.setErrorHandler(MainApplicationErrorIgnorer.instance);
        ApiConfig.instance = ApiConfig.DEFAULT;
        Analytics.AnalyticsHolder.instance = new FirebaseAnalyticsLogger(this);
        super.onCreate();
        EmojiCompat.Config config = new BundledEmojiCompatConfig(this);
        config.setReplaceAll(true);
        // Lazily create the shared instance
        EmojiCompat.init(config);
    }
}
