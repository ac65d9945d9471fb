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
     * Content check. A row with a new ad counts as unchanged when the ad's getHeadline() value matches the
     * old one. User rows compare only id and the three flags that drive badges, so other field
     * changes do not rebind.
     */
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        final ItemAdPair<BasicUserViewModel, UnifiedNativeAd> oldPair = (ItemAdPair<BasicUserViewModel, UnifiedNativeAd>) oldItem;
        final ItemAdPair<BasicUserViewModel, UnifiedNativeAd> newPair = (ItemAdPair<BasicUserViewModel, UnifiedNativeAd>) newItem;
        UnifiedNativeAd newAd = newPair.second;
        if (newAd != null) {
            UnifiedNativeAd oldAd = oldPair.second;
            if (Intrinsics.areEqual(oldAd != null ? oldAd.getHeadline() : null, newAd.getHeadline())) {
                return true;
            }
        }
        BasicUserViewModel oldUser = oldPair.first;
        if (oldUser != null) {
            BasicUserViewModel newUser = newPair.first;
            if (newUser != null) {
                return Intrinsics.areEqual(oldUser.id, newUser.id) && oldUser.showUnreadBadge == newUser.showUnreadBadge && oldUser.verified == newUser.verified && oldUser.qualifiedProfile == newUser.qualifiedProfile;
            }
        }
        return false;
    }

    /**
     * Identity check: user ids are compared first, and ad getHeadline() values are the fallback.
     */
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        final ItemAdPair<BasicUserViewModel, UnifiedNativeAd> oldPair = (ItemAdPair<BasicUserViewModel, UnifiedNativeAd>) oldItem;
        final ItemAdPair<BasicUserViewModel, UnifiedNativeAd> newPair = (ItemAdPair<BasicUserViewModel, UnifiedNativeAd>) newItem;
        BasicUserViewModel oldUser = oldPair.first;
        String oldId = oldUser != null ? oldUser.id : null;
        BasicUserViewModel newUser = newPair.first;
        if (Intrinsics.areEqual(oldId, newUser != null ? newUser.id : null)) {
            return true;
        }
        UnifiedNativeAd oldAd = oldPair.second;
        String oldHeadline = oldAd != null ? oldAd.getHeadline() : null;
        UnifiedNativeAd newAd = newPair.second;
        return Intrinsics.areEqual(oldHeadline, newAd != null ? newAd.getHeadline() : null);
    }

}
