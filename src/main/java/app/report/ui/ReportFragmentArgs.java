/*
 * Holds the report screen's two string navigation arguments, with equality, hashing and a readable
 * form over both fields. fromBundle reads them from a fragment's argument Bundle in order, info
 * first and then me. It throws IllegalArgumentException when a key is absent or holds null, so an
 * instance it returns always has two non-null strings.
 */
package app.report.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class ReportFragmentArgs implements NavArgs {
    public final String info;
    public final String me;

    public ReportFragmentArgs(String info, String me) {
        this.info = info;
        this.me = me;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ReportFragmentArgs) {
                ReportFragmentArgs reportFragmentArgs = (ReportFragmentArgs) obj;
                // Intrinsics.areEqual treats two nulls as equal, so instances built directly with
                // null fields still compare correctly.
                if (!Intrinsics.areEqual(this.info, reportFragmentArgs.info) || !Intrinsics.areEqual(this.me, reportFragmentArgs.me)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String info = this.info;
        int meHash = 0;
        // Combines the fields as 31 * hash(info) + hash(me), with null counted as 0; for example,
        // info "a" (97) and me "b" (98) give 31 * 97 + 98 = 3105.
        int hashCode = (info != null ? info.hashCode() : 0) * 31;
        String me = this.me;
        if (me != null) {
            meHash = me.hashCode();
        }
        return hashCode + meHash;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ReportFragmentArgs(info=");
        sb.append(this.info);
        sb.append(", me=");
        sb.append(this.me);
        sb.append(")");
        return sb.toString();
    }

    public static final ReportFragmentArgs fromBundle(Bundle bundle) {
        // The Bundle is given this class's loader before any value is read, so any class-typed
        // values it holds can be unmarshalled.
        bundle.setClassLoader(ReportFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("info")) {
            String info = bundle.getString("info");
            if (info != null) {
                if (bundle.containsKey("me")) {
                    String me = bundle.getString("me");
                    if (me != null) {
                        return new ReportFragmentArgs(info, me);
                    }
                    throw new IllegalArgumentException("Argument \"me\" is marked as non-null but was passed a null value.");
                }
                throw new IllegalArgumentException("Required argument \"me\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Argument \"info\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"info\" is missing and does not have an android:defaultValue");
    }
}
