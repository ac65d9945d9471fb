/*
 * Navigation arguments for the web view screen, carrying non-null title and url strings.
 * fromBundle checks and reads both keys from a bundle. equals, hashCode and toString treat two
 * instances as equal when both fields match.
 */
package app.fragment;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewFragmentArgs implements NavArgs {
    public final String title;
    public final String url;

    public WebViewFragmentArgs(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public static final WebViewFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(WebViewFragmentArgs.class.getClassLoader());
        // The title is checked fully before the url, so a bundle missing both reports the title
        // first.
        if (!bundle.containsKey("title")) {
            throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
        }
        String __title = bundle.getString("title");
        // A key that is present but mapped to null is rejected separately from a key that is
        // absent, with its own message.
        if (__title == null) {
            throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
        }
        if (!bundle.containsKey("url")) {
            throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
        }
        String __url = bundle.getString("url");
        if (__url == null) {
            throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
        }
        return new WebViewFragmentArgs(__title, __url);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof WebViewFragmentArgs) {
                WebViewFragmentArgs args = (WebViewFragmentArgs) other;
                if (Intrinsics.areEqual(title, args.title) && Intrinsics.areEqual(url, args.url)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String title = this.title;
        // The hash is 31 times the title's hash plus the url's hash, with 0 for a null field. For
        // example, a title hash of 2 and a url hash of 5 give 67.
        int result = (title != null ? title.hashCode() : 0) * 31;
        String url = this.url;
        return result + (url != null ? url.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints as WebViewFragmentArgs(title=..., url=...).
        return new StringBuilder("WebViewFragmentArgs(title=").append(title).append(", url=").append(url).append(")").toString();
    }
}
