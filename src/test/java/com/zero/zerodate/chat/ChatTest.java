/*
 * Robolectric tests that drive the chat list and conversation screens against Firestore. Each test
 * first calls openChatTab or openChat, which signs up two users through Stores and keeps them,
 * with the main activity, in the fields. The test then either writes documents straight to the
 * store or uses the screen's controls, and polls with idleUntil until the views or the stored
 * documents show the effect. The conversation tests read the chat presenter's conversation,
 * messageListener and existingBlock state directly.
 */
package com.zero.zerodate.chat;

import static app.data.firebase.Stores.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.data.firebase.FirebaseRefs;
import app.data.firebase.Stores;
import app.detect.ObjectJsonKt;
import app.model.ChatMessage;
import app.model.UserInfo;
import app.model.UserProfile;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.stfalcon.chatkit.messages.MessageInput;
import com.zero.zerodate.R;
import com.zero.zerodate.chat.conversation.ChatFragment;
import com.zero.zerodate.common.fragment.BottomSheetFragment;
import com.zero.zerodate.main.MainActivity;
import com.zero.zerodate.report.ReportFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private UserProfile me;
    private UserProfile other;
    private MainActivity activity;

    /** Two users; "me" signed in on the main screen's chat tab. */
    private void openChatTab() {
        // The order matters: each signUp signs its user in, so the later call leaves me as the
        // current user when the activity opens.
        other = Stores.signUp("+15553001", "Mia", "female", 631152000000L);
        me = Stores.signUp("+15553002", "Jo", "male", 631152000000L);
        activity = Stores.openMainTab(R.id.chat);
    }


    private Fragment current() {
        return Stores.currentScreen(activity);
    }

    private ChatFragment openChat() {
        openChatTab();
        Bundle args = new Bundle();
        // The chat screen receives the other user's basic info as JSON under the "other" argument.
        args.putString("other", ObjectJsonKt.object2json(other.getBasic()));
        activity.navController.getValue().navigate(R.id.action_chats_fragment_to_chat_fragment, args);
        idle();
        ChatFragment chat = (ChatFragment) current();
        // The conversation and the message listener are set asynchronously after navigation, and
        // the tests read both, so the helper waits for them.
        Stores.idleUntil(() -> chat.presenter.conversation != null && chat.presenter.messageListener != null);
        return chat;
    }

    private static void send(View root, String text) {
        MessageInput input = root.findViewById(R.id.message_input);
        input.getInputEditText().setText(text);
        input.getButton().performClick();
    }

    /**
     * Searches the view tree depth first for a TextView whose text equals the given text exactly.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * A detached RecyclerView creates no child rows until it has been measured and laid out, so
     * this gives it a fixed 1080 by 1920 size. The chat tests run it inside each poll so that
     * newly arrived messages get bound.
     */
    private static void laidOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static QuerySnapshot where(com.google.firebase.firestore.Query query) {
        return query.get().getResult();
    }

    /** The action sheet that the menu's "more" opens. */
    private static BottomSheetFragment more(ChatFragment chat) {
        // Simulates choosing the menu's more item; the sheet it opens is taken to be the newest
        // child fragment.
        chat.onOptionsItemSelected(new RoboMenuItem(R.id.more));
        idle();
        List<Fragment> shown = chat.getChildFragmentManager().getFragments();
        return (BottomSheetFragment) shown.get(shown.size() - 1);
    }

    private static List<String> titles(BottomSheetFragment sheet) {
        return Arrays.asList(sheet.requireArguments().getStringArray("actionTitlesParam"));
    }

    private static void pick(BottomSheetFragment sheet, int index) {
        ((ViewGroup) sheet.requireView()).getChildAt(index).performClick();
        idle();
    }

    /**
     * Builds a conversation document owned by owner with both users' basic JSON. updatedAt serves
     * as both the sort time and the last message's createdAt.
     */
    private static Map<String, Object> conversation(UserProfile owner, UserProfile with, long updatedAt, int unread, String last) {
        Map<String, Object> lastMessage = new HashMap<>();
        lastMessage.put("text", last);
        lastMessage.put("createdAt", updatedAt);
        Map<String, Object> data = new HashMap<>();
        data.put("owner", owner.getId());
        data.put("users", new ArrayList<>(Arrays.asList(owner.getBasic().getJson(), with.getBasic().getJson())));
        data.put("isEmpty", false);
        data.put("updatedAt", updatedAt);
        data.put("unreadMessageCount", unread);
        data.put("lastMessage", lastMessage);
        return data;
    }

    @Test
    public void theListShowsTheStoresConversationsWithTheirUnreadCounts() {
        openChatTab();
        // The third user exists only inside the conversation document; it is never signed up.
        UserProfile third = new UserProfile("u3", new UserInfo("u3", "Lu", 631152000000L, "female", 160, 50, "hi", "images/u3.jpg", true, null));
        FirebaseFirestore.getInstance().document("meetyou/zerodate/conversations/a").set(conversation(me, other, 1L, 0, "早"));
        FirebaseFirestore.getInstance().document("meetyou/zerodate/conversations/b").set(conversation(me, third, 2L, 3, "晚安"));
        idle();
        RecyclerView list = (RecyclerView) current().requireView();
        // The list updates from a snapshot listener, so the test waits until both documents have
        // reached the adapter.
        Stores.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        laidOut(list);
        assertEquals(2, list.getChildCount());
        // The newest conversation comes first: b has updatedAt 2 and a has 1, so row 0 is Lu with
        // badge "3", and a's badge, with 0 unread, is GONE.
        View newest = list.getChildAt(0);
        assertEquals("Lu", ((TextView) newest.findViewById(R.id.name_view)).getText().toString());
        assertEquals("晚安", ((TextView) newest.findViewById(R.id.message_text_view)).getText().toString());
        assertEquals("3", ((TextView) newest.findViewById(R.id.badge_view)).getText().toString());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.badge_view).getVisibility());
        // Tapping a conversation row navigates to the chat screen.
        list.getChildAt(1).performClick();
        idle();
        assertEquals(R.id.chat_fragment, activity.navController.getValue().getCurrentDestination().getId());
    }

    @Test
    public void aListWithAdsShowsAnAdRowAfterFiveConversations() {
        openChatTab();
        for (int i = 1; i <= 5; i++) {
            FirebaseFirestore.getInstance().document("meetyou/zerodate/conversations/c" + i).set(conversation(me, other, i, 0, "m" + i));
        }
        idle();
        RecyclerView list = (RecyclerView) current().requireView();
        // Five conversations plus one ad row make six items, with the ad at position 5 after the
        // fifth conversation.
        Stores.idleUntil(() -> list.getAdapter().getItemCount() == 6);
        laidOut(list);
        View adRow = list.getChildAt(5);
        assertEquals("广告 1", ((TextView) ((ViewGroup) adRow.findViewById(R.id.template_view)).getChildAt(0)).getText().toString());
        assertEquals(View.INVISIBLE, adRow.findViewById(R.id.ad_placeholder).getVisibility());
    }

    @Test
    public void aSentMessageIsStoredAndAppearsInTheChat() {
        ChatFragment chat = openChat();
        // The unread count is raised to 4 before sending, so the final wait shows that the open
        // chat resets it to 0.
        FirebaseRefs.conversations.document(chat.presenter.conversation.getId()).update("unreadMessageCount", 4);
        send(chat.requireView(), "你好");
        Stores.idleUntil(() -> where(FirebaseRefs.messages.whereEqualTo("text", "你好")).size() == 1);
        DocumentSnapshot message = where(FirebaseRefs.messages.whereEqualTo("text", "你好")).getDocuments().get(0);
        // The stored message carries the conversation's chat id.
        assertEquals(chat.presenter.conversation.getChatId(), message.get("chatId"));
        View list = chat.requireView().findViewById(R.id.message_list);
        Stores.idleUntil(() -> {
            laidOut(list);
            return shows(list, "你好");
        });
        Stores.idleUntil(() -> ((Number) Stores.doc("conversations/" + chat.presenter.conversation.getId()).get("unreadMessageCount")).intValue() == 0);
    }

    @Test
    public void aChatStoppedAndStartedAgainReceivesNewMessages() {
        ChatFragment chat = openChat();
        // Stops and restarts the presenter, then waits for the listener to be set again before
        // writing, so the message must arrive through the new listener.
        chat.presenter.stop();
        chat.presenter.start();
        Stores.idleUntil(() -> chat.presenter.messageListener != null);
        // The message is written straight to the store as if sent by the other user to me.
        FirebaseRefs.messages.document("m1").set(ChatMessage.Companion.textMessage("m1", other.getBasic(), me.getBasic(), "回来了").getJson());
        View list = chat.requireView().findViewById(R.id.message_list);
        Stores.idleUntil(() -> {
            laidOut(list);
            return shows(list, "回来了");
        });
    }

    @Test
    public void blockAndUnblockChangeTheStoreAndTheMenu() {
        ChatFragment chat = openChat();
        // The block document id is the blocker's id and the blocked user's id joined by an
        // underscore.
        String block = "blocks/" + me.getId() + "_" + other.getId();
        BottomSheetFragment sheet = more(chat);
        assertEquals(Arrays.asList("举报", "拉黑"), titles(sheet));
        // The second action blocks only after the confirmation dialog's positive button is
        // pressed. The block then shows up both as a stored document and as the presenter's
        // existingBlock, and the second title changes.
        pick(sheet, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Stores.idleUntil(() -> chat.presenter.existingBlock != null);
        assertTrue(Stores.doc(block).exists());
        sheet = more(chat);
        assertEquals(Arrays.asList("举报", "取消拉黑"), titles(sheet));
        // Picking the second action again removes the block with no confirmation dialog, and the
        // menu returns to its first titles.
        pick(sheet, 1);
        Stores.idleUntil(() -> !Stores.doc(block).exists() && chat.presenter.existingBlock == null);
        assertEquals(Arrays.asList("举报", "拉黑"), titles(more(chat)));
    }

    @Test
    public void aReportMessageIsStoredAsAReport() {
        ChatFragment chat = openChat();
        // Reporting opens a report screen that embeds a chat fragment. The test waits until that
        // fragment is resumed and listening before typing in it.
        chat.presenter.reportOther();
        idle();
        ReportFragment report = (ReportFragment) current();
        Stores.idleUntil(() -> report.chatFragment != null && report.chatFragment.isResumed()
                && report.chatFragment.presenter.messageListener != null);
        send(report.chatFragment.requireView(), "他骚扰我");
        // Text sent in the report chat is stored as a report of type "user" from me to the other
        // user, and it is also stored as a message.
        Stores.idleUntil(() -> where(FirebaseRefs.reports).size() == 1);
        DocumentSnapshot stored = where(FirebaseRefs.reports).getDocuments().get(0);
        assertEquals("他骚扰我", stored.get("text"));
        assertEquals("user", stored.get("description"));
        assertEquals(other.getId(), stored.get("to.id"));
        assertEquals(me.getId(), stored.get("from.id"));
        assertFalse(where(FirebaseRefs.messages.whereEqualTo("text", "他骚扰我")).isEmpty());
    }
}
