/*
 * Drives a chat screen between the signed-in user and one other user. It fetches their
 * conversation, keeps a live listener on its newest messages, shows sent text at once, and tracks
 * whether the signed-in user has blocked the other. start() and stop() bracket the Firestore
 * snapshot listener held in messageListener, and while that listener exists start() only refreshes
 * the title and warning. Requests are bound to the view's lifecycle through ChatUtils. Their
 * results land in the mutable fields conversation, other, otherProfile and existingBlock, which
 * later calls read.
 */
package app.chat.conversation;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.util.Util;
import com.uber.autodispose.SingleSubscribeProxy;
import com.zero.zerodate.R;

import app.data.firebase.ConversationRepository;
import app.data.firebase.FirebaseRefs;
import app.data.firebase.IdRequestMapper;
import app.data.firebase.MapsRequestMapper;
import app.data.firebase.RelationRepository;
import app.data.firebase.GroupDocumentHandler;
import app.data.firebase.UserRepository;
import app.block.BlockUserHandler;
import app.model.ApiMessage;
import app.model.Conversation;
import app.model.ChatMessage;
import app.model.Follow;
import app.model.User;
import app.model.UserProfile;
import app.tracking.Analytics;
import app.tracking.Analytics.Event;
import app.util.ChatUtils;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.List;

public final class ChatPresenter implements ChatPresenterContract {
    /**
     * Block record from the signed-in user to the other, or null when the lookup failed;
     * onBlockMenuClicked chooses between the block and unblock menus from it.
     */
    public Follow existingBlock;
    /**
     * Set only after the conversation loads, so non-null means start() succeeded and stop() has
     * not run since.
     */
    public ListenerRegistration messageListener;
    public Conversation conversation;
    public UserProfile otherProfile;
    /**
     * Starts as the user passed in and is replaced by the conversation's other participant once it
     * loads.
     */
    public User other;
    public final ChatView view;
    public final UserRepository userRepo;
    public final User me;
    public final ConversationRepository conversationRepo;
    public final RelationRepository relationRepo;
    /**
     * Messages currently displayed, empty at first; sendText shows a pending message ahead of this
     * list and shows this list again if sending fails, without changing it.
     */
    public List<MessageItem> messages;
    public final String myId;

    /**
     * The current profile is read once here, so the repository must already hold a signed-in user
     * or getBasic() fails; me and myId stay fixed afterwards.
     */
    public ChatPresenter(User user, ChatView chatView) {
        this.other = user;
        this.view = chatView;
        this.userRepo = new UserRepository();
        UserProfile currentUser = this.userRepo.firebaseRepo.currentUser;
        this.me = currentUser.getBasic();
        this.conversationRepo = new ConversationRepository();
        this.relationRepo = new RelationRepository();
        this.messages = CollectionsKt.emptyList();
        this.myId = this.me.getId();
    }

    public static final Conversation getConversation(ChatPresenter chatPresenter) {
        return chatPresenter.conversation;
    }

    @Override
    public void unblockOther() {
        // After a successful unblock the block state is queried again, so existingBlock and the
        // next menu choice follow the stored data instead of being cleared locally.
        ChatUtils.bindLifecycle(this.relationRepo.unblock(this.other, this.me), this.view).subscribe(new Consumer<ApiMessage>() {
            @Override
            public void accept(ApiMessage result) {
                ChatPresenter.this.view.showToast(R.string.cancel_success);
                ChatPresenter.this.loadBlockStatus();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                ChatPresenter.this.view.showToast(R.string.cancel_error);
            }
        });
    }

    @Override
    public void reportOther() {
        this.view.showReportDialog(this.other, this.me);
    }

    @Override
    public void onBlockMenuClicked() {
        if (this.existingBlock != null) {
            this.view.showUnblockMenu();
        } else {
            this.view.showBlockMenu();
        }
    }

    @Override
    public void blockOther() {
        // block() receives the Follow's to end first and its from end second, and the same Follow
        // is handed to BlockUserHandler.
        Follow block = new Follow(this.me, this.other);
        // BlockUserHandler runs on success before the subscriber below.
        Single<ApiMessage> request = this.relationRepo.block(block.getTo(), block.getFrom()).doOnSuccess(new BlockUserHandler<>(block));
        ChatUtils.bindLifecycle(request, this.view).subscribe(new Consumer<ApiMessage>() {
            @Override
            public void accept(ApiMessage result) {
                ChatPresenter.this.view.showToast(R.string.block_success);
                ChatPresenter.this.loadBlockStatus();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                ChatPresenter.this.view.showToast(R.string.block_error);
            }
        });
    }

    @Override
    public void stop() {
        ListenerRegistration listener = this.messageListener;
        if (listener != null) {
            // Cleared after removal, so a later start() loads the conversation and listens again.
            listener.remove();
            this.messageListener = null;
        }
    }

