/*
 * Fills one row of the conversation list from a ConversationInfo: title, last-message preview,
 * time, unread badge, avatar and a sign marker. The adapter calls layoutViews on every bind and
 * reads its size, radius and unread-dot settings back through mAdapter, so this holder needs
 * setAdapter before its first bind. Rows are recycled, so each field is reset or set on every call
 * rather than only when data is present. For a last message with status 275, the holder writes a
 * notice into that message's extra, which the preview step below then renders.
 */
package com.jalnorex.tx_im.view;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.views.SwipeMenuLayout;

import java.text.MessageFormat;
import java.util.Date;

public class ConversationCommonHolder2 extends ConversationBaseHolder {

    public LinearLayout itemLeft;
    public ConversationIconView iconView;
    protected TextView titleText;
    protected TextView lastMsgText;
    protected TextView timeText;
    protected TextView unreadText;
    public TextView deleteText;
    protected SwipeMenuLayout swipeMenu;
    public View signImage;


    /**
     * The views are looked up once on rootView, which the base holder provides. They come from two
     * resource packages: the library layout ids plus the row-specific ids for delete, swipe and
     * sign.
     */
    public ConversationCommonHolder2(View itemView) {
        super(itemView);
        itemLeft = rootView.findViewById(R.id.item_left);
        iconView = rootView.findViewById(R.id.conversation_icon);
        titleText = rootView.findViewById(R.id.conversation_title);
        lastMsgText = rootView.findViewById(R.id.conversation_last_msg);
        timeText = rootView.findViewById(R.id.conversation_time);
        unreadText = rootView.findViewById(R.id.conversation_unread);
        deleteText = rootView.findViewById(com.tencent.qcloud.tim.demo.R.id.tv_delete);
        swipeMenu = rootView.findViewById(com.tencent.qcloud.tim.demo.R.id.swipe);
        signImage = rootView.findViewById(com.tencent.qcloud.tim.demo.R.id.image_sign);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void layoutViews(ConversationInfo conversation, int position) {

        MessageInfo lastMessage = conversation.getLastMessage();

        // The notice is stored through setExtra on the message object itself, so the preview block
        // below shows it instead of the previous extra text.
        if (lastMessage != null && lastMessage.getStatus() == 275) {
            //最后一条消息已撤回时，会话界面显示撤回提示
            String revokeStr;
            if (lastMessage.isSelf()) {
                revokeStr = iconView.getContext().getString(com.tencent.qcloud.tim.demo.R.string.withdraw_message_you);
            } else if (lastMessage.isGroup()) {
                // If the group name card is empty, the sender's user id is used instead. Either
                // value is passed through covert2HTMLString before the localized suffix is
                // appended.
                String nameCard = TextUtils.isEmpty(lastMessage.getGroupNameCard()) ? lastMessage.getFromUser() : lastMessage.getGroupNameCard();
                revokeStr = TUIKitConstants.covert2HTMLString(nameCard) + iconView.getContext().getString(com.tencent.qcloud.tim.demo.R.string.withdraw_message);
            } else {
                revokeStr = iconView.getContext().getString(com.tencent.qcloud.tim.demo.R.string.withdraw_message_other);
            }
            lastMessage.setExtra(revokeStr);
        }

        titleText.setText(conversation.getTitle());
        // Both fields are cleared first because a recycled holder would otherwise keep the preview
        // and time of the conversation it showed before.
        lastMsgText.setText("");
        timeText.setText("");
        if (lastMessage != null) {
            // An extra holding an empty string renders nothing, but still sets the preview text
            // colour.
            if (lastMessage.getExtra() != null) {
                if (!TextUtils.isEmpty(lastMessage.getExtra().toString())) {
                    FaceManager.handlerEmojiText(lastMsgText, lastMessage.getExtra().toString(), false);
                }
                lastMsgText.setTextColor(rootView.getResources().getColor(R.color.list_bottom_text_bg));
            }
            // A message time of 0 leaves the time empty. Otherwise the value is in seconds and is
            // scaled to milliseconds for Date, so 1700 becomes 1,700,000 ms.
            if (lastMessage.getMsgTime() != 0) {
                timeText.setText(DateTimeUtil.getTimeFormatText(new Date(lastMessage.getMsgTime() * 1000)));
            }
        }

        if (conversation.getUnRead() > 0) {
            unreadText.setVisibility(View.VISIBLE);
            // Counts above 99 are capped in the text: 150 shows "99+" and 7 shows "7".
            if (conversation.getUnRead() > 99) {
                unreadText.setText("99+");
            } else {
                unreadText.setText(MessageFormat.format("{0}", conversation.getUnRead()));
            }
        } else {
            unreadText.setVisibility(View.GONE);
        }
        iconView.setRadius(mAdapter.getItemAvatarRadius());
        // A configured size of 0 means none was set, so the size from the layout file is kept. The
        // same rule applies to the bottom and top text sizes below.
        if (mAdapter.getItemDateTextSize() != 0) {
            timeText.setTextSize(mAdapter.getItemDateTextSize());
        }

        if (mAdapter.getItemBottomTextSize() != 0) {
            lastMsgText.setTextSize(mAdapter.getItemBottomTextSize());
        }

        if (mAdapter.getItemTopTextSize() != 0) {
            titleText.setTextSize(mAdapter.getItemTopTextSize());
        }

        // This check runs after the unread-count block, so a disabled dot hides the badge even
        // when there are unread messages.
        if (!mAdapter.hasItemUnreadDot()) {
            unreadText.setVisibility(View.GONE);
        }

        // The sign is hidden by default on every bind and only turned back on in the type-3
        // branch, so recycled rows do not carry it over.
        signImage.setVisibility(View.GONE);

        // Conversations of type 3 cannot be swiped open, so their delete button cannot be reached
        // by swiping.
        if (conversation.getType() == 3) {
            swipeMenu.setSwipeEnable(false);
        } else {
            swipeMenu.setSwipeEnable(true);
        }

        if (conversation.getType() == 3) {
            if (conversation.getIconUrlList() != null) {
                iconView.setConversation(conversation);
            }
            // Both conditions are required: the id must pass CommonAppConfig.isSpecialUid and the
            // conversation id must equal "0".
            if (CommonAppConfig.isSpecialUid(conversation.getId()) && conversation.getConversationId().equals("0")) {
                signImage.setVisibility(View.VISIBLE);
            }
        } else {
            if (conversation.getIconUrlList() != null) {
                iconView.setConversation(conversation);
            }
        }

    }

}
