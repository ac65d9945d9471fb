/*
 * Supplies a fragment's argument Bundle to a lazy navigation-arguments holder, failing fast with
 * an IllegalStateException that names the fragment when it was created without arguments.
 */
package com.zero.zerodate.user.userinfo.gender;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.os.Bundle;

import androidx.fragment.app.Fragment;


public final class ArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    public final Fragment fragment;

    @Override
    public Bundle invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments == null) {
            throw new IllegalStateException(
                    "Fragment " + this.fragment + " has null arguments"
            );
        } else {
            return arguments;
        }
    }

    public ArgumentsProvider(Fragment fragment) {
        // Arity 0 matches Function0, since invoke takes no parameters and reads the fragment only
        // when called.
        super(0);
        this.fragment = fragment;
    }
}
