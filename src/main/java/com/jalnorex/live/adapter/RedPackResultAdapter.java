/*
 * Lists red pack results, each row with an avatar, a nickname and the coins won. The row count
 * comes from items, and each holder is filled from the bean at its position.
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

import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.RedPackResultBean;

import java.util.List;

public class RedPackResultAdapter extends RecyclerView.Adapter<RedPackResultAdapter.RedPackResultHolder> {

    /**
     * Handed to ImageLoader when each avatar is loaded.
     */
    private Context context;
    /**
     * Used by onCreateViewHolder to build each row from item_red_pack_result.
     */
    private LayoutInflater inflater;
    /**
     * A null list is treated as empty by getItemCount.
     */
    private List<RedPackResultBean> items;

    @Override
    public void onBindViewHolder(@NonNull RedPackResultHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list means RecyclerView binds no rows, so onBindViewHolder never
        // reads the null list.
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public RedPackResultHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RedPackResultHolder(inflater.inflate(R.layout.item_red_pack_result, parent, false));
    }

    class RedPackResultHolder extends RecyclerView.ViewHolder {

        ImageView avatar;
        TextView name;
        TextView winCoin;

        public RedPackResultHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
            winCoin = itemView.findViewById(R.id.win_coin);
        }

        void bind(RedPackResultBean resultBean) {
            ImageLoader.loadAvatar(context, resultBean.getAvatar(), avatar);
            name.setText(resultBean.getUserNiceName());
            winCoin.setText(resultBean.getWinCoin());
        }
    }
}
