/*
 * Binds medal beans to rows that show an icon loaded from the medal's image URL and the medal's
 * name, optionally recoloring the name. The two constructors differ only in textColor: the
 * two-argument one leaves it at 0, which bind treats as keeping the layout's color. Each bind sets
 * a new click listener that reports the medal and its bind-time position to the listener given to
 * setOnItemClickListener, if one is set.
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

import com.jalnorex.common.bean.BaseMedal;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.live.R;

import java.util.List;

/**
 * 勋章
 */

public class BaseMedalAdapter extends RecyclerView.Adapter<BaseMedalAdapter.BaseMedalViewHolder> {

    private LayoutInflater inflater;
    private List<BaseMedal> medals;
    private ItemClickListener<BaseMedal> listener;
    private Context context;
    /**
     * 0 means no override, so an override of exactly 0 cannot be requested.
     */
    private int textColor;

    public BaseMedalAdapter(Context context, List<BaseMedal> medals) {
        this.context = context;
        this.medals = medals;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return medals.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseMedalViewHolder holder, int position) {
        holder.bind(medals.get(position), position);
    }

    @NonNull
    @Override
    public BaseMedalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseMedalViewHolder(inflater.inflate(R.layout.item_base_medal, parent, false));
    }

    public void setOnItemClickListener(ItemClickListener<BaseMedal> listener) {
        this.listener = listener;
    }

    public BaseMedalAdapter(Context context, List<BaseMedal> medals, int textColor) {
        this.context = context;
        this.medals = medals;
        this.textColor = textColor;
        this.inflater = LayoutInflater.from(context);
    }

    class BaseMedalViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;
        TextView nameView;

        public BaseMedalViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.item_base_medal_iv);
            nameView = itemView.findViewById(R.id.item_base_medal_tv);
        }

        void bind(BaseMedal medal, int position) {
            ImageLoader.loadUrl(context, medal.getImg(), iconView);
            nameView.setText(medal.getName());
            // textColor is fixed for the adapter, so recycled rows either always get the override
            // or never do.
            if (textColor != 0) {
                nameView.setTextColor(textColor);
            }
            // A new listener is created on every bind and captures this medal and position; the
            // position is the one at bind time and changes only on the next rebind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so a listener set after binding
                    // still receives clicks.
                    if (listener != null) {
                        listener.onItemClick(medal, position);
                    }
                }
            });
        }
    }
}
