/*
 * Shows a list of GameGold icons and hands every tap to the click listener passed to the
 * constructor. Each bind stores the GameGold itself as the row's tag, so that listener reads the
 * tapped item from the view rather than from a position. The list is kept by reference, so the
 * count and rows follow the caller's list.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.main.R;
import com.jalnorex.main.bean.GameGold;

import java.util.List;

public class GameGoldAdapter extends RecyclerView.Adapter<GameGoldAdapter.GameGoldHolder> {
    private LayoutInflater inflater;
    private Context context;
    private List<GameGold> items;
    private View.OnClickListener clickListener;

    public GameGoldAdapter(Context context, List<GameGold> items, View.OnClickListener clickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public GameGoldHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GameGoldHolder(inflater.inflate(R.layout.adapter_game_gold, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GameGoldHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class GameGoldHolder extends RecyclerView.ViewHolder {
        private final ImageView iconView;

        public GameGoldHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            itemView.setOnClickListener(clickListener);
        }

        void bind(GameGold item) {
            // The item is tagged on each bind because recycled views are reused for other items.
            itemView.setTag(item);
            ImageLoader.loadUrl(context, item.getIcon(), iconView);
        }
    }
}
