/*
 * Renders the chat list of a live room, with an optional extra enter-room row after the last
 * message. Messages live in an internal list. Each message's getType() is its view type, and
 * onCreateViewHolder maps it to one of five holder kinds. setEnterRoom adds the trailing row, and
 * a main-looper handler removes it five seconds later by clearing enterRoomBean. Taps go through
 * two shared listeners that read the bean from the view tag and pass it to chatListener. The
 * scroll methods use recyclerView and layoutManager, which are only set in
 * onAttachedToRecyclerView, so the adapter must be attached before they are called.
 */
package com.jalnorex.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.bean.AccostBean;
import com.jalnorex.common.interfaces.ItemActionListener;
import com.jalnorex.common.utils.LiveChatSpans;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.LiveEnterRoomBean;
import com.jalnorex.live.custom.LiveChatView2;
import com.jalnorex.live.utils.LiveChatRenderer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LiveChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static {
        DensityUtils.dp2px(58);
    }

    /**
     * The enter-room row uses its own layout resource id as its view type, and onCreateViewHolder
     * checks for it before any bean type code.
     */
    private static final int VIEW_TYPE_SIMPLE_ENTER_ROOM = R.layout.item_live_simple_enter_room;

    /**
     * This list is owned by the adapter and is never replaced; setMessages copies into it rather
     * than keeping the caller's list.
     */
    private final List<AccostBean.LiveChatBean> messages;
    /**
     * Both fields stay null until the adapter is attached to a RecyclerView.
     */
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private final LayoutInflater inflater;
    private ItemActionListener<AccostBean.LiveChatBean> chatListener;
    /**
     * While non-null, getItemCount adds one row at index messages.size() that shows this bean.
     */
    private LiveEnterRoomBean enterRoomBean;

    private final Context context;
    private final ChatHandler handler;
    /**
     * One listener instance is shared by all holders; each row stores its bean in the view tag so
     * the listener can find it.
     */
    private final View.OnClickListener itemClickListener;
    private final View.OnLongClickListener itemLongClickListener;

    public LiveChatAdapter(Context context) {
        DensityUtils.dp2px(1);
        DensityUtils.dp2px(2);
        DensityUtils.dp2px(4);
        DensityUtils.dp2px(5);
        DensityUtils.dp2px(10);
        this.context = context;
        messages = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        handler = new ChatHandler(this);
        this.itemClickListener = v -> onItemClick(v);
        this.itemLongClickListener = v -> onItemLongClick(v);
    }

    private void onItemClick(View v) {
        Object tag = v.getTag();
        if (tag == null) return;
        AccostBean.LiveChatBean bean = (AccostBean.LiveChatBean) tag;
        // Beans of type 1 are not passed on, and the listener is always given 0 as the position.
        if (bean.getType() != 1 && chatListener != null) {
            chatListener.onItemClick(bean, 0);
        }
    }

    private boolean onItemLongClick(View v) {
        Object tag = v.getTag();
        // Returning true consumes the long press even when there is no tag, so no click follows
        // it.
        if (tag == null) return true;
        AccostBean.LiveChatBean bean = (AccostBean.LiveChatBean) tag;
        if (bean.getType() != 1 && chatListener != null) {
            chatListener.onItemLongClick(bean, 0);
        }
        return true;
    }

    @Override
    public int getItemCount() {
        // For example, 3 messages plus an enter-room bean give 4 rows, and the enter-room row is
        // index 3.
        return enterRoomBean != null ? messages.size() + 1 : messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or past the end of the message list is the enter-room row; every other
        // position takes its type from its bean.
        if (enterRoomBean != null && position >= messages.size()) {
            return VIEW_TYPE_SIMPLE_ENTER_ROOM;
        }
        return messages.get(position).getType();
    }

    public void clearMessages() {
        if (messages != null) {
            messages.clear();
        }
        // enterRoomBean is not cleared here, so an active enter-room row stays in the list until
        // its timer runs out.
        notifyDataSetChanged();
    }

    public void setEnterRoom(LiveEnterRoomBean enterRoomBean, boolean animation) {
        // The bean is accepted only if it has a user bean and a chat bean with a nickname;
        // otherwise the call does nothing and the current row stays as it was.
        if (enterRoomBean != null
                && enterRoomBean.getUserBean() != null
                && enterRoomBean.getLiveChatBean() != null
                && enterRoomBean.getLiveChatBean().getUserNiceName() != null) {
            this.enterRoomBean = enterRoomBean;
            // Dropping the pending message restarts the five-second timer. For example, a second
            // entry at 3 s keeps the row until 8 s.
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 5000);

            notifyDataSetChanged();

            if (animation) {
                // messages.size() is the index of the enter-room row, so the scroll lands on it.
                recyclerView.smoothScrollToPosition(messages.size());
            }
        }
    }

    public int getMessageCount() {
        return this.messages.size();
    }

    public boolean hasEnterRoom() {
        return enterRoomBean != null;
    }

    public synchronized void addMessage(AccostBean.LiveChatBean bean, boolean animation) {
        if (bean == null) return;
        int position = messages.size();
        messages.add(bean);
        // The new row is always inserted at the end of the messages, which places it before any
        // enter-room row.
        notifyItemInserted(position);

        if (animation) {
            // If the last fully visible row was the previous final message, the list is already at
            // the bottom and jumps at once; otherwise it scrolls smoothly. For example, with new
            // index 10 and row 9 fully visible, scrollToPosition(10) is called.
            if (layoutManager.findLastCompletelyVisibleItemPosition() != position - 1) {
                recyclerView.smoothScrollToPosition(position);
            } else {
                recyclerView.scrollToPosition(position);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The cast means the RecyclerView must use a LinearLayoutManager, or a ClassCastException
        // is thrown here.
        this.layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class decides which data it binds. The enter-room holder takes the field,
        // not the list, because its position is past the end of messages.
        if (holder instanceof TextMessageViewHolder) {
            ((TextMessageViewHolder) holder).bind(messages.get(position));
        } else if (holder instanceof ChatViewHolder) {
            ((ChatViewHolder) holder).bind(messages.get(position));
        } else if (holder instanceof EnterRoomViewHolder) {
            ((EnterRoomViewHolder) holder).bind(this.enterRoomBean);
        } else if (holder instanceof GuideViewHolder) {
            ((GuideViewHolder) holder).bind(messages.get(position));
        } else if (holder instanceof PokeViewHolder) {
            ((PokeViewHolder) holder).bind(messages.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The type codes in the next condition all share the leading-margin layout, 9 uses the
        // hint layout, 12 uses the poke layout, and any other code falls through to the plain text
        // layout.
        if (viewType == VIEW_TYPE_SIMPLE_ENTER_ROOM) {
            return new EnterRoomViewHolder(inflater.inflate(R.layout.item_live_simple_enter_room, parent, false));
        } else if (viewType == 6
                || viewType == 7
                || viewType == 8
                || viewType == 2
                || viewType == 5
                || viewType == 10
                || viewType == 11
                || viewType == 13
                || viewType == 14
                || viewType == 15
                || viewType == 16
                || viewType == 1) {
            return new ChatViewHolder(inflater.inflate(R.layout.item_live_chatbean_leading_margin, parent, false));
        } else if (viewType == 9) {
            return new GuideViewHolder(inflater.inflate(R.layout.item_live_chatbean_hint, parent, false));
        } else if (viewType == 12) {
            return new PokeViewHolder(inflater.inflate(R.layout.item_live_chatbean_poke, parent, false));
        }
        return new TextMessageViewHolder(inflater.inflate(R.layout.item_live_chat, parent, false));
    }

    public void scrollToBottom() {
        // This scrolls to the last message, not to an enter-room row after it.
        if (messages.size() > 0) {
            recyclerView.smoothScrollToPosition(messages.size() - 1);
        }
    }

    public void setMessages(List<AccostBean.LiveChatBean> messages) {
        // A null or empty list is ignored, and the current messages are kept.
        if (messages == null || messages.size() == 0) return;
        // pos is read from the incoming list, and it matches the new size once the internal list
        // is replaced.
        int pos = messages.size();
        this.messages.clear();
        this.messages.addAll(messages);
        notifyDataSetChanged();

        // This compares against the new last index. If that row is already fully visible the list
        // jumps; otherwise it scrolls smoothly.
        if (layoutManager.findLastCompletelyVisibleItemPosition() != pos - 1) {
            recyclerView.smoothScrollToPosition(pos - 1);
        } else {
            recyclerView.scrollToPosition(pos - 1);
        }
    }

    public void setChatListener(ItemActionListener<AccostBean.LiveChatBean> chatListener) {
        this.chatListener = chatListener;
    }

    class TextMessageViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public TextMessageViewHolder(View itemView) {
            super(itemView);
            // The plain text layout's root view must itself be a TextView for this cast.
            textView = (TextView) itemView;
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(AccostBean.LiveChatBean bean) {
            itemView.setTag(bean);
            // Type 1 shows the raw content, with colour and background chosen by the guide flag.
            // All other types are styled through LiveChatSpans, with types 3 and 4 in grey and the
            // rest in white.
            if (bean.getType() == 1) {
                textView.setText(bean.getContent());
                if (bean.isGuideSystem()) {
                    textView.setTextColor(Color.WHITE);
                    textView.setBackgroundResource(R.drawable.bg_live_caht_item_2);
                } else {
                    textView.setTextColor(Color.parseColor("#FFE974"));
                    textView.setBackgroundResource(R.drawable.bg_live_chat_item);
                }

            } else {
                if (bean.getType() == 3 || bean.getType() == 4) {
                    textView.setTextColor(0xFFC8C8C8);
                } else {
                    textView.setTextColor(Color.WHITE);
                }
                LiveChatSpans.setLiveChatText(context, textView, bean);
            }
        }
    }

    class PokeViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        /**
         * No click listener is set, so poke rows ignore taps.
         */
        public PokeViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_msg);
        }

        void bind(AccostBean.LiveChatBean bean) {
            LiveChatRenderer.renderWithIndent(textView, bean, 0);
        }
    }

    class GuideViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView iconView;

        public GuideViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_guidence_title);
            iconView = itemView.findViewById(R.id.item_guidence_iv);
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(AccostBean.LiveChatBean bean) {
            itemView.setTag(bean);
            // Guidance types 1 to 4 each set a matching icon and title; any other value changes
            // neither view.
            if (bean.getGuidenceType() == 1) {
                iconView.setImageResource(R.mipmap.icon_live_chat_guid_say_hi);
                titleView.setText(StringResources.getString(R.string.live_chat_guid_say_hi));

            } else if (bean.getGuidenceType() == 2) {
                iconView.setImageResource(R.mipmap.icon_live_chat_guid_share);
                titleView.setText(StringResources.getString(R.string.live_chat_guid_share));

            } else if (bean.getGuidenceType() == 3) {
                iconView.setImageResource(R.mipmap.icon_live_chat_guid_follow);
                titleView.setText(StringResources.getString(R.string.live_chat_guid_follow));

            } else if (bean.getGuidenceType() == 4) {
                iconView.setImageResource(R.mipmap.icon_live_chat_guid_send_gift);
                titleView.setText(StringResources.getString(R.string.live_chat_guid_send_gift));
            }
        }
    }

    class EnterRoomViewHolder extends RecyclerView.ViewHolder {
        LiveChatView2 liveChatView;

        /**
         * Enter-room rows get no click listener.
         */
        public EnterRoomViewHolder(@NonNull View itemView) {
            super(itemView);
            liveChatView = itemView.findViewById(R.id.chat_root_view);
        }

        void bind(LiveEnterRoomBean bean) {
            // A null bean leaves the view unbound.
            if (bean != null) {
                liveChatView.setLiveChat(bean.getLiveChatBean());
            }
        }
    }

    class ChatViewHolder extends RecyclerView.ViewHolder {
        private final LiveChatView2 liveChatView;

        public ChatViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(itemClickListener);
            itemView.setOnLongClickListener(itemLongClickListener);
            this.liveChatView = itemView.findViewById(R.id.chat_view);
        }

        void bind(AccostBean.LiveChatBean bean) {
            itemView.setTag(bean);
            liveChatView.setLiveChat(bean);
        }
    }


    /**
     * The class is static and holds only a weak reference, so pending messages do not keep the
     * adapter alive. Using the main looper runs handleMessage on the UI thread.
     */
    private static class ChatHandler extends Handler {
        private final WeakReference<LiveChatAdapter> adapterRef;

        ChatHandler(LiveChatAdapter adapter) {
            super(Looper.getMainLooper());
            adapterRef = new WeakReference<>(adapter);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            LiveChatAdapter adapter = adapterRef.get();
            if (adapter != null) {
                // Clearing the bean lowers getItemCount by one, which removes the enter-room row
                // on the next refresh.
                adapter.enterRoomBean = null;
                adapter.notifyDataSetChanged();
            }
        }
    }
}
