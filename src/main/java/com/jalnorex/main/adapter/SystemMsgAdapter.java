/*
 * Lists system report messages, each next to the avatar set through setAvatarUrl, and passes a
 * tapped message to the inherited listener with position 0. Binding runs only in the payload
 * overload. The first payload, if any, is passed into bind, which ignores it. Messages of type
 * "-1" show their own content in one colour. Other messages are built from the report_tip string
 * with the target's username and number, and shown in black.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.bean.SystemMsgBean;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.main.R;

import java.util.List;

public class SystemMsgAdapter extends RefreshAdapter<SystemMsgBean.Report> {

    /**
     * Read only when a holder is created, so it must be set before rows are first laid out; later
     * calls do not update existing holders.
     */
    private String avatarUrl;

    public SystemMsgAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        MsgViewHolder vh = (MsgViewHolder) holder;
        Object payload = null;
        if (payloads.size() > 0) {
            payload = payloads.get(0);
        }
        vh.bind(data.get(position), payload);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MsgViewHolder(inflater.inflate(R.layout.item_system_msg, parent, false));
    }

    private void onItemClick(View v) {
        if (!allowClick()) {
            return;
        }
        Object tag = v.getTag();
        if (tag == null) {
            return;
        }
        if (null != listener) {
            // The tag holds the bean itself rather than its index, so the position is passed as 0.
            listener.onItemClick((SystemMsgBean.Report) tag, 0);
        }
    }

    class MsgViewHolder extends RecyclerView.ViewHolder {

        FrameAvatar avatarView;
        TextView msgBodyView;
        View containView;

        public MsgViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar);
            msgBodyView = itemView.findViewById(R.id.msg_body_tv);
            containView = itemView.findViewById(R.id.ll_contain);
            // The clickListener field is initialized while the adapter is constructed, before
            // onCreateViewHolder can run, so it is already set when holders attach it.
            containView.setOnClickListener(clickListener);
            avatarView.setAvatar(avatarUrl);
        }

        void bind(SystemMsgBean.Report bean, Object payload) {
            // Tags the bean so that onItemClick can hand it to the listener.
            containView.setTag(bean);
            if (bean.getType().equals("-1")) {
                msgBodyView.setTextColor(ContextCompat.getColor(msgBodyView.getContext(), R.color.text_color_A273FFA));
                msgBodyView.setText(bean.getContent());
            } else {
                String body = String.format(context.getString(R.string.report_tip), bean.getTo_username(), bean.getTo_goodnum());
                msgBodyView.setText(body);
                msgBodyView.setTextColor(ContextCompat.getColor(msgBodyView.getContext(), R.color.black_font_color));
            }
        }
    }

    private final View.OnClickListener clickListener = v -> onItemClick(v);

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
