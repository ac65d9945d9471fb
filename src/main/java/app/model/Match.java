/*
 * A Message between two users that also tracks whether they like each other and whether it is
 * unread. Both constructors start it as unread. getJson extends the parent's map with both flags.
 * otherBasicUserViewModel describes the other party, flagging it only while the match is unread
 * and the caller is the recipient.
 */
package app.model;

import app.chat.model.BasicUserViewModel;
import java.util.Map;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class Match extends Message {
    public boolean likeEachOther;
    public boolean unread;

    public Match() {
        this.unread = true;
    }

    public Match(User from, User to) {
        super(from, to);
        this.unread = true;
        if (from == null) {
            Intrinsics.checkNotNullParameter(null, "from");
            throw null;
        }
        if (to == null) {
            Intrinsics.checkNotNullParameter(null, "to");
            throw null;
        }
    }


    @Override
    public Map<String, Object> getJson() {
        Map<String, Object> json = MapsKt.toMutableMap(super.getJson());
        json.put("unread", isUnread());
        json.put("likeEachOther", Boolean.valueOf(isLikeEachOther()));
        return json;
    }


    @Override
    public BasicUserViewModel otherBasicUserViewModel(String me) {
        if (me == null) {
            Intrinsics.checkNotNullParameter(null, "me");
            throw null;
        }
        // Example: with unread true, a me equal to getTo().getId() yields true; if me is the
        // sender, or once unread is false, the flag is false.
        return new BasicUserViewModel(otherThan(me), isUnread() && Intrinsics.areEqual(me, getTo().getId()));
    }

    public final boolean isLikeEachOther() {
        return likeEachOther;
    }

    public final boolean isUnread() {
        return unread;
    }
}
