/*
 * Supplies a fragment's argument bundle on demand as a no-argument Kotlin function, and throws
 * IllegalStateException when the fragment has no arguments; BirthdayInputFragment gives it to
 * NavArgsLazy to read its navigation arguments.
 */
package com.zero.zerodate.user.userinfo.birthday;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsGetter extends Lambda<Bundle> implements Function0<Bundle> {
    public final Fragment fragment;

    @Override
    public Bundle invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
    }

    public ArgumentsGetter(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
