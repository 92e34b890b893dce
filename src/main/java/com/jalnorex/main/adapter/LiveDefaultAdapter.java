/*
 * Feeds the LiveBean list from RefreshAdapter into LiveDefaultViewHolder cards in
 * "liveHolderDefault" mode. The constructor builds one click listener and hands it to every
 * holder. The holder's bind stores the position in the item tag, and the listener maps that tag
 * back to the bean and forwards it to the inherited item listener.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.main.R;

public class LiveDefaultAdapter extends RefreshAdapter<LiveBean> {
    private View.OnClickListener clickListener;

    public LiveDefaultAdapter(Context context) {
        super(context);

        int size = (DensityUtils.getScreenWidth(this.context) - DensityUtils.dp2px(15)) / 2;

        int itemWidth2 = DensityUtils.dp2px(11);
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click is dropped when allowClick() is false, the tag is missing or no listener
                // is set.
                if (!allowClick()) return;
                Object obj = v.getTag();
                if (obj != null) {
                    int position = (int) obj;
                    if (listener != null) {
                        // This bound check keeps a stale tag from indexing past the end after the
                        // data list shrinks.
                        if (position >= data.size()) return;
                        listener.onItemClick(data.get(position), position);
                    }
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Only LiveDefaultViewHolder instances are bound; any other holder type is left untouched.
        if (viewHolder instanceof LiveDefaultViewHolder) {
            ((LiveDefaultViewHolder) viewHolder).bind(data.get(i), i);
        }
    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The mode string makes the holder size its images for two columns instead of the three
        // used by "liveHolderExplore".
        return new LiveDefaultViewHolder(inflater.inflate(R.layout.item_main_home_live_left,
                viewGroup, false), context, clickListener, "liveHolderDefault");
    }
}
