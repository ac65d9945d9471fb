// Stand-in for Firebase Auth's credential (not served).
package com.google.firebase.auth;

public abstract class AuthCredential {
}
