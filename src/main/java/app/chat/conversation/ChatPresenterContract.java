package app.chat.conversation;

/** What ChatFragment asks of its presenter. */
public interface ChatPresenterContract {
    void start();

    void stop();

    void sendText(String text);

    void blockOther();

    void unblockOther();

    void reportOther();

    void onBlockMenuClicked();

    String getMyId();
}
