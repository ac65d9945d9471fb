// Stand-in for ChatKit (com.stfalcon:chatkit, not served): a text field with a send button.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class MessageInput extends LinearLayout {
    private final EditText messageInput;
    private final ImageButton messageSendButton;
    private InputListener inputListener;

    /**
     * Unlike ChatKit, which reads styling from attrs and disables send while the field is empty,
     * this stub ignores attrs and leaves send enabled.
     */
    public MessageInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        messageInput = new EditText(context);
        messageSendButton = new ImageButton(context);
        messageSendButton.setImageResource(android.R.drawable.ic_menu_send);
        addView(messageInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(messageSendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Empty input is not sent; accepted input clears the field.
        messageSendButton.setOnClickListener(v -> {
            CharSequence input = messageInput.getText();
            if (input.length() > 0 && inputListener != null && inputListener.onSubmit(input)) {
                messageInput.setText("");
            }
        });
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    public EditText getInputEditText() {
        return messageInput;
    }

    public ImageButton getButton() {
        return messageSendButton;
    }

    public interface InputListener {
        boolean onSubmit(CharSequence input);
    }
}
