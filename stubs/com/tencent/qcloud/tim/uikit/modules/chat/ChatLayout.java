// Stand-in for the TUIKit chat screen (TUIKit not available here): the app's chat_layout (title bar,
// message list, input bar, gift receiver icon) on top of AbsChatLayout.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;

public class ChatLayout extends AbsChatLayout {

    private View titleBar;
    private MessageLayout messageLayout;
    private InputLayout inputLayout;
    private View giftViewReceiver;

    public ChatLayout(Context context) {
        super(context);
        init();
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.chat_layout, this);
        titleBar = findViewById(R.id.chat_title_bar);
        messageLayout = findViewById(R.id.chat_message_layout);
        inputLayout = findViewById(R.id.chat_input_layout);
        giftViewReceiver = findViewById(R.id.iv_gift_receiver);
    }

    @Override
    public InputLayout getInputLayout() {
        return inputLayout;
    }

    @Override
    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T getTitleBar() {
        return (T) titleBar;
    }

    /** The input bar's gift button. */
    public View getSendGift() {
        return inputLayout.getGiftButton();
    }

    public View getGiftViewReceiver() {
        return giftViewReceiver;
    }
}
