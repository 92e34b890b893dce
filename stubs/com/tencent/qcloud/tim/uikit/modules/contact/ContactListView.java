// Stand-in for the TUIKit contact list (TUIKit / IM service not available here). Type 1 lists the
// people the user has one-to-one chats with (from ConversationManagerKit); no other contact lists
// (blacklist, groups) are kept here, so they show empty.
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class ContactListView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(int position, ContactItemBean contact);
    }

    public static final int DATA_TYPE_FRIEND = 1;

    private final List<ContactItemBean> data = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private OnItemClickListener listener;

    public ContactListView(Context context) {
        this(context, null);
    }

    public ContactListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ContactItemBean bean = data.get(position);
                ((TextView) holder.itemView).setText(bean.getNickname() != null ? bean.getNickname() : bean.getId());
                holder.itemView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onItemClick(holder.getAdapterPosition(), bean);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return data.size();
            }
        };
        list.setAdapter(adapter);
        addView(list, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void loadDataSource(int dataSource) {
        data.clear();
        if (dataSource == DATA_TYPE_FRIEND) {
            for (ConversationInfo conversation : ConversationManagerKit.getInstance().getProvider().getDataSource()) {
                if (!conversation.isGroup()) {
                    ContactItemBean bean = new ContactItemBean();
                    bean.setId(conversation.getId());
                    bean.setNickname(conversation.getTitle());
                    data.add(bean);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
}
