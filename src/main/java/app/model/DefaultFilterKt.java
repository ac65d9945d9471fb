/*
 * Builds a starting Filter for a profile, set to the other gender, an empty list and LastActive
 * ordering.
 */
package app.model;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultFilterKt {
    public static final Filter getDefaultFilter(UserProfile userProfile) {
        Intrinsics.checkNotNullParameter(userProfile, "$this$defaultFilter");
        // Any stored gender other than "male", including "unknown", yields Male.
        Gender gender = Intrinsics.areEqual(userProfile.getUserInfo().getGender(), Gender.Male.getValue()) ? Gender.Female : Gender.Male;
        return new Filter(gender.getValue(), null, EmptyList.INSTANCE, Filter.OrderType.LastActive);
    }
}
