// Stand-in for Firebase Auth's phone credential (not served): the number and the code typed in.
package com.google.firebase.auth;

public class PhoneAuthCredential extends AuthCredential {
    final String phoneNumber;
    final String smsCode;

    PhoneAuthCredential(String phoneNumber, String smsCode) {
        this.phoneNumber = phoneNumber;
        this.smsCode = smsCode;
    }
}
