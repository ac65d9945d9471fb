/*
 * Adapts a ChatMessage to the chat UI library's message and image interfaces, reading each value
 * from the wrapped message on every call. The nested sender type wraps the message's User the same
 * way, and getUser builds a fresh one each time it is called.
 */
package app.chat.conversation;

import app.model.ChatMessage;
import app.util.ChatUtils;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.IUser;
import com.stfalcon.chatkit.commons.models.MessageContentType;
import app.model.Image;
import app.model.User;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class MessageItem implements IMessage, MessageContentType.Image {
    public final ChatMessage message;

    public static final class SenderItem implements IUser {
        public final User user;

        public SenderItem(User user) {
            // A null user is rejected with an exception before anything is stored, so user is
            // never null afterwards.
            if (user == null) {
                Intrinsics.checkNotNullParameter(null, "basicUser");
                throw null;
            }
            this.user = user;
        }

        @Override
        public String getId() {
            return this.user.getId();
        }

        @Override
        public String getAvatar() {
            return ChatUtils.thumbnail(this.user.getProfilePhoto());
        }
    }

    public MessageItem(ChatMessage message) {
        if (message == null) {
            Intrinsics.checkNotNullParameter(null, "message");
            throw null;
        }
        this.message = message;
    }

    @Override
    public String getId() {
        return this.message.getId();
    }

    @Override
    public String getText() {
        String text = this.message.getText();
        // Missing text becomes an empty string, so callers never receive null.
        return text != null ? text : "";
    }

    @Override
    public String getImageUrl() {
        Image image = this.message.getImage();
        // Messages without an image return null here.
        return image != null ? image.getPath() : null;
    }

    @Override
    public Date getCreatedAt() {
        // createdAt is taken as milliseconds since the epoch, as Date(long) expects.
        Date date = new Date(this.message.getCreatedAt());
        return date;
    }

    @Override
    public IUser getUser() {
        return new SenderItem(this.message.getSender());
    }
}
