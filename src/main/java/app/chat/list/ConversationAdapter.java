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

import app.nav.ViewIds;
import app.util.ItemAdPair;
import app.model.Conversation;
import app.model.ChatMessage;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import androidx.recyclerview.widget.ListAdapter;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each item pairs a conversation with an ad, and whether the conversation is present decides the
 * row kind.
 */
public final class ConversationAdapter extends ListAdapter {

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

        public ConversationItemHolder(View itemView) {
            super(itemView);
            this.badgeView = (TextView) itemView.findViewById(ViewIds.badge_view);
            this.avatarView = (ClipOutlineImageView) itemView.findViewById(ViewIds.avatar_view);
            this.nameView = (TextView) itemView.findViewById(ViewIds.name_view);
            this.messageTextView = (TextView) itemView.findViewById(ViewIds.message_text_view);
            this.timeView = (TextView) itemView.findViewById(ViewIds.time_view);
            this.staffBadge = (TextView) itemView.findViewById(ViewIds.staff_badge);
        }

        /**
         * Rows are recycled, so every field is set again on each bind. Setting null text when
         * there is no last message clears what an earlier conversation left.
         */
        @Override
        public void bind(ItemAdPair<Conversation, UnifiedNativeAd> conversationPair) {
            Conversation conversation = (Conversation) conversationPair.first;
            // Only items with a conversation reach this holder, because getItemViewType sends all
            // others to NativeAdHolder.
            if (conversation != null) {
                ClipOutlineImageView imageView = this.avatarView;
                Intrinsics.checkNotNullExpressionValue(imageView, "avatarView");
                ChatUtils.loadImage(imageView, ChatUtils.thumbnail(conversation.getOther().getProfilePhoto()), R.drawable.placeholder_user_35);
                TextView textView = this.nameView;
                Intrinsics.checkNotNullExpressionValue(textView, "nameView");
                textView.setText(conversation.getOther().getName());
                TextView textView2 = this.messageTextView;
                Intrinsics.checkNotNullExpressionValue(textView2, "messageTextView");
                ChatMessage lastMessage = conversation.getLastMessage();
                textView2.setText(lastMessage != null ? lastMessage.getDescription() : null);
                TextView textView3 = this.timeView;
                Intrinsics.checkNotNullExpressionValue(textView3, "timeView");
                ChatMessage lastMessage2 = conversation.getLastMessage();
                String str = null;
                if (lastMessage2 != null) {
                    Date date = new Date(lastMessage2.getCreatedAt());
                    View view = this.itemView;
                    Intrinsics.checkNotNullExpressionValue(view, "itemView");
                    Context context = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                    str = ChatUtils.formatDate(date, context);
                }
                textView3.setText(str);
                if (conversation.getUnreadMessageCount() == 0) {
                    TextView textView4 = this.badgeView;
                    Intrinsics.checkNotNullExpressionValue(textView4, "badgeView");
                    ChatUtils.setGone(textView4, true);
                } else {
                    TextView textView5 = this.badgeView;
                    Intrinsics.checkNotNullExpressionValue(textView5, "badgeView");
                    ChatUtils.setGone(textView5, false);
                    TextView textView6 = this.badgeView;
                    Intrinsics.checkNotNullExpressionValue(textView6, "badgeView");
                    // The count is shown as plain decimal text, so 12 unread gives "12".
                    textView6.setText(String.valueOf(conversation.getUnreadMessageCount()));
                }
                TextView textView7 = this.staffBadge;
                Intrinsics.checkNotNullExpressionValue(textView7, "staffBadge");
                ChatUtils.setGone(textView7, !ChatUtils.isAssistant(conversation.getOther().getId()));
            }
        }
    }

    public static final class NativeAdHolder extends ConversationHolder {
        public final View adPlaceholder;
        public final TemplateView templateView;

        public NativeAdHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.template_view);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.template_view)");
            this.templateView = (TemplateView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.ad_placeholder);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.ad_placeholder)");
            this.adPlaceholder = findViewById2;
        }

        @Override
        public void bind(ItemAdPair<Conversation, UnifiedNativeAd> conversationPair) {
            UnifiedNativeAd bannerAds = (UnifiedNativeAd) conversationPair.second;
            if (bannerAds != null) {
                // Without ad content only the placeholder is shown
                if (bannerAds.getHeadline() == null) {
                    this.adPlaceholder.setVisibility(0);
                    return;
                }
                // 4 is INVISIBLE, so the placeholder keeps its space in the layout while the ad
                // shows. The 0 above is VISIBLE.
                this.adPlaceholder.setVisibility(4);
                this.templateView.setNativeAd(bannerAds);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks a conversation row and 1 an ad row. onCreateViewHolder maps every type but
        // 0 to the ad layout.
        return ((ItemAdPair) getItem(position)).first != null ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        }
        ConversationHolder holder;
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
        if (conversationHolder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }
        ItemAdPair item = (ItemAdPair) getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "item");
        conversationHolder.bind(item);
        // Only conversation rows get a click listener. It is replaced on every bind, so a recycled
        // row opens the conversation it now shows.
        Conversation conversation = (Conversation) item.first;
        if (conversation != null) {
            conversationHolder.itemView.setOnClickListener(new ConversationClickListener(conversation));
        }
    }

    public ConversationAdapter() {
        // Item changes are compared by ConversationDiffCallback.
        super(new ConversationDiffCallback());
    }
}
