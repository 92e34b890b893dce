/*
 * Lists share targets, with each row showing a MobBean's icon and, when it has one, its name. All
 * rows share one click listener, which reads the bean from the row tag and passes it to the
 * ItemClickListener set with setShareListener.
 */
package com.jalnorex.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.almetro.share.mob.MobBean;

import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.video.R;

import java.util.List;

public class VideoShareAdapter extends RecyclerView.Adapter<VideoShareAdapter.ShareHolder> {

    private List<MobBean> shares;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    private ItemClickListener<MobBean> listener;

    public VideoShareAdapter(Context context, List<MobBean> list) {
        this.shares = list;
        this.inflater = LayoutInflater.from(context);
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object object = v.getTag();
                if (object != null) {
                    MobBean bean = (MobBean) object;
                    if (listener != null) {
                        // The position argument is always 0, so only the bean identifies the
                        // tapped target.
                        listener.onItemClick(bean, 0);
                    }
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return shares.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ShareHolder holder, int position) {
        holder.bind(shares.get(position));
    }

    @NonNull
    @Override
    public ShareHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShareHolder(inflater.inflate(R.layout.item_video_share, parent, false));
    }

    class ShareHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        public ShareHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
            // Shared listener; the bean is attached later as the tag in bind.
            itemView.setOnClickListener(clickListener);
        }

        void bind(MobBean bean) {
            // The tag is reset on each bind, so a recycled row reports its current bean.
            itemView.setTag(bean);
            icon.setImageResource(bean.getIcon1());
            // The layout may lack a name view. The name is set only for a positive string resource
            // id.
            if (name != null) {
                int nameRes = bean.getName();
                if (nameRes > 0) {
                    name.setText(nameRes);
                }
            }
        }
    }

    public void setShareListener(ItemClickListener<MobBean> listener) {
        this.listener = listener;
    }

}
