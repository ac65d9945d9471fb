/*
 * Turns a list of filter countries into one display string using the given Resources.
 */
package app.model;

import android.content.res.Resources;

import com.zero.zerodate.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FilterDescriptionKt {
    public static final String description(List<FilterCountry> list, Resources resources) {
        Intrinsics.checkNotNullParameter(list, "$this$description");
        Intrinsics.checkNotNullParameter(resources, "resource");
        // Zero countries give the unspecified text and one gives its name; with more, the first
        // name and the count are formatted into a resource string, so three countries pass the
        // first name and "3".
        if (list.isEmpty()) {
            String string = resources.getString(R.string.filter_unspecified);
            Intrinsics.checkNotNullExpressionValue(string, "resource.getString(R.string.filter_unspecified)");
            return string;
        } else if (list.size() == 1) {
            return list.get(0).getName();
        } else {
            String string = resources.getString(R.string.filter_countries_description, new Object[]{list.get(0).getName(), String.valueOf(list.size())});
            Intrinsics.checkNotNullExpressionValue(string, "resource.getString(R.str\u20260].name, size.toString())");
            return string;
        }
    }
}
