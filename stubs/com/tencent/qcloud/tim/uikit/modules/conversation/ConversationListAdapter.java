// Stand-in for the TUIKit conversation list adapter (TUIKit not available here): the row settings
// and the list from its provider; subclasses create and bind the rows.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.text.TextUtils;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationProvider;

import java.util.ArrayList;
import java.util.List;

public abstract class ConversationListAdapter extends IConversationAdapter {

    private List<ConversationInfo> dataSource = new ArrayList<>();
    private int topTextSize;
    private int bottomTextSize;
    private int dateTextSize;
    private int avatarRadius;
    private boolean unreadDot = true;

    @Override
    public void setDataProvider(IConversationProvider provider) {
        dataSource = provider.getDataSource();
        provider.attachAdapter(this);
        notifyDataSetChanged();
    }

    @Override
    public ConversationInfo getItem(int position) {
        return dataSource.get(position);
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    @Override
    public void addItem(int position, ConversationInfo item) {
        dataSource.add(position, item);
        notifyItemInserted(position);
    }

    @Override
    public void removeItem(int position) {
        dataSource.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void notifyDataSourceChanged(String conversationId) {
        for (int i = 0; i < dataSource.size(); i++) {
            if (TextUtils.equals(conversationId, dataSource.get(i).getConversationId())) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public void setItemTopTextSize(int size) {
        topTextSize = size;
    }

    @Override
    public int getItemTopTextSize() {
        return topTextSize;
    }

    @Override
    public void setItemBottomTextSize(int size) {
        bottomTextSize = size;
    }

    @Override
    public int getItemBottomTextSize() {
        return bottomTextSize;
    }

    @Override
    public void setItemDateTextSize(int size) {
        dateTextSize = size;
    }

    @Override
    public int getItemDateTextSize() {
        return dateTextSize;
    }

    @Override
    public void setItemAvatarRadius(int radius) {
        avatarRadius = radius;
    }

    @Override
    public int getItemAvatarRadius() {
        return avatarRadius;
    }

    @Override
    public void disableItemUnreadDot(boolean disable) {
        unreadDot = !disable;
    }

    @Override
    public boolean hasItemUnreadDot() {
        return unreadDot;
    }
}
