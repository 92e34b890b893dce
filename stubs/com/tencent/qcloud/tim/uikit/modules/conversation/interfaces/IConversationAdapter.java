// Stand-in for the TUIKit conversation list adapter contract (TUIKit not available here).
package com.tencent.qcloud.tim.uikit.modules.conversation.interfaces;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public abstract class IConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract void setDataProvider(IConversationProvider provider);

    public abstract ConversationInfo getItem(int position);

    public abstract void addItem(int position, ConversationInfo item);

    public abstract void removeItem(int position);

    public abstract void notifyDataSourceChanged(String conversationId);

    public abstract void setItemTopTextSize(int size);

    public abstract int getItemTopTextSize();

    public abstract void setItemBottomTextSize(int size);

    public abstract int getItemBottomTextSize();

    public abstract void setItemDateTextSize(int size);

    public abstract int getItemDateTextSize();

    public abstract void setItemAvatarRadius(int radius);

    public abstract int getItemAvatarRadius();

    public abstract void disableItemUnreadDot(boolean disable);

    public abstract boolean hasItemUnreadDot();
}
