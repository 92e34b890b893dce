/*
 * Shows game icons from GameSilver items and passes a tap to OnGameSilverClickListener, with the
 * tapped item taken from the row's tag. After a tap, clicks stay blocked until the caller invokes
 * enableClick, and then another second must pass. The caller must therefore call enableClick once
 * it has handled a tap, or taps stay blocked. Each item's type picks the row layout.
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
import com.jalnorex.main.bean.GameSilver;

import java.util.ArrayList;
import java.util.List;

public class GameSilverAdapter extends RecyclerView.Adapter<GameSilverAdapter.GameSilverHolder> {
    private final Context context;
    private final LayoutInflater inflater;
    private final View.OnClickListener clickListener;
    private List<GameSilver> items;
    private OnGameSilverClickListener gameClickListener;
    /**
     * Set only by enableClick; starting at 0 lets the first tap pass the one-second check.
     */
    private long lastClickTime;
    private boolean clickEnabled = true;

    public GameSilverAdapter(Context context, List<GameSilver> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }
        clickListener = v -> onItemClick(v);
    }

    // 点击后禁用,直到调用enableClick且间隔超过1秒
    private void onItemClick(View view) {
        Object tag = view.getTag();
        // Example: a tap at time t disables clicks, and enableClick at t+200 records t+200; a tap
        // at t+900 is then ignored and one at t+1300 goes through.
        if (tag != null && gameClickListener != null && clickEnabled && System.currentTimeMillis() - lastClickTime > 1000) {
            clickEnabled = false;
            gameClickListener.onGameClick((GameSilver) tag);
        }
    }

    @NonNull
    @Override
    public GameSilverHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 rows use the adapter_game_gold layout; every other type uses adapter_game_silver.
        if (viewType == 1) {
            return new GameSilverHolder(inflater.inflate(R.layout.adapter_game_gold, parent, false));
        }
        return new GameSilverHolder(inflater.inflate(R.layout.adapter_game_silver, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GameSilverHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items != null && !items.isEmpty()) {
            return items.get(position).getType();
        }
        return super.getItemViewType(position);

    }

    /**
     * A null list becomes an empty one, so getItemCount and getItemViewType never see null; a
     * non-null list is kept by reference, not copied.
     */
    public void setItems(List<GameSilver> items) {
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }
        notifyDataSetChanged();
    }

    public void enableClick() {
        this.clickEnabled = true;
        this.lastClickTime = System.currentTimeMillis();
    }

    public void setGameClickListener(OnGameSilverClickListener gameClickListener) {
        this.gameClickListener = gameClickListener;
    }

    public interface OnGameSilverClickListener {
        void onGameClick(GameSilver item);
    }

    class GameSilverHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;

        public GameSilverHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            itemView.setOnClickListener(clickListener);
        }

        void bind(GameSilver item) {
            // The whole item is the tag, which onItemClick casts back to GameSilver.
            itemView.setTag(item);
            ImageLoader.loadUrl(context, item.getGameImage(), iconView);
        }
    }
}
