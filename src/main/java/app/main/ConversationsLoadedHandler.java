/*
 * Handles the result of loading conversations. A non-null list replaces MainActivity's chats
 * before updateBadges runs, so the badges are computed from the new list. A null list, as on
 * failure, leaves the chats and the badges untouched.
 */
package app.main;

import com.zero.zerodate.main.MainActivity;

import app.model.Conversation;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ConversationsLoadedHandler extends Lambda<Unit> implements Function2<List<? extends Conversation>, Throwable, Unit> {
    public final MainActivity activity;

    public ConversationsLoadedHandler(MainActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Unit invoke(List<? extends Conversation> chats, Throwable error) {
        if(chats != null) {
            this.activity.chats = chats;
            MainActivity.updateBadges(this.activity);
        }

        return Unit.INSTANCE;
    }
}
