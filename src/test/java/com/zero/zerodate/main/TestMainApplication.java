package com.zero.zerodate.main;

import app.data.firebase.CloudRepository;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;

import zerodate.server.ApiServer;

/**
 * Robolectric starts this in place of MainApplication: it points the app at the local stand-in
 * server and starts every test from an empty store holding only the seed data, signed out,
 * with no push token yet.
 * Robolectric doesn't start the manifest's FirebaseInitProvider, so this does its work.
 */
public class TestMainApplication extends MainApplication {
    @Override
    public void onCreate() {
        FirebaseApp.initializeApp(this);
        ApiServer.start();
        FirebaseFirestore.getInstance().clearPersistence();
        ApiServer.seed();
        FirebaseAuth.getInstance().signOut();
        Thread reset = new Thread(() -> {
            try {
                FirebaseInstanceId.getInstance().deleteInstanceId();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
        reset.start();
        try {
            reset.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        CloudRepository.INSTANCE.currentUser = null;
        CloudRepository.INSTANCE.appPreferences = null;
        CloudRepository.INSTANCE.blockList = null;
        super.onCreate();
    }
}
