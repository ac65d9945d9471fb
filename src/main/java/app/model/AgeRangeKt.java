package app.model;

import kotlin.collections.CollectionsKt;
import java.util.List;

import kotlin.ranges.IntRange;

public final class AgeRangeKt {
    /**
     * Clamps to 21..45; for example, 17 gives 21 and 50 gives 45.
     */
    public static final int getNormalized(int age) {
        return Math.min(Math.max(age, UserInfo.minAgeRange), UserInfo.maxAgeRange);
    }

    public static final int getNormalizedAge(int age) {
        return getNormalized(age);
    }

    // Every age within three years of the given one, clamped to the searchable range.
    public static final List<Integer> getToAgeIndex(int age) {
        // Age 44 gives 41 to 45, not 41 to 47.
        return CollectionsKt.toList(new IntRange(getNormalized(age - UserInfo.ageRange), getNormalized(age + UserInfo.ageRange)));
    }
}
