// Stand-in for Firebase Auth's phone provider (not served): no text message is sent, so the
// verification id is the phone number itself.
package com.google.firebase.auth;

public class PhoneAuthProvider {
    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }
}
