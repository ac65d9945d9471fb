package app.model;

import o.n.c.g_2;

public final class PostFilterKt {

    public static final PostFilter getDefaultPostFilter(UserProfile userProfile) {
        if (userProfile != null) {
            // Male yields Female. Any other value, including an unrecognised one, yields Male.
            return new PostFilter(g_2.a(userProfile.getUserInfo().getGender(), Gender.Male.getValue()) ? Gender.Female.getValue() : Gender.Male.getValue(), null, "other");
        }
        g_2.e("$this$defaultPostFilter");
        throw null;
    }
}
