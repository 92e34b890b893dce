/*
 * Shows a list of PK records, each row with a framed avatar, a nickname and a win or lose icon.
 * Rows are bound only through the payload overload of onBindViewHolder, which hands the bean from
 * RefreshAdapter's data list to PkRecordHolder.bind. The two-argument overload is left empty on
 * purpose.
 */
package com.jalnorex.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.PkRecordBean;

import java.util.List;

public class LiveUserPkRecordAdapter extends RefreshAdapter<PkRecordBean> {

    public LiveUserPkRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        Object payload = null;
        // Only the first payload is passed on. An empty payload list, which RecyclerView sends for
        // a full rebind, gives null. bind does not read the payload, so every call redraws the
        // whole row.
        if (payloads.size() > 0) {
            payload = payloads.get(0);
        }
        ((PkRecordHolder) holder).bind(data.get(position), position, payload);
    }

    /**
     * Left empty because the payload overload above does all binding. Overriding that overload
     * stops RecyclerView's default from routing through here.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PkRecordHolder(inflater.inflate(R.layout.item_live_pk_record, parent, false));
    }

    class PkRecordHolder extends RecyclerView.ViewHolder {

        private FrameAvatar avatar;
        private TextView name;
        private LinearLayout layout;
        private ImageView stateImage;

        public PkRecordHolder(@NonNull View itemView) {
            super(itemView);

            avatar = itemView.findViewById(R.id.avatar);
            ImageView icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
            layout = itemView.findViewById(R.id.linearlayout);
            stateImage = itemView.findViewById(R.id.image_state);

            // The yellow ring and its 1dp width are the same for every row, so they are set once
            // per holder rather than on each bind.
            avatar.setRoundedColor(R.color.yellow);
            avatar.setRoundeWidth(DensityUtils.dp(1));
        }

        void bind(PkRecordBean bean, int position, Object payload) {
            // Stores the row position as the layout's tag so code reading the tag can map the view
            // back to its item.
            layout.setTag(position);

            name.setText(bean.getUser_nicename());
            // A bean with no header frame passes an empty string as the frame thumb, so only the
            // avatar is loaded.
            avatar.setAvatarAndFrame(bean.getAvatar(), bean.getHeader_frame() != null ? bean.getHeader_frame().getThumb() : "");
            // Only the result "1" counts as a win. Any other value shows the lose icon, including
            // null, which the constant-first equals handles without throwing.
            if ("1".equals(bean.getResult())) {
                stateImage.setImageResource(R.mipmap.icon_win);
            } else {
                stateImage.setImageResource(R.mipmap.icon_lose);
            }
        }
    }
}
