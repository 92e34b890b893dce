/*
 * Binds one ExploreAreaBean per cell, and adapter position equals data index. A bean flagged as
 * more shows a fixed label and icon instead of its own name and image. A single click listener
 * built in the constructor reads the position stored as each cell's tag and passes the matching
 * bean to the RefreshAdapter listener, subject to ClickThrottle.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.utils.ClickThrottle;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.main.R;
import com.jalnorex.main.bean.ExploreAreaBean;

public class MainExploreAreaAdapter extends RefreshAdapter<ExploreAreaBean> {

    private View.OnClickListener itemClickListener;
    public MainExploreAreaAdapter(Context context) {
        super(context);
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that ClickThrottle rejects return before the tag is read.
                if(!ClickThrottle.allowClick())return;
                Object tag = v.getTag();
                if (tag != null) {
                    // The tag is the data index set in bind, since this adapter has no header
                    // rows.
                    int position = (int) tag;
                    if (listener != null && data!= null) {
                        listener.onItemClick(data.get(position), position);
                    }
                }
            }
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof AreaViewHolder){
            ((AreaViewHolder) holder).bind(data.get(position),position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new AreaViewHolder(inflater.inflate(R.layout.item_main_explore_area, parent, false));
    }

    class AreaViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        TextView textView;
        public AreaViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_explore_area_iv);
            textView = itemView.findViewById(R.id.item_explore_area_tv);
        }
        void bind(ExploreAreaBean bean,int position){
            itemView.setTag(position);
            itemView.setOnClickListener(itemClickListener);
            // A more entry ignores its name and image and shows the more string resource and the
            // county-more mipmap instead.
            if(bean.isMore()){
                textView.setText(context.getString(R.string.more));
                imageView.setImageResource(R.mipmap.ic_county_more);
            }else {
                // An empty name or image clears the text or drawable, so a recycled cell does not
                // show the previous area.
                if(TextUtils.isEmpty(bean.getName())){
                    textView.setText("");
                }else {
                    textView.setText(bean.getName());
                }
                if(TextUtils.isEmpty(bean.getImg())){
                    imageView.setImageDrawable(null);
                }else {
                    ImageLoader.loadUrl(context,bean.getImg(),imageView);
                }
            }

        }
    }

}
