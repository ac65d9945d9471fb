/*
 * Navigation arguments for the image screen, holding one non-null path string. fromBundle
 * validates a bundle and builds an instance from it. equals, hashCode and toString make instances
 * compare and print by their path value.
 */
package app.fragment;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class ImageFragmentArgs implements NavArgs {
    public final String path;

    public ImageFragmentArgs(String path) {
        this.path = path;
    }

    public static final ImageFragmentArgs fromBundle(Bundle bundle) {
        // The class loader is set before reading, so the bundle unparcels its values with this
        // class's loader.
        bundle.setClassLoader(ImageFragmentArgs.class.getClassLoader());
        // A missing key and a key mapped to null are caught separately, and each throws an
        // IllegalArgumentException naming the argument.
        if (!bundle.containsKey("path")) {
            throw new IllegalArgumentException("Required argument \"path\" is missing and does not have an android:defaultValue");
        }
        String __path = bundle.getString("path");
        if (__path == null) {
            throw new IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value.");
        }
        return new ImageFragmentArgs(__path);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ImageFragmentArgs) {
                ImageFragmentArgs args = (ImageFragmentArgs) other;
                if (Intrinsics.areEqual(path, args.path)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String path = this.path;
        // Consistent with equals: equal paths give equal hashes.
        return path != null ? path.hashCode() : 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("ImageFragmentArgs(path=").append(path).append(")").toString();
    }
}
