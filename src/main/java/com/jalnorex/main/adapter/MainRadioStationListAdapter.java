/*
 * Lists live audio rooms as cards with a cover, overlapping avatars, anchor grade, title, name and
 * viewer count. Each holder is built with the adapter's current item click listener and a fixed
 * holder type, which sets the avatar request width. bind appends width parameters to the avatar
 * URL, loads it as the cover and fills three avatar slots with that same URL. It then narrows the
 * name view so the name plus a fixed allowance fits in half the screen.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.custom.GradeView;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.common.views.OverlapListView;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.main.R;

import java.util.ArrayList;
import java.util.List;

public class MainRadioStationListAdapter extends RefreshAdapter<LiveBean> {

    private View.OnClickListener itemClickListener;

    /**
     * Must be called before holders are created, because each holder receives the listener once in
     * onCreateViewHolder and ignores later changes.
     */
    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int rank = data != null ? data.size() : 0;
        // Nothing is bound while data is null or empty.
        if(holder instanceof LiveViewHolder && rank>0) {
            ((LiveViewHolder)holder).bind(data.get(position),position);
        }
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The type string is never liveHolderExplore here, so every holder takes the half-screen
        // width branch.
        return new LiveViewHolder(inflater.inflate(R.layout.item_main_home_live_left_voice, parent, false), context, itemClickListener, "liveHolderAttent");
    }
    class LiveViewHolder extends RecyclerView.ViewHolder {
        Context context;
        private FrameAvatar avatar_3, avatar_2, avatar_1;
        private OverlapListView avatarList;
        private ImageView cover;
        private TextView name;
        private TextView title;
        private TextView num;
        private GradeView grade;
        private int avatarWidth;//头像的宽度
        private int maxNameWidth;//直播名最长宽度
        private int margin = DensityUtils.dp2px(11);

        public LiveViewHolder(@NonNull View itemView, Context context, View.OnClickListener listener, String liveHolderType) {
            super(itemView);
            this.context = context;
            avatar_3 = itemView.findViewById(R.id.avatar_3);
            avatar_2 = itemView.findViewById(R.id.avatar_2);
            avatar_1 = itemView.findViewById(R.id.avatar_1);
            avatarList = itemView.findViewById(R.id.overlapview);
            cover = itemView.findViewById(R.id.cover);
            name = itemView.findViewById(R.id.name);
            title = itemView.findViewById(R.id.title);
            num = itemView.findViewById(R.id.num);
            grade = itemView.findViewById(R.id.type);
            if (listener != null) {
                itemView.setOnClickListener(listener);
            }
            if ("liveHolderExplore".equals(liveHolderType)) {
                avatarWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(30)) / 3;
            } else {
                avatarWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(20)) / 2;
            }
            // Caps the requested width at 400; e.g. a 1080-pixel screen with dp2px(20) = 60 gives
            // (1080 - 60) / 2 = 510, which is lowered to 400.
            if (avatarWidth > 400) {
                avatarWidth = 400;
            }
            maxNameWidth = (DensityUtils.getScreenWidth(this.context) - DensityUtils.dp2px(15)) / 2;

        }
        void bind(LiveBean bean, int position){
            // The position tag lets the shared click listener tell which card was tapped.
            itemView.setTag(position);
            String cover2User = bean.getAvatar();
            // Query parameters w and p are appended with the right separator: a.jpg becomes
            // a.jpg?w=400&p=2, a.jpg?x=1 gains &w=400&p=2, and a URL already ending in & gains
            // w=400&p=2. An empty avatar is passed on unchanged.
            if (!TextUtils.isEmpty(cover2User)) {
                if (cover2User.contains("?")) {
                    if (cover2User.endsWith("&")) {
                        cover2User += "w=" + avatarWidth + "&p=2";
                    } else {
                        cover2User += "&w=" + avatarWidth + "&p=2";
                    }
                } else {
                    cover2User += "?w=" + avatarWidth + "&p=2";
                }
            }
            ImageLoader.loadPlaceImage(context, cover2User, cover);
            List<String> lists = new ArrayList<>();// 模拟头像
            lists.add(cover2User);
            lists.add(cover2User);
            lists.add(cover2User);
            avatarList.setData(lists, 30);
            grade.setLiveGrade(bean.getLevelAnchor());
            if (TextUtils.isEmpty(bean.getTitle())) {
                title.setText("");
            } else {
                title.setText(bean.getTitle());
            }
            if (!TextUtils.isEmpty(bean.getUserNiceName())) {
                name.setText(bean.getUserNiceName());
            } else {
                name.setText("");
            }
            num.setText(bean.getNums());
            int size_f12 = DensityUtils.dp2px(72);
            String text = name.getText().toString();
            int nameWidth = (int) name.getPaint().measureText(text);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) name.getLayoutParams();
            // The name keeps its measured text width unless that width plus 72dp and the 11dp
            // margin passes maxNameWidth. E.g. with a 1080-pixel screen and 3 pixels per dp,
            // maxNameWidth is (1080 - 45) / 2 = 517, so a 300-pixel name (300 + 216 + 33 = 549) is
            // narrowed to 517 - 33 - 216 = 268.
            if (nameWidth + size_f12 + margin > maxNameWidth) {
                lp.width = maxNameWidth - margin - size_f12;
            } else {
                lp.width = nameWidth;
            }
        }
    }
    protected MainRadioStationListAdapter() {
        super(null);
    }
}
