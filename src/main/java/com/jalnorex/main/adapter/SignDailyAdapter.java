/*
 * Shows a row of daily sign-in slots and marks how many are already signed, using a count set
 * through setSignedCount. Taps report the item and its position to the inherited listener. All
 * binding happens in the payload overload of onBindViewHolder; the two-argument overload is left
 * empty. Position 6 gets its own view type, layout and background. Every other slot chooses its
 * background, badge and gift icon from its position and from how it compares with signedCount.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.main.R;
import com.jalnorex.main.bean.CopDayBean;

import java.text.MessageFormat;
import java.util.List;

public class SignDailyAdapter extends RefreshAdapter<CopDayBean> {

    /**
     * Slots with a position below this count show the signed text.
     */
    private int signedCount;
    /**
     * One listener is shared by every holder, and the position is read from the view tag at tap
     * time.
     */
    private final View.OnClickListener clickListener = v -> onItemClick(v);

    public SignDailyAdapter(Context context) {
        super(context);
    }

    private void onItemClick(View v) {
        if (!allowClick()) {
            return;
        }
        Object tag = v.getTag();
        if (tag == null) {
            return;
        }
        int position = (int) tag;
        if (null != listener) {
            listener.onItemClick(data.get(position), position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        SignDayViewHolder vh = (SignDayViewHolder) holder;
        vh.bind(data.get(position), position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every position except 6 is type 1; position 6 alone is type 2 and gets the other layout.
        if (viewType == 1) {
            return new SignDayViewHolder(inflater.inflate(R.layout.item_sign_day, parent, false));
        } else {
            return new SignDayViewHolder(inflater.inflate(R.layout.item_sign_day_seven, parent, false));
        }
    }

    class SignDayViewHolder extends RecyclerView.ViewHolder {
        TextView stateView;
        TextView indexView;
        TextView dayNameView;
        View swipeView;
        ImageView giftView;

        public SignDayViewHolder(View itemView) {
            super(itemView);
            stateView = itemView.findViewById(R.id.tv_sign_state);
            indexView = itemView.findViewById(R.id.index);
            dayNameView = itemView.findViewById(R.id.day_name);
            swipeView = itemView.findViewById(R.id.swipe);
            giftView = itemView.findViewById(R.id.img_sign_gift);
            itemView.setOnClickListener(clickListener);
        }

        void bind(CopDayBean bean, int position) {
            itemView.setTag(position);
            // Shows a 1-based day number, so position 0 displays " 1".
            indexView.setText(MessageFormat.format(" {0}", position + 1));
            stateView.setText(position < signedCount ? context.getString(R.string.signed) : context.getString(R.string.sign_in));
            dayNameView.setText(String.format(context.getString(R.string.day_d), position + 1));

            // Position 6 always gets the round background, whatever the count.
            if (position == 6) {
                //七天
                swipeView.setBackground(ContextCompat.getDrawable(context, R.mipmap.ic_sign_bg_round));
            } else if (position == signedCount && signedCount == 0) {
                swipeView.setBackground(ContextCompat.getDrawable(context, R.mipmap.ic_sign_select));
            } else {
                // The highlight marks the most recently signed slot, signedCount - 1, or position
                // 0 when nothing is signed yet. For example, signedCount 3 highlights position 2,
                // and signedCount 0 highlights position 0.
                if (position != signedCount - 1) {
                    swipeView.setBackground(ContextCompat.getDrawable(context, R.mipmap.ic_sign_bg));
                } else {
                    swipeView.setBackground(ContextCompat.getDrawable(context, R.mipmap.ic_sign_select));
                }
            }

            // Same highlight rule for the index badge, except that here position 6 is not exempt.
            if (position == signedCount && signedCount == 0) {
                indexView.setBackground(ContextCompat.getDrawable(context, R.mipmap.ic_sign_sign));
            } else {
                if (position != signedCount - 1) {
                    indexView.setBackground(ContextCompat.getDrawable(context, R.mipmap.ic_sign_unsign));
                } else {
                    indexView.setBackground(ContextCompat.getDrawable(context, R.mipmap.ic_sign_sign));
                }
            }

            // Position 0 gets sugar, positions 1, 2, 4 and 5 a box, and position 3 a coin.
            // Positions 6 and above set no image here.
            if (position == 0) {
                giftView.setImageResource(R.mipmap.ic_sign_suger);
            } else if (position == 1 || position == 2 || position == 4 || position == 5) {
                giftView.setImageResource(R.mipmap.ic_sign_box);
            } else if (position == 3) {
                giftView.setImageResource(R.mipmap.ic_sign_coin);
            }
        }
    }

    /**
     * Every row is redrawn because the text, backgrounds and badges all depend on the count.
     */
    public void setSignedCount(int day) {
        signedCount = day;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 6) return 2;
        return 1;
    }
}
