/*
 * Shows a RecyclerView list of ItemAdPair rows, each pairing a BasicUserViewModel with a
 * UnifiedNativeAd. getItemViewType picks the row type and onCreateViewHolder inflates the matching
 * holder. onBindViewHolder binds the pair and attaches an ItemClickListener, which reports taps to
 * the shared clickListener. New lists are diffed by ListAdapter with UserDiffCallback, so the row
 * matching follows its id, flag and headline rules.
 */
package app.user.list;

import app.util.ChatUtils;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.model.BasicUserViewModel;
import app.chat.model.LocationViewModel;
import app.util.ItemAdPair;
import app.util.StringHelper;

import com.google.android.ads.nativetemplates.TemplateView;
import com.zero.zerodate.R;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import androidx.recyclerview.widget.ListAdapter;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter over ItemAdPair rows. View type 0 is a user row and 1 is an ad row, picked by whether first
 * is set.
 */
public final class UserListAdapter extends ListAdapter {
    /**
     * Null means taps are ignored. ItemClickListener reads this field at click time, so assigning
     * it later also affects rows already bound.
     */
    public UserClickListener clickListener;

    public UserListAdapter() {
        // When a new list is submitted, ListAdapter diffs it against the old one with
        // UserDiffCallback.
        super(new UserDiffCallback());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }
        // Every holder made by onCreateViewHolder is a UserViewHolder subclass, so this cast holds
        // and bind dispatches to the user or ad version.
        UserListAdapter.UserViewHolder userViewHolder = (UserListAdapter.UserViewHolder) holder;
        ItemAdPair<BasicUserViewModel, UnifiedNativeAd> item = (ItemAdPair)this.getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "item");
        userViewHolder.bind(item);
        // Each bind sets a new listener, replacing the one left by whatever item this recycled
        // view showed before.
        userViewHolder.itemView.setOnClickListener(new ItemClickListener(this, item));
    }

    /**
     * Any view type other than 0 gets the ad layout. This matches getItemViewType(), which only returns 0 or 1.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        }
        UserViewHolder holder;
        if (viewType == 0) {
            // item_user_view supplies the views that UserItemViewHolder looks up; a missing id
            // shows up as a NullPointerException at bind time.
            View itemView = StringHelper.inflate(parent, R.layout.item_user_view, parent,false);
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            holder = new UserListAdapter.UserItemViewHolder(itemView);
        } else {
            View itemView = StringHelper.inflate(parent,R.layout.item_user_native_ads, parent,false);
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            // The ad holder checks its two ids in its constructor, so a layout without them fails
            // as soon as the holder is created.
            holder = new UserListAdapter.UserNativeAdViewHolder(itemView);
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 when the pair holds a user, otherwise 1; for example, a pair with only an ad
        // gives 1 and the ad layout.
        ItemAdPair item = (ItemAdPair) this.getItem(position);
        return item.first != null ? 0 : 1;
    }

    /**
     * Common base so onBindViewHolder can bind a row without knowing its type.
     */
    public abstract static class UserViewHolder extends RecyclerView.ViewHolder {
        public UserViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(ItemAdPair<BasicUserViewModel, UnifiedNativeAd> item);
    }

    /**
     * Ad row. It shows the placeholder until the ad's getHeadline() value is present.
     */
    public static final class UserNativeAdViewHolder extends UserListAdapter.UserViewHolder {
        public final TemplateView templateView;
        public final View adPlaceholder;

        @Override
        public void bind(ItemAdPair<BasicUserViewModel, UnifiedNativeAd> item) {

            UnifiedNativeAd ad = item.second;
            // A pair without an ad leaves the holder untouched, so a recycled view keeps whatever
            // it showed before.
            if (ad != null) {
                // While getHeadline() is null the ad is not handed to the TemplateView; once it is
                // set, setNativeAd fills the template.
                if (ad.getHeadline() == null) {
                    // View.INVISIBLE hides the placeholder but
                    // keeps its space.
                    this.adPlaceholder.setVisibility(View.VISIBLE);
                } else {
                    this.adPlaceholder.setVisibility(View.INVISIBLE);
                    this.templateView.setNativeAd(ad);
                }
            }


        }

        public UserNativeAdViewHolder(View itemView) {
            super(itemView);

            // Each lookup is checked at once, so a layout missing template_view or ad_placeholder
            // throws here.
            View view = itemView.findViewById(R.id.template_view);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.template_view)");
            this.templateView = (TemplateView)view;
            view = itemView.findViewById(R.id.ad_placeholder);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.ad_placeholder)");
            this.adPlaceholder = view;
        }
    }

    public static final class UserItemViewHolder extends UserListAdapter.UserViewHolder {
        /**
         * These views are found once in the constructor without checks; bind checks each one
         * before using it.
         */
        public final ImageView avatarView;
        public final EmojiAppCompatTextView nameView;
        public final TextView lastActiveView;
        public final TextView locationView;
        public final View unreadBadge;
        public final TextView qualifiedBadge;
        public final TextView verifiedBadge;
        public final TextView staffBadge;

        @Override
        public void bind(ItemAdPair<BasicUserViewModel, UnifiedNativeAd> item) {
            BasicUserViewModel user = item.first;
            // A pair with no user leaves this row untouched.
            if (user != null) {
                ImageView imageView = this.avatarView;
                Intrinsics.checkNotNullExpressionValue(imageView, "imageView");
                String profilePhoto = user.profilePhoto;
                // profilePhoto must be non-null; a null value ends bind with a
                // NullPointerException.
                if (profilePhoto == null) {
                    Intrinsics.checkNotNullParameter(null, "$this$thumb400Path");
                    throw null;
                }

                // The photo path and "thumb_400_" go to ChatUtils.thumbnail, and
                // ChatUtils.loadImage puts the result into the avatar together with
                // R.drawable.placeholder_user_300.
                ChatUtils.loadImage(imageView, ChatUtils.thumbnail(profilePhoto, "thumb_400_"), R.drawable.placeholder_user_300);
                TextView textView = this.nameView;
                Intrinsics.checkNotNullExpressionValue(textView, "nameView");
                Context context = itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                String name;
                // One exact stored name is replaced by the localized R.string.assistant text; any
                // other name is shown as stored.
                if (Intrinsics.areEqual(user.name, "小助手")) {
                     name = context.getString(R.string.assistant);
                } else {
                     name = user.name;
                }

                Intrinsics.checkNotNullExpressionValue(name, "if (name == \"小助手\") {\n   …           name\n        }");
                // Name and age fill the name_age format. The age comes from ChatUtils.age on new
                // Date(birthday), which reads birthday as milliseconds since the epoch.
                String text = context.getString(R.string.name_age, name, String.valueOf(ChatUtils.age(new Date(user.birthday))));
                Intrinsics.checkNotNullExpressionValue(text, "context.getString(R.stri…hday.date.age.toString())");
                textView.setText(text);
                textView = this.lastActiveView;
                Intrinsics.checkNotNullExpressionValue(textView, "lastActiveView");
                context = itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                Long lastActive = user.lastActive;
                // Without lastActive the line is set to empty text instead of the formatted
                // last_active_time string.
                if (lastActive != null) {
                    long time = lastActive.longValue();
                    text = context.getString(R.string.last_active_time, ChatUtils.lastActiveText(new Date(time), context));
                    Intrinsics.checkNotNullExpressionValue(text, "context.getString(R.stri…last_active_time, string)");
                } else {
                     text = "";
                }

                textView.setText(text);
                LocationViewModel location = user.location;
                if (location != null) {
                    TextView locationText = this.locationView;
                    Intrinsics.checkNotNullExpressionValue(locationText, "locationView");
                    // The location text is location.toString(); the view is gone only when
                    // location is null.
                    locationText.setText(location.toString());
                    locationText = this.locationView;
                    Intrinsics.checkNotNullExpressionValue(locationText, "locationView");
                    // Each ChatUtils.setGone call below passes the negated condition, matching this pairing:
                    // false when there is content to show, true when there is none.
                    ChatUtils.setGone(locationText,false);


                } else {
                    TextView locationText = this.locationView;
                    Intrinsics.checkNotNullExpressionValue(locationText, "locationView");
                    ChatUtils.setGone(locationText,true);
                }

                // Each badge is gone unless its condition holds. The staff badge uses
                // ChatUtils.isAssistant on the user id rather than a stored flag. UserDiffCallback
                // compares qualifiedProfile, verified and showUnreadBadge, so a change in any of
                // them counts as changed content.
                TextView badge = this.qualifiedBadge;
                Intrinsics.checkNotNullExpressionValue(badge, "qualifiedBadge");
                ChatUtils.setGone(badge,!(user.qualifiedProfile));

                badge = this.staffBadge;
                Intrinsics.checkNotNullExpressionValue(badge, "staffBadge");
                ChatUtils.setGone(badge,!(ChatUtils.isAssistant(user.id)));

                badge = this.verifiedBadge;
                Intrinsics.checkNotNullExpressionValue(badge, "verifiedBadge");
                ChatUtils.setGone(badge,!(user.verified));
                View unread = this.unreadBadge;
                Intrinsics.checkNotNullExpressionValue(unread, "unreadBadge");
                ChatUtils.setGone(unread,!(user.showUnreadBadge));
            }
        }

        /**
         * findViewById results are stored without checks; bind checks each one before using it.
         */
        public UserItemViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.image_view);
            nameView = itemView.findViewById(R.id.name_view);
            lastActiveView = itemView.findViewById(R.id.last_active_view);
            locationView = itemView.findViewById(R.id.location_view);
            unreadBadge = itemView.findViewById(R.id.unread_badge);
            qualifiedBadge = itemView.findViewById(R.id.qualified_badge);
            verifiedBadge = itemView.findViewById(R.id.verified_badge);
            staffBadge = itemView.findViewById(R.id.staff_badge);
        }

    }
}
