// Stand-in for the TUIKit chat input bar (TUIKit not available here): a text box, a gift button and
// a send button. Sent text goes to the message handler set by the chat layout.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class InputLayout extends LinearLayout {

    public interface ActionListener {
        void giftClick();
    }

    public interface MessageHandler {
        void sendMessage(MessageInfo message);
    }

    private final EditText input;
    private final ImageButton giftButton;
    private final List<Object> customActions = new ArrayList<>();
    private ActionListener actionListener;
    private MessageHandler messageHandler;
    private boolean audioInputDisabled;
    private boolean addBlack;
    private FragmentManager fragmentManager;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        input = new EditText(context);
        addView(input, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        giftButton = new ImageButton(context);
        giftButton.setImageResource(android.R.drawable.ic_menu_add);
        giftButton.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.giftClick();
            }
        });
        addView(giftButton);
        ImageButton send = new ImageButton(context);
        send.setImageResource(android.R.drawable.ic_menu_send);
        send.setOnClickListener(v -> send());
        addView(send);
    }

    private void send() {
        String text = input.getText().toString();
        if (TextUtils.isEmpty(text.trim()) || messageHandler == null) {
            return;
        }
        messageHandler.sendMessage(MessageInfoUtil.buildTextMessage(text));
        input.setText("");
    }

    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    public void setMessageHandler(MessageHandler handler) {
        messageHandler = handler;
    }

    /** The manager the bar's own panels (face, more) would be shown in. */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public View getGiftButton() {
        return giftButton;
    }

    /** Voice input is not offered by this stand-in; the wish is kept. */
    public void disableAudioInput(boolean disable) {
        audioInputDisabled = disable;
    }

    /** Whether the chat partner is on the user's blacklist. */
    public void setAddBlack(boolean black) {
        addBlack = black;
    }

    public boolean isAddBlack() {
        return addBlack;
    }

    public void clearCustomActionList() {
        customActions.clear();
    }
}
