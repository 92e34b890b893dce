// Stand-in for the TUIKit conversation source (TUIKit not available here).
package com.tencent.qcloud.tim.uikit.modules.conversation.interfaces;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.List;

public interface IConversationProvider {
    List<ConversationInfo> getDataSource();

    void attachAdapter(IConversationAdapter adapter);
}
