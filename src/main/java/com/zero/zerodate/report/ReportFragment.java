/*
 * Screen for sending a report through a chat interface. onCreate decodes the report info and the
 * reporting user from JSON navigation arguments. onViewCreated reuses a child chat fragment found
 * by tag and sets itself as that fragment's message sender. If no such fragment exists, it shows a
 * progress dialog and loads the assistant user profile, passing the result to an open consumer.
 * Each received message builds a Report from the user, the info and the text, and writes it
 * through a Single bound to this fragment's lifecycle.
 */
package com.zero.zerodate.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavArgsLazy;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.Source;
import com.zero.zerodate.R;
import com.zero.zerodate.chat.conversation.ChatFragment;

import app.chat.conversation.MessageListener;
import app.data.firebase.ApiService;
import app.data.firebase.DocumentSubscriber;
import app.data.firebase.DataWriteSource;
import app.data.firebase.FirebaseRefs;
import app.data.firebase.UtilHolder;
import app.detect.ObjectJsonKt;
import app.model.Report;
import app.model.User;
import app.model.UserProfile;
import app.util.ChatUtils;
import app.report.ui.ReportFragmentArgs;
import app.report.ui.ReportErrorConsumer;
import app.report.ui.ReportOpenConsumer;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ReportFragment extends Fragment implements MessageListener {
    /**
     * Lazy: the arguments are read and parsed only on the first getValue, and
     * ReportArgumentsProvider throws if the fragment has none.
     */
    public final NavArgsLazy navArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(ReportFragmentArgs.class), new ReportArgumentsProvider(this));
    /**
     * reportInfo and me are both decoded in onCreate; onMessageReceived throws if either is still
     * null.
     */
    public Report.Info reportInfo;
    /**
     * Set in onViewCreated when an existing child is found by tag; getChatFragment throws while it
     * is still null.
     */
    public ChatFragment chatFragment;
    public User me;

    public final UtilHolder reportHelper = new UtilHolder();

    /**
     * Static accessor for the chat fragment that throws instead of returning null.
     */
    public static final ChatFragment getChatFragment(ReportFragment fragment) {
        ChatFragment chatFragment = fragment.chatFragment;
        if (chatFragment != null) {
            return chatFragment;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("chatFragment");
            throw null;
        }
    }

    @Override
    public void onMessageReceived(String text) {
        UtilHolder helper = this.reportHelper;
        User me = this.me;
        if (me == null) {
            Intrinsics.throwUninitializedPropertyAccessException("me");
            throw null;
        }
        Report.Info reportInfo = this.reportInfo;
        if (reportInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("info");
            throw null;
        }
        if (helper == null) {
            throw null;
        }

        // Each call creates a new Report, so every message received produces its own write.
        Report model = new Report(me, reportInfo, text);

        // The write starts only when this Single is subscribed below.
        Single single = Single.create(new DataWriteSource<>(model));
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.create { emitter \u2026)\n            }\n        }");

        // Success shows nothing; a failed write shows the error message.
        ChatUtils.bindLifecycle(single, this).subscribe(ReportSuccessConsumer.instance, new ReportErrorConsumer<>(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both navigation arguments arrive as JSON text and are decoded with the shared Gson
        // instance.
        String json = ((ReportFragmentArgs) this.navArgs.getValue()).info;
        this.reportInfo = ObjectJsonKt.gson.fromJson(json, Report.Info.class);
        json = ((ReportFragmentArgs) this.navArgs.getValue()).me;
        this.me = ObjectJsonKt.gson.fromJson(json, User.class);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(null, "inflater");
            throw null;
        } else {
            View view = inflater.inflate(R.layout.fragment_report, container, false);


            return view;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        } else {
            super.onViewCreated(view, savedInstanceState);

            // Child fragments are restored by the child fragment manager when the screen is
            // recreated, so a chat already added under this tag is reused instead of being loaded
            // again.
            Fragment fragment = this.getChildFragmentManager().findFragmentByTag("chatFragment");
            ChatFragment chatFragment = (ChatFragment) (fragment instanceof ChatFragment ? fragment : null);
            if (chatFragment == null) {
                ChatUtils.showProgressDialog(this);
                if (ApiService.apiHolder == null) {
                    throw null;
                }
                ApiService service = ApiService.ApiHolder.apiService;
                FirebaseRefs refs = FirebaseRefs.INSTANCE;
                // Load the assistant user document
                DocumentReference document = FirebaseRefs.users.document("Assistant");
                Intrinsics.checkExpressionValueIsNotNull(document, "Config.users.document(id)");
                // Source.DEFAULT reads from the server and falls back to cached data when offline.
                Source source = Source.DEFAULT;

                Single single = Single.create(new DocumentSubscriber(document, source, UserProfile.class));
                Intrinsics.checkExpressionValueIsNotNull(single, "Single.create { emitter \u2026)\n            }\n        }");

                // Subscribing starts the fetch. On success the profile goes to ReportOpenConsumer;
                // on failure the error goes to ReportErrorConsumer.
                ChatUtils.bindLifecycle(single, this).subscribe(new ReportOpenConsumer<>(this), new ReportErrorConsumer<>(this));
            } else {
                this.chatFragment = chatFragment;
                // Messages sent in the reused chat now come back to onMessageReceived here.
                chatFragment.messageSender = this;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
