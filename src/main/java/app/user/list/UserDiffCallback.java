package app.user.list;

import app.chat.model.BasicUserViewModel;
import app.util.Pair2;

import d.f.b.d.a.r.j_2;

import i.w.d.q_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Diff rules for rows holding either a user in first or a native ad in second. Either slot may be
 * null, so every read is null-checked.
 */
public final class UserDiffCallback extends q_2.d_2 {

    /**
     * Content check. A row with a new ad counts as unchanged when the ad's c() value matches the
     * old one. User rows compare only id and the three flags that drive badges, so other field
     * changes do not rebind.
     */
    @Override
    public boolean a(Object oldItem, Object newItem) {
        final Pair2<BasicUserViewModel, j_2> oldPair = (Pair2<BasicUserViewModel, j_2>) oldItem;
        final Pair2<BasicUserViewModel, j_2> newPair = (Pair2<BasicUserViewModel, j_2>) newItem;
        j_2 unifiedNativeAd = newPair.second;
        if (unifiedNativeAd != null) {
            j_2 oldAd = oldPair.second;
            if (Intrinsics.areEqual(oldAd != null ? oldAd.c() : null, unifiedNativeAd.c())) {
                return true;
            }
        }
        BasicUserViewModel basicUserViewModel1 = oldPair.first;
        if (basicUserViewModel1 != null) {
            BasicUserViewModel basicUserViewModel2 = newPair.first;
            if (basicUserViewModel2 != null) {
                return Intrinsics.areEqual(basicUserViewModel1.id, basicUserViewModel2.id) && basicUserViewModel1.showUnreadBadge == basicUserViewModel2.showUnreadBadge && basicUserViewModel1.verified == basicUserViewModel2.verified && basicUserViewModel1.qualifiedProfile == basicUserViewModel2.qualifiedProfile;
            }
        }
        return false;
    }

    /**
     * Identity check: user ids are compared first, and ad c() values are the fallback.
     */
    @Override
    public boolean b(Object oldItem, Object newItem) {
        final Pair2<BasicUserViewModel, j_2> oldPair = (Pair2<BasicUserViewModel, j_2>) oldItem;
        final Pair2<BasicUserViewModel, j_2> newPair = (Pair2<BasicUserViewModel, j_2>) newItem;
        BasicUserViewModel user1 = oldPair.first;
        String id1 = user1 != null ? user1.id : null;
        BasicUserViewModel user2 = newPair.first;
        if (Intrinsics.areEqual(id1, user2 != null ? user2.id : null)) {
            return true;
        }
        j_2 nativeAd1 = oldPair.second;
        String adId1 = nativeAd1 != null ? nativeAd1.c() : null;
        j_2 nativeAd2 = newPair.second;
        return Intrinsics.areEqual(adId1, nativeAd2 != null ? nativeAd2.c() : null);
    }

}
