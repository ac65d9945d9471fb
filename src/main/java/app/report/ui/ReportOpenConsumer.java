/*
 * Success callback for loading a profile on the report screen: it hides the progress dialog, then
 * builds a chat fragment for the reported user and adds it to the report fragment's chat
 * container. The profile is wrapped in a User and turned into JSON for the "other" argument, next
 * to an input hint that names the report's recipient. The report fragment becomes the chat
 * fragment's message sender.
 */
package app.report.ui;

import io.reactivex.functions.Consumer;
import app.util.ChatUtils;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.zero.zerodate.R;
import com.zero.zerodate.chat.conversation.ChatFragment;
import com.zero.zerodate.report.ReportFragment;

import app.chat.conversation.ChatFragmentArgs;
import app.detect.ObjectJsonKt;
import app.model.Report;
import app.model.User;
import app.model.UserProfile;



public final class ReportOpenConsumer<T> implements Consumer {
    public final ReportFragment fragment;

    public ReportOpenConsumer(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object profile) {
        UserProfile userProfile = (UserProfile) profile;
        // hide the progress indicator
        ChatUtils.hideProgressDialog(this.fragment);
        ChatFragmentArgs chatArgs = new ChatFragmentArgs(ObjectJsonKt.object2json(new User(userProfile)));
        this.fragment.chatFragment = new ChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("other", chatArgs.other);
        Resources resources = this.fragment.getResources();
        int hintId = R.string.report_hint;
        Object[] formatArgs = new Object[1];
        Report.Info info = this.fragment.reportInfo;
        // The fragment's reportInfo must already be set; the recipient's name fills the hint
        // string's single format argument.
        formatArgs[0] = info.getTo().getName();
        bundle.putString("inputHint", resources.getString(hintId, formatArgs));
        ReportFragment.getChatFragment(this.fragment).setArguments(bundle);
        FragmentTransaction transaction = this.fragment.getChildFragmentManager().beginTransaction();
        transaction.add(R.id.chat_container, ReportFragment.getChatFragment(this.fragment), "chatFragment");
        transaction.commit();
        ReportFragment.getChatFragment(this.fragment).messageSender = this.fragment;
    }
}
