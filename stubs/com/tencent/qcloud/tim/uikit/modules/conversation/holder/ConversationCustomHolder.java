// Stand-in for the TUIKit custom conversation row (TUIKit not available here): title and last
// message text in the conversation_custom_adapter layout.
package com.tencent.qcloud.tim.uikit.modules.conversation.holder;

import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public class ConversationCustomHolder extends ConversationBaseHolder {

    public ConversationCustomHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutViews(ConversationInfo conversation, int position) {
        TextView title = rootView.findViewById(R.id.conversation_title);
        TextView lastMsg = rootView.findViewById(R.id.conversation_last_msg);
        if (title != null) {
            title.setText(conversation.getTitle());
        }
        if (lastMsg != null) {
            Object extra = conversation.getLastMessage() != null ? conversation.getLastMessage().getExtra() : null;
            lastMsg.setText(extra != null ? extra.toString() : "");
        }
    }
}
