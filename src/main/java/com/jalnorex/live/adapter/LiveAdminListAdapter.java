/*
 * Shows a room's admins, with a delete button on each row that reports its admin to the listener.
 * Each delete button carries its row position as a tag, and one shared click listener uses that
 * tag to look up admins. removeByUid removes the first matching admin, then rebinds the following
 * rows with a payload. That updates their tags to the shifted positions without reloading the
 * avatar or text. setAdmins and clear change the whole list and refresh every row.
 */
package com.jalnorex.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.custom.GradeView;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DateUtil;
import com.jalnorex.common.utils.SexIconUtils;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.LiveAdminBean;

import java.text.MessageFormat;
import java.util.List;

public class LiveAdminListAdapter extends RecyclerView.Adapter<LiveAdminListAdapter.AdminViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<LiveAdminBean> admins;
    private ItemClickListener<LiveAdminBean> listener;
    /**
     * A single instance is shared by all delete buttons. The position comes from the tag set in
     * bind, so tags must stay in step with admins.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag != null) {
                // The tag is always an int here, because bind sets it from the row position.
                int position = (int) tag;
                if (listener != null) {
                    listener.onItemClick(admins.get(position), position);
                }
            }
        }
    };

    public LiveAdminListAdapter(Context context, List<LiveAdminBean> admins) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.admins = admins;
    }

    /**
     * Swaps the reference, so later calls to removeByUid and clear act on the new list.
     */
    public void setAdmins(List<LiveAdminBean> admins){
        this.admins = admins;
        notifyDataSetChanged();
    }

    public void removeByUid(String uid) {
        // A null or empty uid changes nothing.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        int position = -1;
        // A linear scan that stops at the first uid match, so only one admin is removed even if
        // the uid appears more than once.
        for (int i = 0, len = admins.size(); i < len; i++) {
            LiveAdminBean admin = admins.get(i);
            if (uid.equals(admin.getUid())) {
                position = i;
                break;
            }
        }
        if (position >= 0) {
            admins.remove(position);
            notifyItemRemoved(position);
            // Rows after the removed one shift up by one, and the "payload" rebind updates their
            // delete-button tags. Example: removing index 1 of 4 moves the old rows 2 and 3 to
            // positions 1 and 2, and their tags become 1 and 2.
            notifyItemRangeChanged(position, admins.size(), "payload");
        }
    }

    @Override
    public int getItemCount() {
        return admins.size();
    }

    public void clear() {
        // Empties the list object passed in, which the caller may still hold.
        admins.clear();
        notifyDataSetChanged();
    }

    /**
     * RecyclerView binds through this overload. An empty payload list gives a null payload and a
     * full bind; any payload only refreshes the delete-button tag.
     */
    @Override
    public void onBindViewHolder(@NonNull AdminViewHolder holder, int position, @NonNull List<Object> payloads) {
        Object payload = null;
        if (payloads.size() > 0) {
            payload = payloads.get(0);
        }
        holder.bind(admins.get(position), position, payload);
    }

    @Override
    public void onBindViewHolder(@NonNull AdminViewHolder holder, int position) {

    }

    @NonNull
    @Override
    public AdminViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdminViewHolder(inflater.inflate(R.layout.item_live_admin_list, parent, false));
    }

    public void setListener(ItemClickListener<LiveAdminBean> listener) {
        this.listener = listener;
    }

    class AdminViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarView;
        TextView nameView;
        ImageView sexView;
        View deleteButton;
        TextView timeView;

        public AdminViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar);
            nameView = itemView.findViewById(R.id.name);
            sexView = itemView.findViewById(R.id.sex);
            GradeView levelView = itemView.findViewById(R.id.level);
            deleteButton = itemView.findViewById(R.id.btn_delete);
            timeView = itemView.findViewById(R.id.tv_action_time);
            // The listener is attached once per holder; only the tag changes between binds.
            deleteButton.setOnClickListener(itemClickListener);
        }

        void bind(final LiveAdminBean bean, final int position, Object payload) {
            // The tag is set before the payload check, so even a partial rebind moves it to the
            // current position.
            deleteButton.setTag(position);
            if (payload == null) {
                ImageLoader.loadAvatar(context, bean.getAvatar(), avatarView);
                nameView.setText(bean.getUserNiceName());
                sexView.setImageResource(SexIconUtils.getSexIcon(bean.getSex()));
                // The time line is the localized label, two spaces, and addtime formatted by
                // DateUtil.formatSecondsDash.
                timeView.setText(MessageFormat.format("{0}  {1}",context.getString(R.string.action_time), DateUtil.formatSecondsDash(bean.getAddtime())));
            }
        }
    }

}
