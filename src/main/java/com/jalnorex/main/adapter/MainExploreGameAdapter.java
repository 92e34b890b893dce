/*
 * Shows game entries in cells and forwards taps to the RefreshAdapter listener. The constructor
 * builds itemClickListener, and bind tags each cell with its position and attaches that listener.
 * On a click, the listener unboxes the tag and looks up the GameSilver at that index. The lookup
 * runs only when ClickThrottle allows the click and a listener is set.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.ClickThrottle;
import com.jalnorex.main.R;
import com.jalnorex.main.bean.GameSilver;

/**
 * One cell per GameSilver, showing the game image and name. Adapter position equals data index.
 */
public class MainExploreGameAdapter extends RefreshAdapter<GameSilver> {

    private View.OnClickListener itemClickListener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GameViewHolder){
            ((GameViewHolder) holder).bind(data.get(position),position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GameViewHolder(inflater.inflate(R.layout.item_main_explore_game, parent, false));
    }
    class GameViewHolder extends RecyclerView.ViewHolder{
        RoundedImageView coverImage;
        TextView nameText;
        public GameViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.item_explore_game_iv);
            nameText = itemView.findViewById(R.id.item_explore_game_tv);
        }

        void bind(GameSilver bean,int position){
            itemView.setTag(position);
            itemView.setOnClickListener(itemClickListener);
            nameText.setText(bean.getGameName());
            // An empty image URL clears the drawable, so a recycled cell does not keep the
            // previous game's picture.
            if(TextUtils.isEmpty(bean.getGameImage())){
                coverImage.setImageDrawable(null);
            }else {
                ImageLoader.loadUrl(context,bean.getGameImage(),coverImage);
            }
        }
    }
    public MainExploreGameAdapter(Context context) {
        super(context);
        // The listener is assigned in the constructor, before RecyclerView binds any holder, so
        // bind never attaches a null listener.
        itemClickListener = v -> {
            if (ClickThrottle.allowClick() && listener != null) {
                // The tag set in bind is unboxed to an int and used directly as the index into
                // data.
                int position = (int) v.getTag();
                listener.onItemClick(data.get(position), position);
            }
        };
    }

}
