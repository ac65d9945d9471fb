/*
 * Describes a job by title and company name, both required: getters throw an
 * uninitialized-property exception until set, and setters reject null. getJson returns a read-only
 * two-key map. toString joins the non-empty parts with a comma.
 */
package app.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class Work {
    public String jobTitle;
    public String companyName;

    public Work() {
    }

    public Work(String jobTitle, String companyName) {
        if (jobTitle == null) {
            Intrinsics.checkNotNullParameter(null, "jobTitle");
            throw null;
        }
        if (companyName == null) {
            Intrinsics.checkNotNullParameter(null, "companyName");
            throw null;
        }

        this.jobTitle = jobTitle;
        this.companyName = companyName;
    }

    public final String getJobTitle() {
        String jobTitle = this.jobTitle;
        if (jobTitle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("jobTitle");
            throw null;
        }
        return jobTitle;
    }

    public final void setJobTitle(String jobTitle) {
        if (jobTitle == null) {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
        this.jobTitle = jobTitle;
    }

    public final String getCompanyName() {
        String companyName = this.companyName;
        if (companyName == null) {
            Intrinsics.throwUninitializedPropertyAccessException("companyName");
            throw null;
        }
        return companyName;
    }

    public final void setCompanyName(String companyName) {
        if (companyName == null) {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
        this.companyName = companyName;
    }

    /**
     * jobTitle is checked before companyName, so when both are unset the title is the one
     * reported.
     */
    public final Map<String, Object> getJson() {
        Pair[] pairs = new Pair[2];
        String jobTitle = this.jobTitle;
        if (jobTitle != null) {
            pairs[0] = new Pair("jobTitle", jobTitle);
            String companyName = this.companyName;
            if (companyName != null) {
                pairs[1] = new Pair("companyName", companyName);
                return MapsKt.mapOf(pairs);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("companyName");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("jobTitle");
            throw null;
        }
    }

    /**
     * Example: title "A" and company "B" give "A, B"; title "A" with an empty company gives "A";
     * both empty give "".
     */
    @Override
    public String toString() {
        String[] input = new String[2];
        String part = jobTitle;
        if (part != null) {
            input[0] = part;
            part = companyName;
            if (part != null) {
                input[1] = part;
                List values = CollectionsKt.listOf(input);
                // Skip empty parts so no stray separator appears
                Collection nonEmpty = new ArrayList();
                for (Object value : values) {
                    String text = (String) value;
                    // Only zero-length strings are dropped; a string of spaces is kept and still
                    // gets a separator.
                    if (text.length() > 0) {
                        nonEmpty.add(value);
                    }
                }
                // A limit of -1 means no limit, so the "..." truncation text is never used; prefix
                // and postfix are empty and no transform is applied.
                return CollectionsKt.joinToString(nonEmpty, ", ", "", "", -1, "...", null);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("companyName");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("jobTitle");
            throw null;
        }
    }
}
