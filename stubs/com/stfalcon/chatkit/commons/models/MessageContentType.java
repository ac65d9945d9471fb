// Stand-in for ChatKit (com.stfalcon:chatkit, not served): message kinds beyond text.
package com.stfalcon.chatkit.commons.models;

public interface MessageContentType extends IMessage {

    /** A message with an image; a null url shows it as text. */
    interface Image extends IMessage {
        String getImageUrl();
    }
}
