/*
 * Lists guard purchase options, each showing a month count and a coin price, as single-choice
 * cards. selectedPosition is shared by every holder and starts at 0, so the first card is
 * highlighted before any tap. Tapping another card moves the index, redraws all rows and then
 * reports the bean to the listener. getSelectedCoin reads the same index for the caller.
 */
package com.jalnorex.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.GuardCoinBean;

import java.text.MessageFormat;
import java.util.List;

public class GuardOpenAdapter extends RecyclerView.Adapter<GuardOpenAdapter.OpenViewHolder>{

    private List<GuardCoinBean> coins;

    private ItemClickListener<GuardCoinBean> listener;

    /**
     * Index into coins of the highlighted card. It is 0 until a different card is tapped.
     */
    private int selectedPosition = 0;

    private LayoutInflater inflater;

    public GuardOpenAdapter(Context context, List<GuardCoinBean> beans) {
        this.coins = beans;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return coins.size();
    }

    public GuardCoinBean getSelectedCoin(){
        // If coins is empty, or the index is past the end of the list, this returns null instead
        // of throwing. Example: with an empty list, 0 >= 0 gives null.
        if(selectedPosition >= coins.size()){
            return null;
        }
        return coins.get(selectedPosition);
    }

    @Override
    public void onBindViewHolder(@NonNull OpenViewHolder holder, int position) {
        holder.bind(coins.get(position),position);
    }

    @NonNull
    @Override
    public OpenViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OpenViewHolder(inflater.inflate(R.layout.item_open_guard,parent,false));
    }

    class OpenViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout rootView;
        TextView monthView;
        TextView coinView;

        public OpenViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.item_open_guard_root);
            monthView = itemView.findViewById(R.id.item_open_guard_month);
            coinView = itemView.findViewById(R.id.item_open_guard_coin);
        }

        void bind(final GuardCoinBean bean,final int position) {
            // The month number is followed directly by the localized unit string with no
            // separator, so 3 becomes "3" plus the unit.
            this.monthView.setText(MessageFormat.format("{0}{1}",bean.getMonth(), StringResources.getString(R.string.month_2)));
            coinView.setText(String.valueOf(bean.getCoin()));

            // Every bind sets colours and background in both branches, because recycled holders
            // would otherwise keep the highlighted look.
            if(selectedPosition == position){
                monthView.setTextColor(Color.WHITE);
                coinView.setTextColor(Color.WHITE);
                rootView.setBackgroundResource(R.drawable.bg_open_guard_selected);
            }else {
                coinView.setTextColor(Color.parseColor("#333333"));
                monthView.setTextColor(Color.parseColor("#808080"));
                rootView.setBackgroundResource(R.drawable.bg_open_guard_nomarl);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the card that is already selected neither redraws nor calls the
                    // listener.
                    if(selectedPosition == position){
                        return;
                    }
                    selectedPosition = position;
                    // A full refresh is used so that the previously highlighted card is rebound
                    // with the normal style.
                    notifyDataSetChanged();

                    if(listener != null){
                        listener.onItemClick(bean,position);
                    }
                }
            });

        }
    }

    /**
     * The listener is optional; clicks check it for null before calling it.
     */
    public void setListener(ItemClickListener<GuardCoinBean> listener) {
        this.listener = listener;
    }
}
