package com.jalnorex.tx_im.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.jalnorex.common.bean.CustomGiftBean;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * Draws the app's own chat messages inside a Tencent-IM chat. A custom message is told apart by its
 * extension: "Gift" and "NewMoment" are drawn here, any other (such as "ProfileCard") is handed to
 * the host, which draws it.
 */
public class ChatLayoutHelper {
    private final Context context;
    private ChatCustomActionListener customActionListener;

    public ChatLayoutHelper(Context context) {
        this.context = context;
    }

    /**
     * The host of a chat that draws the custom messages this helper does not. Hosts implement one
     * of the two names.
     */
    public interface ChatCustomActionListener {
        default void onCustomAction(ICustomMessageViewGroup group, String action) {
            onCustomMessageAction(group, action);
        }

        default void onCustomMessageAction(ICustomMessageViewGroup group, String action) {
        }
    }

    public void setCustomActionListener(ChatCustomActionListener listener) {
        this.customActionListener = listener;
    }

    public void setChatLayout(ChatLayout chatLayout) {
        chatLayout.getMessageLayout().setOnCustomMessageDrawListener(new IOnCustomMessageDrawListener() {
            @Override
            public void onDraw(ICustomMessageViewGroup parent, MessageInfo info) {
                drawCustomMessage(parent, info);
            }
        });
    }

    private void drawCustomMessage(ICustomMessageViewGroup parent, MessageInfo info) {
        if (info == null || info.getTimMessage() == null) {
            return;
        }
        V2TIMCustomElem elem = info.getTimMessage().getCustomElem();
        if (elem == null || elem.getExtension() == null) {
            return;
        }
        String extension = new String(elem.getExtension());
        String data = elem.getData() == null ? "" : new String(elem.getData());
        if ("Gift".equals(extension)) {
            CustomMessageRenderer.addCustomGift(parent, new Gson().fromJson(data, CustomGiftBean.class));
        } else if ("NewMoment".equals(extension)) {
            CustomMessageRenderer.addChatDynamic(context, parent, data);
        } else if (customActionListener != null) {
            customActionListener.onCustomAction(parent, extension);
        }
    }
}
