// Stand-in for the RongCloud IMKit conversation list adapter (IM kit not available here): header
// views first, then one row per conversation (title, summary, date, unread count) drawn with the
// app's rc_conversationlist_item layout. Clicks go to IMCenter's list behavior listener.
package io.rong.imkit.conversationlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.IMCenter;
import io.rong.imkit.R;
import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imkit.widget.adapter.ViewHolder;

public class ConversationListAdapter extends RecyclerView.Adapter<ViewHolder> {

    private static final int TYPE_ITEM = -1;

    private final List<View> headers = new ArrayList<>();
    private List<BaseUiConversation> data = new ArrayList<>();

    public void setDataCollection(List<BaseUiConversation> list) {
        data = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void addHeaderView(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position < headers.size() ? position : TYPE_ITEM;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != TYPE_ITEM) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(parent.getContext(), frame);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_conversationlist_item, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (position < headers.size()) {
            FrameLayout frame = (FrameLayout) holder.getConvertView();
            View header = headers.get(position);
            if (header.getParent() != frame) {
                if (header.getParent() != null) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                frame.removeAllViews();
                frame.addView(header);
            }
            return;
        }
        final BaseUiConversation item = data.get(position - headers.size());
        TextView title = holder.getView(R.id.rc_conversation_title);
        TextView content = holder.getView(R.id.rc_conversation_content);
        TextView date = holder.getView(R.id.rc_conversation_date);
        View unread = holder.getView(R.id.rc_conversation_unread);
        TextView unreadCount = holder.getView(R.id.rc_conversation_unread_count);
        String name = item.mCore.getConversationTitle();
        title.setText(name != null ? name : item.mCore.getTargetId());
        content.setText(item.mConversationContent, TextView.BufferType.SPANNABLE);
        date.setText(RongDateUtils.getConversationListFormatDate(item.mCore.getSentTime(), holder.getContext()));
        int count = item.mCore.getUnreadMessageCount();
        unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        unreadCount.setText(String.valueOf(count));
        View row = holder.getView(R.id.rc_conversation_item);
        row.setOnClickListener(v -> {
            ConversationListBehaviorListener listener = IMCenter.getInstance().getConversationListBehaviorListener();
            if (listener != null) {
                listener.onConversationClick(v.getContext(), v, item);
            }
        });
        row.setOnLongClickListener(v -> {
            ConversationListBehaviorListener listener = IMCenter.getInstance().getConversationListBehaviorListener();
            return listener != null && listener.onConversationLongClick(v.getContext(), v, item);
        });
    }

    @Override
    public int getItemCount() {
        return headers.size() + data.size();
    }
}
