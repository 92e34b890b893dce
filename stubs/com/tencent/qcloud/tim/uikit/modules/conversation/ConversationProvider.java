// Stand-in for the TUIKit conversation source (TUIKit not available here): the list the
// conversation manager keeps, told to the attached adapter when it changes.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationProvider;

import java.util.ArrayList;
import java.util.List;

public class ConversationProvider implements IConversationProvider {

    private final List<ConversationInfo> dataSource = new ArrayList<>();
    private IConversationAdapter adapter;

    @Override
    public List<ConversationInfo> getDataSource() {
        return dataSource;
    }

    @Override
    public void attachAdapter(IConversationAdapter adapter) {
        this.adapter = adapter;
    }

    void changed() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
