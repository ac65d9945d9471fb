// Stand-in for ChatKit (com.stfalcon:chatkit, not served): messages with date headers between days.
package com.stfalcon.chatkit.messages;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.MessageContentType;
import com.stfalcon.chatkit.utils.DateFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Items run newest first (the list draws them bottom up); each day's messages are followed by a
 * header with their date. The holders' layouts name their views as ChatKit's do: messageText,
 * messageTime, messageUserAvatar and image.
 */
public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER = 0, TEXT = 1, IMAGE = 2;

    private final String senderId;
    private final MessageHolders holders;
    private final ImageLoader imageLoader;
    private final List<MESSAGE> messages = new ArrayList<>();
    private final List<Object> items = new ArrayList<>();
    private final List<Integer> clickViewIds = new ArrayList<>();
    private final List<OnMessageViewClickListener<MESSAGE>> clickListeners = new ArrayList<>();
    private DateFormatter.Formatter dateHeadersFormatter;

    public MessagesListAdapter(String senderId, MessageHolders holders, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.holders = holders;
        this.imageLoader = imageLoader;
    }

    /** Adds older messages (newest first, or oldest first when reverse) above those shown. */
    public void addToEnd(List<MESSAGE> messages, boolean reverse) {
        List<MESSAGE> older = new ArrayList<>(messages);
        if (reverse) Collections.reverse(older);
        this.messages.addAll(older);
        // ChatKit inserts the new items and their headers with range notifications; this stub
        // rebuilds every item and refreshes the whole list.
        items.clear();
        for (int i = 0; i < this.messages.size(); i++) {
            MESSAGE message = this.messages.get(i);
            items.add(message);
            if (i + 1 == this.messages.size() || !sameDay(message.getCreatedAt(), this.messages.get(i + 1).getCreatedAt())) {
                items.add(message.getCreatedAt());
            }
        }
        notifyDataSetChanged();
    }

    public void clear() {
        messages.clear();
        items.clear();
        notifyDataSetChanged();
    }

    public void setDateHeadersFormatter(DateFormatter.Formatter dateHeadersFormatter) {
        this.dateHeadersFormatter = dateHeadersFormatter;
    }

    public void setOnMessageViewClickListener(int viewId, OnMessageViewClickListener<MESSAGE> listener) {
        clickViewIds.add(viewId);
        clickListeners.add(listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof Date) return HEADER;
        return item instanceof MessageContentType.Image && ((MessageContentType.Image) item).getImageUrl() != null ? IMAGE : TEXT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == HEADER) {
            TextView header = new TextView(parent.getContext());
            header.setGravity(android.view.Gravity.CENTER);
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view = header;
        } else {
            int layout = viewType == IMAGE ? holders.imageLayout : holders.textLayout;
            view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof Date) {
            Date date = (Date) item;
            ((TextView) holder.itemView).setText(dateHeadersFormatter != null ? dateHeadersFormatter.format(date) : date.toString());
            return;
        }
        MESSAGE message = (MESSAGE) item;
        View itemView = holder.itemView;
        TextView text = find(itemView, "messageText");
        if (text != null) text.setText(message.getText());
        TextView time = find(itemView, "messageTime");
        // ChatKit shows an HH:mm time here; this stub follows the device's 12- or 24-hour setting.
        if (time != null) time.setText(DateFormat.getTimeFormat(itemView.getContext()).format(message.getCreatedAt()));
        ImageView avatar = find(itemView, "messageUserAvatar");
        if (avatar != null) {
            boolean outgoing = message.getUser().getId().equals(senderId);
            avatar.setVisibility(outgoing ? View.GONE : View.VISIBLE);
            // ChatKit hides the avatar when its url is null or empty; this stub shows it and
            // passes that url to the loader anyway.
            if (!outgoing) imageLoader.loadImage(avatar, message.getUser().getAvatar(), null);
        }
        ImageView image = find(itemView, "image");
        if (image != null && message instanceof MessageContentType.Image) {
            imageLoader.loadImage(image, ((MessageContentType.Image) message).getImageUrl(), null);
        }
        for (int i = 0; i < clickViewIds.size(); i++) {
            View view = itemView.findViewById(clickViewIds.get(i));
            OnMessageViewClickListener<MESSAGE> listener = clickListeners.get(i);
            if (view != null) view.setOnClickListener(v -> listener.onMessageViewClick(v, message));
        }
    }

    private static <V extends View> V find(View itemView, String idName) {
        int id = itemView.getResources().getIdentifier(idName, "id", itemView.getContext().getPackageName());
        return id == 0 ? null : itemView.findViewById(id);
    }

    private static boolean sameDay(Date a, Date b) {
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        return day.format(a).equals(day.format(b));
    }

    public interface OnMessageViewClickListener<MESSAGE extends IMessage> {
        void onMessageViewClick(View view, MESSAGE message);
    }
}
