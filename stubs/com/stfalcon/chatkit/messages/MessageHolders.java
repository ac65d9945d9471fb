// Stand-in for ChatKit (com.stfalcon:chatkit, not served): the layouts messages are shown in.
package com.stfalcon.chatkit.messages;

/**
 * The app's text and image layouts; messages of both authors are shown in them (the list hides
 * the avatar of one's own messages).
 */
public class MessageHolders {
    int textLayout;
    int imageLayout;

    public MessageHolders setIncomingTextLayout(int layout) {
        this.textLayout = layout;
        return this;
    }

    public MessageHolders setIncomingImageLayout(int layout) {
        this.imageLayout = layout;
        return this;
    }
}
