/*
 * Shows a list of payment options where exactly one row is highlighted as selected, starting with
 * the first row. The adapter keeps the list passed in and a selected index; binding compares each
 * row's position with that index to pick the icon and background. Tapping a different row moves
 * the index and redraws every row, and callers read the chosen option through getSelectedItem.
 */
package com.jalnorex.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.live.R;
import com.jalnorex.live.bean.LivePayBean;

import java.util.List;

public class LiveBuyPayAdapter extends RecyclerView.Adapter<LiveBuyPayAdapter.ItemViewHolder> {

    private Context context;
    private List<LivePayBean> payList;
    /**
     * The index starts at 0, so the first option is preselected before any tap.
     */
    private int selectedPosition = 0; // 当前选中的位置
    private LayoutInflater inflater;

    public LiveBuyPayAdapter(Context context, List<LivePayBean> priceList) {
        this.context = context;
        this.payList = priceList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return payList.size();
    }

    public LivePayBean getSelectedItem() {
        // On an empty list the index 0 is not below size 0, so this returns null instead of
        // throwing.
        if (selectedPosition >= payList.size()) {
            return null;
        }
        return payList.get(selectedPosition);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.bind(payList.get(position), position);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = inflater.inflate(R.layout.item_live_pay, parent, false);
        return new ItemViewHolder(view);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout rootLayout;
        TextView nameView;
        ImageView iconView;
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.item_live_pay_root);
            nameView = (TextView) itemView.findViewById(R.id.item_live_pay_name);
            iconView = (ImageView) itemView.findViewById(R.id.item_live_pay_iv);
        }

        void bind(LivePayBean bean, int position){
            nameView.setText(bean.getPayName());
            // Only the row whose position equals the selected index shows the check icon and the
            // selected background; every other row gets the plain look.
            if(selectedPosition == position){
                iconView.setVisibility(View.VISIBLE);
                rootLayout.setBackgroundResource(R.drawable.bg_item_live_price_selected);
            }else{
                iconView.setVisibility(View.GONE);
                rootLayout.setBackgroundResource(R.drawable.bg_item_live_buy);
            }

            // The listener is set again on each bind so it captures this row's current position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row that is already selected changes nothing and skips the
                    // redraw.
                    if(selectedPosition == position){
                        return;
                    }
                    selectedPosition = position;
                    // A full refresh is used because both the old and the new row must redraw; for
                    // example, moving from row 0 to row 2 clears row 0 and highlights row 2.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
