/*
 * Adapts a list of ConversationInfo to the RecyclerView. Type 2 gets the library's custom holder;
 * every other type gets a ConversationCommonHolder2. Each holder receives this adapter, and in
 * layoutViews it reads back the avatar radius, text sizes and unread-dot flag stored here.
 * onBindViewHolder attaches long-click, delete and open handlers, and the delete and open handlers
 * share a 500 ms debounce. setDataProvider swaps in the provider's own list, so later adds and
 * removes on either side act on the same list.
 */
package com.jalnorex.tx_im.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationProvider;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class ConversationListAdapter2 extends ConversationListAdapter {

    /**
     * Both listeners are read when a row is bound or tapped, so a listener set later affects all
     * rows bound after that.
     */
    private ConversationListLayout2.OnItemClickListener itemClickListener;
    private ConversationListLayout2.OnItemLongClickListener itemLongClickListener;
    private int topTextSize;
    private int bottomTextSize;

    private int dateTextSize;
    private boolean unreadDotEnabled = true;
    /**
     * The default radius is 5 dp converted to pixels for the current screen density.
     */
    private int avatarRadius = ScreenUtil.getPxByDp(5);

    //防止item频繁点击
    private long lastItemClickTime;
    /**
     * These timestamps are kept apart from the open-tap timestamp, so a delete tap does not block
     * an open tap, or the reverse. They are shared by all rows.
     */
    private long lastDeleteClickTime;

    /**
     * setDataProvider replaces this with the provider's list, so it is the same list object the
     * provider holds.
     */
    private List<ConversationInfo> dataSource = new ArrayList<>();

    @Override
    public void addItem(int position, ConversationInfo item) {
        // The whole list is refreshed rather than notified as a single insertion.
        dataSource.add(position, item);
        notifyDataSetChanged();
    }

    @Override
    public void disableItemUnreadDot(boolean disable) {
        unreadDotEnabled = !disable;
    }

    @Override
    public ConversationInfo getItem(int position) {
        // Returns null only when the list is empty. Otherwise an out-of-range position throws from
        // List.get.
        return dataSource.size() == 0 ? null : dataSource.get(position);
    }

    @Override
    public int getItemAvatarRadius() {
        return avatarRadius;
    }

    @Override
    public int getItemBottomTextSize() {
        return bottomTextSize;
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    @Override
    public int getItemDateTextSize() {
        return dateTextSize;
    }

    @Override
    public int getItemTopTextSize() {
        return topTextSize;
    }

    @Override
    public int getItemViewType(int position) {
        if (dataSource != null) {
            // The conversation's own type is used as the view type, so that type decides which
            // holder onCreateViewHolder builds.
            return dataSource.get(position).getType();
        }
        return 1;
    }

    @Override
    public boolean hasItemUnreadDot() {
        return unreadDotEnabled;
    }

    @Override
    public void onBindViewHolder(final @NonNull RecyclerView.ViewHolder holder, final int position) {
        final ConversationInfo conversation = getItem(position);
        ConversationBaseHolder baseHolder = (ConversationBaseHolder) holder;
        if (getItemViewType(position) != 2) {//自定义会话不需要设置点击和长按
            if (itemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        itemLongClickListener.OnItemLongClick(v, position, conversation);
                        // Returning true consumes the long press, so it does not also count as a
                        // normal click.
                        return true;
                    }
                });
            }

            if (holder instanceof ConversationCommonHolder2) {
                ConversationCommonHolder2 holder2= ((ConversationCommonHolder2)holder);
                holder2.deleteText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            // Taps within 500 ms of the last accepted tap are dropped, and only
                            // accepted taps move the timestamp. For example, a tap at 1000 ms is
                            // accepted, one at 1300 ms is dropped, and one at 1600 ms is accepted.
                            if(System.currentTimeMillis() - lastDeleteClickTime < 500){
                                return;
                            }
                            lastDeleteClickTime = System.currentTimeMillis();
                            itemClickListener.onDeleteClick(v, position, conversation);
                        }
                    }
                });

                holder2.itemLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            if(System.currentTimeMillis() - lastItemClickTime < 500){
                                return;
                            }
                            lastItemClickTime = System.currentTimeMillis();
                            itemClickListener.onItemClick(v, position, conversation);
                        }
                    }
                });
            }

        }
        // layoutViews runs for every view type, including type 2, which gets no listeners above.
        baseHolder.layoutViews(conversation, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        // Rows are inflated with the application context from TUIKit rather than the parent's
        // context.
        LayoutInflater inflater = LayoutInflater.from(TUIKit.getAppContext());
        // Whichever holder is built is given this adapter, because layoutViews reads its display
        // settings through it.
        if (viewType == 2) {
            view = inflater.inflate(R.layout.conversation_custom_adapter, parent, false);
            holder = new ConversationCustomHolder(view);
        } else {
            view = inflater.inflate(com.tencent.qcloud.tim.demo.R.layout.conversation_adapter2, parent, false);
            holder = new ConversationCommonHolder2(view);
        }
        ((ConversationBaseHolder) holder).setAdapter(this);

        return holder;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Clearing the avatar background keeps a recycled common row from showing the previous
        // conversation's background before it is rebound.
        if (holder instanceof ConversationCommonHolder2) {
            (((ConversationCommonHolder2) holder).iconView).setBackground(null);
        }
    }

    @Override
    public void removeItem(int position) {
        dataSource.remove(position);
        // A full refresh follows the removal notice, so later rows are rebound and their captured
        // positions are updated.
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    @Override
    public void setDataProvider(IConversationProvider provider) {
        // The provider's list is used directly, not copied. Only ConversationProvider instances
        // get this adapter attached.
        dataSource = provider.getDataSource();
        if (provider instanceof ConversationProvider) {
            provider.attachAdapter(this);
        }
        notifyDataSetChanged();
    }

    @Override
    public void setItemAvatarRadius(int radius) {
        // This setter, like the size setters below, only stores the value, which takes effect the
        // next time each row is bound.
        avatarRadius = radius;
    }

    @Override
    public void setItemBottomTextSize(int size) {
        bottomTextSize = size;
    }

    @Override
    public void setItemDateTextSize(int size) {
        dateTextSize = size;
    }

    @Override
    public void setItemTopTextSize(int size) {
        topTextSize = size;
    }

    public void setOnItemClickListener(ConversationListLayout2.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(ConversationListLayout2.OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }


    @Override
    public void notifyDataSourceChanged(String groupID) {
        // The scan stops at the first conversation whose id matches groupID and refreshes only
        // that row. If none matches, nothing is notified.
        for (int i = 0; i < dataSource.size(); i++) {
            if (TextUtils.equals(groupID, dataSource.get(i).getConversationId())) {
                notifyItemChanged(i);
                return;
            }
        }
    }
}
