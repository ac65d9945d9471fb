// Stand-in for Cloud Firestore (not served): Firestore's utility class, here only the random document id.
package com.google.firebase.firestore.util;

import java.security.SecureRandom;

public final class Util {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private Util() {
    }

    public static String autoId() {
        StringBuilder id = new StringBuilder(20);
        for (int i = 0; i < 20; i++) {
            id.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return id.toString();
    }
}
