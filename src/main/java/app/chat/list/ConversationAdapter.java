/*
 * Displays a list of pairs that hold either a conversation or a native ad, using ListAdapter with
 * ConversationDiffCallback to work out updates. getItemViewType picks type 0 when the pair has a
 * conversation and 1 otherwise. onCreateViewHolder inflates the matching layout and holder.
 * onBindViewHolder hands the pair to the holder's bind and, for conversations, sets a click
 * listener that opens the chat. Both holder types share one abstract base, so binding needs no
 * type checks.
 */
package app.chat.list;

import app.util.ChatUtils;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.zero.zerodate.R;
import com.zero.zerodate.common.view.ClipOutlineImageView;

import app.util.ItemAdPair;
import app.model.Conversation;
import app.model.ChatMessage;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import androidx.recyclerview.widget.ListAdapter;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class ConversationAdapter extends ListAdapter {

    /**
     * Common base for both row types. bind receives the whole pair, and each subclass reads only
     * the half it displays.
     */
    public static abstract class ConversationHolder extends RecyclerView.ViewHolder {
        public abstract void bind(ItemAdPair<Conversation, UnifiedNativeAd> conversationPair);

        public ConversationHolder(View itemView) {
            super(itemView);
        }
    }

    public static final class ConversationItemHolder extends ConversationHolder {
        public final TextView badgeView;
        public final ClipOutlineImageView avatarView;
        public final TextView nameView;
        public final TextView messageTextView;
        public final TextView timeView;
        public final TextView staffBadge;

        /**
         * Views are looked up once here and reused on every bind, so these ids must exist in the
         * conversation row layout.
         */
        public ConversationItemHolder(View itemView) {
            super(itemView);
            this.badgeView = (TextView) itemView.findViewById(R.id.badge_view);
            this.avatarView = (ClipOutlineImageView) itemView.findViewById(R.id.avatar_view);
            this.nameView = (TextView) itemView.findViewById(R.id.name_view);
            this.messageTextView = (TextView) itemView.findViewById(R.id.message_text_view);
            this.timeView = (TextView) itemView.findViewById(R.id.time_view);
            this.staffBadge = (TextView) itemView.findViewById(R.id.staff_badge);
        }

        @Override
        public void bind(ItemAdPair<Conversation, UnifiedNativeAd> conversationPair) {
            Conversation conversation = conversationPair.first;
            // A pair without a conversation leaves the row's views untouched.
            if (conversation != null) {
                ClipOutlineImageView avatar = this.avatarView;
                Intrinsics.checkNotNullExpressionValue(avatar, "avatarView");
                // The other user's photo is loaded as a thumbnail, with a placeholder drawable
                // passed to the loader.
                ChatUtils.loadImage(avatar, ChatUtils.thumbnail(conversation.getOther().getProfilePhoto()), R.drawable.placeholder_user_35);
                TextView nameView = this.nameView;
                Intrinsics.checkNotNullExpressionValue(nameView, "nameView");
                nameView.setText(conversation.getOther().getName());
                TextView messageView = this.messageTextView;
                Intrinsics.checkNotNullExpressionValue(messageView, "messageTextView");
                ChatMessage previewMessage = conversation.getLastMessage();
                // With no last message, both the preview text and the time below are set to null.
                // This clears any text left over from a recycled row.
                messageView.setText(previewMessage != null ? previewMessage.getDescription() : null);
                TextView timeView = this.timeView;
                Intrinsics.checkNotNullExpressionValue(timeView, "timeView");
                ChatMessage lastMessage = conversation.getLastMessage();
                String timeText = null;
                if (lastMessage != null) {
                    Date date = new Date(lastMessage.getCreatedAt());
                    View view = this.itemView;
                    Intrinsics.checkNotNullExpressionValue(view, "itemView");
                    Context context = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                    timeText = ChatUtils.formatDate(date, context);
                }
                timeView.setText(timeText);
                // The unread badge is hidden at zero. Otherwise it shows the count as text, so 3
                // unread messages display "3". Both branches set visibility, so a recycled row
                // never keeps a stale badge.
                if (conversation.getUnreadMessageCount() == 0) {
                    TextView badge = this.badgeView;
                    Intrinsics.checkNotNullExpressionValue(badge, "badgeView");
                    ChatUtils.setGone(badge, true);
                } else {
                    TextView badge = this.badgeView;
                    Intrinsics.checkNotNullExpressionValue(badge, "badgeView");
                    ChatUtils.setGone(badge, false);
                    TextView countBadge = this.badgeView;
                    Intrinsics.checkNotNullExpressionValue(countBadge, "badgeView");
                    countBadge.setText(String.valueOf(conversation.getUnreadMessageCount()));
                }
                TextView staffBadge = this.staffBadge;
                Intrinsics.checkNotNullExpressionValue(staffBadge, "staffBadge");
                // The staff badge is gone unless the other user is the assistant, so it appears
                // only on the assistant's conversation.
                ChatUtils.setGone(staffBadge, !ChatUtils.isAssistant(conversation.getOther().getId()));
            }
        }
    }

    public static final class NativeAdHolder extends ConversationHolder {
        public final View adPlaceholder;
        public final TemplateView templateView;

        public NativeAdHolder(View itemView) {
            super(itemView);
            View templateView = itemView.findViewById(R.id.template_view);
            // A missing template or placeholder view fails here, at creation time, instead of
            // later during bind.
            Intrinsics.checkNotNullExpressionValue(templateView, "itemView.findViewById(R.id.template_view)");
            this.templateView = (TemplateView) templateView;
            View adPlaceholder = itemView.findViewById(R.id.ad_placeholder);
            Intrinsics.checkNotNullExpressionValue(adPlaceholder, "itemView.findViewById(R.id.ad_placeholder)");
            this.adPlaceholder = adPlaceholder;
        }

        @Override
        public void bind(ItemAdPair<Conversation, UnifiedNativeAd> conversationPair) {
            UnifiedNativeAd ad = conversationPair.second;
            // A pair with no ad leaves the row unchanged.
            if (ad != null) {
                // Without ad content only the placeholder is shown
                if (ad.getHeadline() == null) {
                    this.adPlaceholder.setVisibility(View.VISIBLE);
                    return;
                }
                // INVISIBLE, so the placeholder keeps its space in the layout while the ad
                // shows.
                this.adPlaceholder.setVisibility(View.INVISIBLE);
                this.templateView.setNativeAd(ad);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 means a conversation row and 1 an ad row. A pair with no conversation is always
        // treated as an ad row, even if its ad is null.
        return ((ItemAdPair) getItem(position)).first != null ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        }
        ConversationHolder holder;
        // viewType values come from getItemViewType, and any value other than 0 gets the ad
        // layout.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_view, parent, false);
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            holder = new ConversationItemHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_native_ads, parent, false);
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            holder = new NativeAdHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ConversationHolder conversationHolder = (ConversationHolder) viewHolder;
        // A null holder is rejected with an exception.
        if (conversationHolder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }
        ItemAdPair item = (ItemAdPair) getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "item");
        conversationHolder.bind(item);
        Conversation conversation = (Conversation) item.first;
        // Only conversation rows get a listener, and each bind replaces it with one that holds the
        // current conversation. Holders are recycled per view type, so an ad holder never receives
        // a listener from here.
        if (conversation != null) {
            conversationHolder.itemView.setOnClickListener(new ConversationClickListener(conversation));
        }
    }

    public ConversationAdapter() {
        // The diff callback decides which rows are kept, moved or rebound when a new list is
        // submitted.
        super(new ConversationDiffCallback());
    }
}
