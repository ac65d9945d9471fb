/*
 * Handles the two-argument result of loading a conversation's messages for ChatPresenter. A
 * non-null list is turned into MessageItem objects, stored in the presenter's messages field and
 * shown by its view. A non-null error shows a toast. After both checks, whether or not loading
 * succeeded, it creates an unread-count update for the presenter's conversation, binds it to the
 * view's lifecycle and subscribes with the NoOpConsumer and ErrorIgnorer handlers.
 */
package app.chat.conversation;

import app.util.ChatUtils;
import kotlin.collections.CollectionsKt;
import io.reactivex.Single;
import com.zero.zerodate.R;

import app.data.firebase.ConversationRepository;
import app.data.firebase.UnreadCountUpdater;
import app.model.ChatMessage;
import app.model.User;

import java.util.ArrayList;
import java.util.List;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MessagesResultCallback extends Lambda implements Function2 {
    public final ChatPresenter presenter;

    public MessagesResultCallback(ChatPresenter chatPresenter) {
        super(2);
        this.presenter = chatPresenter;
    }

    @Override
    public Object invoke(Object result, Object error) {
        // result is expected to be a List of ChatMessage and error a Throwable. Either may be
        // null, and the two branches below are checked independently.
        List messages = (List) result;
        Throwable throwable = (Throwable) error;
        if (messages != null) {
            ChatMessage helperMessage = ChatMessage.Companion.textMessage("chat_warning",
                User.Companion.getAssistant(), this.presenter.me, this.presenter.view.getStringRes(R.string.chat_helper_message));
            // Conversations with anyone but the assistant get the warning message appended
            if (!ChatUtils.isAssistant(this.presenter.other.getId())) {
                messages = CollectionsKt.plus(messages, CollectionsKt.listOf(helperMessage));
            }
            // The list is presized to the message count, including the appended warning when it
            // was added.
            ArrayList<MessageItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(messages, 10));
            for (ChatMessage item : (List<ChatMessage>) messages) {
                items.add(new MessageItem(item));
            }
            this.presenter.messages = items;
            this.presenter.view.showMessages(this.presenter.messages);
        }
        if (throwable != null) {
            this.presenter.view.showToast(R.string.error_message);
        }
        ChatPresenter chatPresenter = this.presenter;
        ConversationRepository repository = chatPresenter.conversationRepo;
        String conversationId = ChatPresenter.getConversation(chatPresenter).getId();
        if (repository == null) {
            throw null;
        }
        // A null conversation id is rejected with an exception before the update is created.
        if (conversationId == null) {
            Intrinsics.checkNotNullParameter(null, "conversationId");
            throw null;
        }
        // Update the unread count of this conversation
        Single single = Single.create(new UnreadCountUpdater<>(conversationId));
        Intrinsics.checkNotNullExpressionValue(single, "Single.create { emitter \u2026)\n            }\n        }");
        ChatUtils.bindLifecycle(single, this.presenter.view).subscribe(NoOpConsumer.INSTANCE, ErrorIgnorer.INSTANCE);
        return Unit.INSTANCE;
    }
}
