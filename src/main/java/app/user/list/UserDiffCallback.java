package app.user.list;

import app.chat.model.BasicUserViewModel;
import app.util.ItemAdPair;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * Diff rules for rows holding either a user in first or a native ad in second. Either slot may be
 * null, so every read is null-checked.
 */
public final class UserDiffCallback extends DiffUtil.ItemCallback {

    /**
     * Content check. A row with a new ad counts as unchanged when the ad's c() value matches the
     * old one. User rows compare only id and the three flags that drive badges, so other field
     * changes do not rebind.
     */
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        final ItemAdPair<BasicUserViewModel, UnifiedNativeAd> oldPair = (ItemAdPair<BasicUserViewModel, UnifiedNativeAd>) oldItem;
        final ItemAdPair<BasicUserViewModel, UnifiedNativeAd> newPair = (ItemAdPair<BasicUserViewModel, UnifiedNativeAd>) newItem;
        UnifiedNativeAd unifiedNativeAd = newPair.second;
        if (unifiedNativeAd != null) {
            UnifiedNativeAd oldAd = oldPair.second;
            if (Intrinsics.areEqual(oldAd != null ? oldAd.getHeadline() : null, unifiedNativeAd.getHeadline())) {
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
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        final ItemAdPair<BasicUserViewModel, UnifiedNativeAd> oldPair = (ItemAdPair<BasicUserViewModel, UnifiedNativeAd>) oldItem;
        final ItemAdPair<BasicUserViewModel, UnifiedNativeAd> newPair = (ItemAdPair<BasicUserViewModel, UnifiedNativeAd>) newItem;
        BasicUserViewModel user1 = oldPair.first;
        String id1 = user1 != null ? user1.id : null;
        BasicUserViewModel user2 = newPair.first;
        if (Intrinsics.areEqual(id1, user2 != null ? user2.id : null)) {
            return true;
        }
        UnifiedNativeAd nativeAd1 = oldPair.second;
        String adId1 = nativeAd1 != null ? nativeAd1.getHeadline() : null;
        UnifiedNativeAd nativeAd2 = newPair.second;
        return Intrinsics.areEqual(adId1, nativeAd2 != null ? nativeAd2.getHeadline() : null);
    }

}
