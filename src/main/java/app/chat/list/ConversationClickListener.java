package app.chat.list;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;

import com.zero.zerodate.R;

import app.detect.ObjectJsonKt;
import app.model.Conversation;

import androidx.navigation.Navigation;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the chat screen for a conversation. It serializes the other user to JSON and passes it
 * under the "other" key to the navigation action, using the NavController found from the clicked
 * view. An IllegalArgumentException from the navigation step is caught, so the click then does
 * nothing.
 */
public final class ConversationClickListener implements View.OnClickListener {
    public final Conversation conversation;

    public ConversationClickListener(Conversation conversation) {
        this.conversation = conversation;
    }

    @Override
    public final void onClick(View it) {
        // Serialization runs before the try block, so a failure here is not caught below.
        String json = ObjectJsonKt.object2json(this.conversation.getOther());
        try {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            NavController navController = Navigation.findNavController(it);
            Bundle bundle = new Bundle();
            bundle.putString("other", json);
            navController.navigate(R.id.action_chats_fragment_to_chat_fragment, bundle, null);
        } catch (IllegalArgumentException e) {
            // navigation failures are ignored
        }
    }
}
