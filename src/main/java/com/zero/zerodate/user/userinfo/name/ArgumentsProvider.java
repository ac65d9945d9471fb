/*
 * Lazily supplies a fragment's arguments Bundle as a Kotlin Function0, so NavArgsLazy can read
 * navigation arguments on first use; invoke() throws IllegalStateException when the fragment has
 * no arguments instead of returning null.
 */
package com.zero.zerodate.user.userinfo.name;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {

    public final Fragment fragment;

    @Override
    public Bundle invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
        }
        return arguments;
    }

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
