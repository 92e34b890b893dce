/*
 * Lists games under one header row. getItemCount adds a slot, getItemViewType marks adapter
 * position 0 as type 0, and onCreateViewHolder wraps the shared headerView for that type while
 * every other position inflates a game card. onBindViewHolder shifts the position down by one
 * before reading data, so adapter position n shows data[n - 1]. Each card stores that data index
 * as its tag, and one click listener built in the constructor reads it back to pass the game and
 * index to the base listener.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.main.R;
import com.jalnorex.main.bean.GameSilver;

public class HomeGameAdapter extends RefreshAdapter<GameSilver> {

    /**
     * Created as an empty View when still null; the same instance is reused for every header
     * holder.
     */
    private View headerView;
    private View.OnClickListener clickListener;

    protected HomeGameAdapter(Context context) {
        super(context);
        // The tag is already a data index set in bind, so no header offset is subtracted here;
        // tapping adapter position 3 reports data index 2. Clicks are dropped while allowClick()
        // is false or no listener is set.
        clickListener = v -> {
            if (allowClick() && listener != null) {
                int position = (int) v.getTag();
                listener.onItemClick(data.get(position), position);
            }
        };
    }

    @Override
    public int getItemCount() {
        // With an empty data list this returns 1, so only the header is shown.
        return super.getItemCount() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GameViewHolder) {
            GameViewHolder childHolder = (GameViewHolder) holder;
            childHolder.bind(data.get(position - 1), position - 1);   //position第一位时，是头部
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // A view can have only one parent, so the header is detached from any earlier parent
            // before it is wrapped; adding it again would throw. An empty view stands in when no
            // header view was given.
            if (headerView == null) {
                headerView = new View(parent.getContext());
            }
            ViewParent viewParent = headerView.getParent();
            if (viewParent != null) {
                ((ViewGroup) viewParent).removeView(headerView);
            }
            HeaderViewHolder headerViewHolder = new HeaderViewHolder(headerView);
            // The header holder is kept out of the recycled pool, since it wraps the single shared
            // headerView.
            headerViewHolder.setIsRecyclable(false);
            return headerViewHolder;
        }
        return new GameViewHolder(inflater.inflate(R.layout.item_home_game, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is type 0, matching the header branch in onCreateViewHolder.
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    class GameViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView cover;
        private RoundedImageView smallCover;
        private TextView nameText;
        private TextView titleText;

        public GameViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.item_home_game_cover);
            smallCover = itemView.findViewById(R.id.item_home_game_small_cover);
            nameText = itemView.findViewById(R.id.item_home_game_name);
            titleText = itemView.findViewById(R.id.item_home_game_title);
            TextView joinText = itemView.findViewById(R.id.item_home_game_join);
            itemView.setOnClickListener(clickListener);
        }

        void bind(GameSilver game, int position) {
            itemView.setTag(position);

            nameText.setText(game.getGameName());
            titleText.setText(game.getGameDescript());
            // An empty URL clears the image so a reused card does not keep the previous game's
            // picture; the logo below follows the same rule.
            if (TextUtils.isEmpty(game.getShowImg())) {
                cover.setImageDrawable(null);
            } else {
                ImageLoader.loadHorizontalPlaceImage(context, game.getShowImg(), cover);
            }
            if (TextUtils.isEmpty(game.getLogo())) {
                smallCover.setImageDrawable(null);
            } else {
                ImageLoader.loadUrl(context, game.getLogo(), smallCover);
            }
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View headerView) {
            super(headerView);
        }
    }

}