    /**
     * The id is generated locally, so the displayed item and the stored document share it. On
     * failure the error is shown and the previous list is redrawn, which drops the pending item.
     */
    @Override
    public void sendText(final String text) {
        UserProfile currentUser = this.userRepo.firebaseRepo.currentUser;
        // Limited accounts may only write to premium users.
        boolean restricted;
        // The assistant is exempt: a limited account writing to the assistant id skips the warning
        // and sends normally.
        if (currentUser.isLimited() && !ChatUtils.isAssistant(this.other.getId())) {
            this.view.showUserInfo(currentUser);
            Analytics.holder.getInstance().logEvent(Event.ShowWarningMessageSendChat);
            restricted = true;
        } else {
            restricted = false;
        }
        if (restricted) {
            return;
        }
        Analytics.holder.getInstance().logEvent(Event.ChatSendTextMessage);
        // Surrounding whitespace is removed before storing, e.g. "  hi " is stored as "hi", while
        // onMessageSent still receives the raw text.
        String trimmed = StringsKt.trim(text).toString();
        CollectionReference messagesRef = FirebaseRefs.messages;
        DocumentReference document = messagesRef.document(Util.autoId());
        String messageId = document.getId();
        ChatMessage message = ChatMessage.Companion.textMessage(messageId, this.me, this.other, trimmed);
        MessageItem item = new MessageItem(message);
        // The new item goes first, matching the newest-first order of the message query in
        // start().
        this.view.showMessages(CollectionsKt.plus(CollectionsKt.listOf(item), this.messages));
        ConversationRepository conversationRepository = this.conversationRepo;
        // An auth token is fetched first and then mapped into the store request for this message.
        Single request = conversationRepository.firebaseRepo.getAuthToken().flatMap(new IdRequestMapper<>(conversationRepository, message));
        ChatUtils.bindLifecycle(request, this.view).subscribe(new Consumer<ChatMessage>() {
            @Override
            public void accept(ChatMessage sent) {
                ChatPresenter.this.view.onMessageSent(text);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                ChatPresenter.this.view.showError(error);
                ChatPresenter.this.view.showMessages(ChatPresenter.this.messages);
            }
        });
    }

    @Override
    public String getMyId() {
        return this.myId;
    }

    public final void loadBlockStatus() {
        // Matches a block whose from.id is the signed-in user and whose to.id is the other; only
        // the first matching document is used.
        Query query = FirebaseRefs.blocks.whereEqualTo("from.id", this.me.getId()).whereEqualTo("to.id", this.other.getId());
        ChatUtils.bindLifecycle(this.relationRepo.firebaseRepo.getFirstDocument(query, Follow.class), this.view).subscribe(new Consumer<Follow>() {
            @Override
            public void accept(Follow block) {
                ChatPresenter.this.existingBlock = block;
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                // A failed lookup counts as no block, so the block menu is offered.
                ChatPresenter.this.existingBlock = null;
            }
        });
    }

    public final void showUserWarning(UserProfile profile) {
        // Null comes from ChatErrorHandler when the profile request fails, and hides the banner.
        if (profile == null) {
            this.view.showWarning(false, R.string.empty, false);
            return;
        }
        // Hidden takes precedence over suspicious, and only the suspicious warning passes
        // reportVisible as true.
        if (profile.getUserInfo().isHidden() && !ChatUtils.isAssistant(profile.getId())) {
            this.view.showWarning(true, R.string.hidden_warning, false);
        } else if (profile.getUserInfo().getSuspicious()) {
            this.view.showWarning(true, R.string.suspicious_warning, true);
        } else {
            this.view.showWarning(false, R.string.empty, false);
        }
    }

    @Override
    public void start() {
        if (this.messageListener != null) {
            this.view.setTitle(this.other.getName());
            UserProfile userProfile = this.otherProfile;
            if (userProfile != null) {
                showUserWarning(userProfile);
            }
            return;
        }
        this.view.showLoading();
        ConversationRepository conversationRepository = this.conversationRepo;
        Single request = conversationRepository.firebaseRepo.getAuthToken().flatMap(new MapsRequestMapper<>(conversationRepository, this.me, this.other));
        Object conversationProxy = request.as(ChatUtils.autoDisposable(ChatUtils.scopeProvider(this.view)));
        ((SingleSubscribeProxy) conversationProxy).subscribe(new Consumer<Conversation>() {
            @Override
            public void accept(Conversation chat) {
                ChatPresenter.this.conversation = chat;
                // other is overwritten with the conversation's copy, so the title and later
                // requests use it.
                ChatPresenter.this.other = ChatPresenter.getConversation(ChatPresenter.this).getOther();
                ChatPresenter.this.view.setTitle(ChatPresenter.this.other.getName());
                String chatId = ChatPresenter.getConversation(ChatPresenter.this).getChatId();
                MessagesResultCallback callback = new MessagesResultCallback(ChatPresenter.this);
                // Listens to at most 50 messages of this chat, newest first; each snapshot goes
                // through GroupDocumentHandler to MessagesResultCallback.
                ListenerRegistration registration = FirebaseRefs.messages.whereEqualTo("chatId", chatId)
                        .orderBy("createdAt", Query.Direction.DESCENDING)
                        .limit(50L)
                        .addSnapshotListener(new GroupDocumentHandler<>(callback));
                ChatPresenter.this.messageListener = registration;
                ChatPresenter.this.view.onConversationLoaded();
            }
        }, new ChatErrorHandler<>(0, this));
        // The block lookup and the profile request start right away, in parallel with the
        // conversation request instead of after it.
        loadBlockStatus();
        // Uses the id of the user passed in, since the conversation's copy may not have arrived
        // yet.
        Object userProxy = this.userRepo.getUser(this.other.getId()).as(ChatUtils.autoDisposable(ChatUtils.scopeProvider(this.view)));
        ((SingleSubscribeProxy) userProxy).subscribe(new Consumer<UserProfile>() {
            @Override
            public void accept(UserProfile profile) {
                ChatPresenter.this.otherProfile = profile;
                ChatPresenter.this.showUserWarning(profile);
            }
        }, new ChatErrorHandler<>(1, this));
    }
}
