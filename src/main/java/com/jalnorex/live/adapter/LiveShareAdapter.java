/*
 * Lists share targets from MobBean.getLiveShareTypeList(), copied into a new list at construction.
 * Each row shows a MobBean's icon and name and is tagged with that bean. The shared click listener
 * passes the tagged bean to the ItemClickListener set by setShareListener, always with position 0.
 */
package com.jalnorex.live.adapter;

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
import com.jalnorex.live.R;

import java.util.ArrayList;
import java.util.List;

public class LiveShareAdapter extends RecyclerView.Adapter<LiveShareAdapter.ShareHolder> {
    private List<MobBean> items;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    private ItemClickListener<MobBean> shareListener;

    public LiveShareAdapter(Context context,boolean flag) {
        items = new ArrayList<>();
        items.addAll(MobBean.getLiveShareTypeList());

        inflater = LayoutInflater.from(context);
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                // Rows are tagged in bind, so a tap before binding has no tag and is ignored.
                if (tag != null) {
                    if (shareListener != null) {
                        shareListener.onItemClick((MobBean) tag,0);
                    }
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ShareHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public ShareHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShareHolder(inflater.inflate(R.layout.item_live_share, parent, false));
    }

    public void setShareListener(ItemClickListener<MobBean> listener) {
        shareListener = listener;
    }

    class ShareHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;

        public ShareHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.icon);
            nameView = itemView.findViewById(R.id.name);
            itemView.setOnClickListener(clickListener);
        }

        void bind(MobBean bean) {
            itemView.setTag(bean);
            // Icon and name are set only when getIcon1() is positive; otherwise the row's views
            // keep whatever they last held, while the tag still points to this bean.
            if (bean.getIcon1()>0){
                iconView.setImageResource(bean.getIcon1());
                nameView.setText(bean.getName());
            }

        }
    }
}
