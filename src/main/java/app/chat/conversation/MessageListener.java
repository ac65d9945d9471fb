/*
 * Callback that receives each incoming message as a string.
 */
package app.chat.conversation;

public interface MessageListener {
    void onMessageReceived(String message);
}
