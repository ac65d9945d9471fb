/*
 * Shows the verification intro screen with one button that leads to the photo verification screen.
 * onViewCreated finds verify_button through a lazy id-to-view cache and attaches a listener that
 * navigates along action_user_verify_fragment_to_verify_photo_fragment. onDestroyView empties the
 * cache so that a recreated layout is looked up afresh.
 */
package com.zero.zerodate.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;


import com.zero.zerodate.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class UserVerifyFragment extends Fragment {
    /**
     * Maps Integer view ids to views. It is created on first lookup.
     */
    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(null, "inflater");
        }
        return inflater.inflate(R.layout.fragment_user_verify, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
        }
        super.onViewCreated(view, savedInstanceState);
        // getView is already set here because onCreateView has returned, so the lookup finds the
        // button.
        TextView textView = (TextView)this.findCachedViewById(R.id.verify_button);
        Intrinsics.checkExpressionValueIsNotNull(textView, "verify_button");
        this.verifyButton = textView;

        View button = this.verifyButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("verifyButton");
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                // Navigates with no arguments and no navigation options.
                androidx.navigation.fragment.NavHostFragment.findNavController(UserVerifyFragment.this)
                        .navigate(R.id.action_user_verify_fragment_to_verify_photo_fragment, null, null);
            }
        });
    }

    private View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View) this.viewCache.get(Integer.valueOf(id));
        if (cached == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            cached = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), cached);
        }

        return cached;
    }

    /**
     * Assigned in onViewCreated. It is held as a plain View because only its click listener is
     * used.
     */
    public View verifyButton;
}
