package app.chat.conversation;

import app.model.ChatMessage;
import app.model.Image;
import app.model.User;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps one ChatMessage. A null message throws NullPointerException at construction.
 */
public final class MessageItem implements d.h.a.h.d.a, d.h.a.h.d.c {
    public final ChatMessage message;

    public static final class SenderItem implements d.h.a.h.d.b {
        public final User user;

        public SenderItem(User user) {
            if (user == null) {
                Intrinsics.checkNotNullParameter(null, "basicUser");
                throw null;
            }
            this.user = user;
        }

        @Override
        public String i() {
            return this.user.getId();
        }

        @Override
        public String a() {
            return d.f.e.s.l0.e.f0(this.user.getProfilePhoto());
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
    public String i() {
        return this.message.getId();
    }

    @Override
    public String g0() {
        // Null text is returned as an empty string, never as null.
        String text = this.message.getText();
        return text != null ? text : "";
    }

    @Override
    public String b() {
        // A message without an image gives a null path.
        Image image = this.message.getImage();
        return image != null ? image.getPath() : null;
    }

    @Override
    public Date a() {
        // createdAt is read as milliseconds since the epoch, as Date(long) expects.
        Date date = new Date(this.message.getCreatedAt());
        return date;
    }

    @Override
    public d.h.a.h.d.b g() {
        // A new SenderItem is built on every call, and a null sender throws NullPointerException
        // there.
        return new SenderItem(this.message.getSender());
    }
}
