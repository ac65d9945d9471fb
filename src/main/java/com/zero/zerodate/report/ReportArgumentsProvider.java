/*
 * Supplies a fragment's argument bundle to lazy navigation-argument parsing, as a zero-argument
 * function that fails fast when the fragment has no arguments.
 */
package com.zero.zerodate.report;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReportArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    public ReportArgumentsProvider(Fragment fragment) {
        // The arity of 0 matches Function0.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Bundle invoke() {
        Fragment fragment = this.fragment;

        Bundle arguments = fragment.getArguments();

        if (arguments == null) {
            StringBuilder message = new StringBuilder();

            String part = "Fragment ";
            message.append(part);
            message.append(fragment);

            part = " has null arguments";
            message.append(part);

            // The message reads "Fragment " plus the fragment's toString plus " has null
            // arguments", and it surfaces when the lazy arguments are first read.
            throw new IllegalStateException(message.toString());
        }  else {
            return arguments;
        }
    }

    public final Fragment fragment;


}
