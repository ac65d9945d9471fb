/*
 * Builds a default PostFilter for a profile that targets the opposite gender: a Male profile gets
 * Female, and any other gender value gets Male.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class PostFilterKt {

    public static final PostFilter getDefaultPostFilter(UserProfile userProfile) {
        if (userProfile != null) {
            return new PostFilter(Intrinsics.areEqual(userProfile.getUserInfo().getGender(), Gender.Male.getValue()) ? Gender.Female.getValue() : Gender.Male.getValue(), null, "other");
        }
        Intrinsics.checkNotNullParameter(null, "$this$defaultPostFilter");
        throw null;
    }
}
