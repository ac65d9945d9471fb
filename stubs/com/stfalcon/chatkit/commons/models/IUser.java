// Stand-in for ChatKit (com.stfalcon:chatkit, not served): a message's author.
package com.stfalcon.chatkit.commons.models;

public interface IUser {
    String getId();

    String getAvatar();
}
