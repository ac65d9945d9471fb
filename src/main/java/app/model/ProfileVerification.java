/*
 * Bundles a user's profile, a verification photo string and a face-detection flag, and serializes
 * them into one map.
 */
package app.model;

import kotlin.collections.MapsKt;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileVerification {
    public final boolean faceDetected;
    public final UserInfo userInfo;
    public final String verifyPhoto;

    public ProfileVerification(UserInfo userInfo, String verifyPhoto, boolean faceDetected) {
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        Intrinsics.checkNotNullParameter(verifyPhoto, "verifyPhoto");
        this.userInfo = userInfo;
        this.verifyPhoto = verifyPhoto;
        this.faceDetected = faceDetected;
    }

    public final boolean getFaceDetected() {
        return this.faceDetected;
    }

    /**
     * Nests the output of userInfo.getSetJson under "userInfo", so this throws if that profile
     * lacks a name, gender, introduction or profile photo; the flag is boxed as a Boolean.
     */
    public final Map<String, Object> getJson() {
        return MapsKt.mapOf(new Pair[]{new Pair<>("userInfo", this.userInfo.getSetJson()), new Pair<>("verifyPhoto", this.verifyPhoto), new Pair<>("faceDetected", Boolean.valueOf(this.faceDetected))});
    }

    public final UserInfo getUserInfo() {
        return this.userInfo;
    }

    public final String getVerifyPhoto() {
        return this.verifyPhoto;
    }
}
