// Stand-in for the TUIKit message list adapter (TUIKit not available here). Each row shows the
// message text (own messages at the end, others' at the start on the list's left bubble); custom
// messages are drawn by the list's custom message drawer when one is set.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<MessageInfo> dataSource = new ArrayList<>();
    private MessageLayout layout;
    private MessageLayout.OnItemClickListener onItemClickListener;

    void attach(MessageLayout layout) {
        this.layout = layout;
    }

    /** Appends a page of messages; null means nothing more came. */
    public void addDataSource(List<MessageInfo> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        int start = dataSource.size();
        dataSource.addAll(messages);
        notifyItemRangeInserted(start, messages.size());
    }

    /** Replaces the list with messages. */
    public void setDataSource(List<MessageInfo> messages) {
        dataSource.clear();
        if (messages != null) {
            dataSource.addAll(messages);
        }
        notifyDataSetChanged();
    }

    public List<MessageInfo> getDataSource() {
        return dataSource;
    }

    public void setOnItemClickListener(MessageLayout.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // No header row is counted, so adapter positions equal indexes in dataSource; TUIKit's
        // adapter counts one extra loading header row above the messages.
        return dataSource.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One row type serves every message here; TUIKit's adapter builds a different holder for
        // each message type.
        return new Row(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final MessageInfo info = dataSource.get(position);
        Row row = (Row) holder;
        row.bind(info);
        IOnCustomMessageDrawListener drawer = layout != null ? layout.getOnCustomMessageDrawListener() : null;
        if (info.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM && drawer != null) {
            drawer.onDraw(row, info);
        }
        if (!info.isSelf() && layout != null && layout.getLeftBubble() != null) {
            row.text.setBackground(layout.getLeftBubble().getConstantState() != null
                    ? layout.getLeftBubble().getConstantState().newDrawable() : layout.getLeftBubble());
        }
        row.itemView.setOnClickListener(v -> {
            MessageLayout.OnItemClickListener listener = listener();
            if (listener != null) {
                listener.onMessageClick(v, holder.getAdapterPosition(), info);
            }
        });
        row.itemView.setOnLongClickListener(v -> {
            MessageLayout.OnItemClickListener listener = listener();
            if (listener != null) {
                listener.onMessageLongClick(v, holder.getAdapterPosition(), info);
            }
            return listener != null;
        });
    }

    private MessageLayout.OnItemClickListener listener() {
        if (onItemClickListener != null) {
            return onItemClickListener;
        }
        return layout != null ? layout.getOnItemClickListener() : null;
    }

    private static class Row extends RecyclerView.ViewHolder implements ICustomMessageViewGroup {
        final FrameLayout content;
        final TextView text;

        Row(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            content = new FrameLayout(context);
            text = new TextView(context);
            content.addView(text);
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void bind(MessageInfo info) {
            content.removeAllViews();
            content.addView(text);
            text.setBackground(null);
            text.setText(info.getExtra() != null ? info.getExtra().toString() : "");
            ((LinearLayout) itemView).setGravity(info.isSelf() ? Gravity.END : Gravity.START);
            itemView.setVisibility(View.VISIBLE);
        }

        @Override
        public void addMessageContentView(View view) {
            content.removeAllViews();
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            content.addView(view);
        }

        @Override
        public void visibilityMessageItemView(boolean visible) {
            ((LinearLayout) itemView).setGravity(visible ? Gravity.START : Gravity.CENTER_HORIZONTAL);
        }
    }
}
