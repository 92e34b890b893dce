/*
 * Shows a single-choice grid of PaySilverItem rows, each with two amounts, and keeps one row
 * marked as chosen. A tap runs the shared click listener, which moves the checked flag from the
 * old row to the tapped one. It then rebinds both rows with a "payload" marker, so bind swaps only
 * the background and text colours and leaves the text as it was. selectedPosition mirrors the item
 * whose checked flag is set, and setItems recomputes it from incoming data. The outside
 * ItemClickListener hears of every tap, including taps on the row already chosen.
 */
package com.jalnorex.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.main.R;
import com.jalnorex.main.bean.PaySilverItem;

import java.util.ArrayList;
import java.util.List;

public class CreditTypeSilverAdapter extends RecyclerView.Adapter<CreditTypeSilverAdapter.CreditTypeSilverHolder> {
    private final LayoutInflater inflater;
    private final Drawable checkedBackground; // PaySilverItem被选中时的背景
    private final Drawable uncheckedBackground; // PaySilverItem未被选中时的背景
    /**
     * The text colours are resolved once in the constructor. Unchecked rows use goldTextColor for
     * the first amount and silverTextColor for the second, and checked rows use checkedTextColor
     * for both.
     */
    private final int checkedTextColor;
    private final int silverTextColor;
    private final int goldTextColor;
    private final View.OnClickListener clickListener; // PaySilverItem的点击事件
    private final List<PaySilverItem> items;
    /**
     * -1 means no row is chosen; click handling clears an old row only when this index lies inside
     * the list.
     */
    private int selectedPosition = -1;
    private ItemClickListener<PaySilverItem> itemClickListener;

    public CreditTypeSilverAdapter(Context context) {
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        clickListener = view -> {
            // The tag is the adapter position stored by the last full bind, so a view that has
            // only had payload binds carries no tag and the tap is dropped.
            Object tag = view.getTag();
            if (tag == null) {
                return;
            }
            int position = (int) tag;
            PaySilverItem item = items.get(position);
            // Example: with row 2 chosen, tapping row 5 unchecks row 2, checks row 5 and sets
            // selectedPosition to 5; tapping row 5 again skips this block but still reaches the
            // listener.
            if (selectedPosition != position) {
                if (selectedPosition >= 0 && selectedPosition < items.size()) {
                    items.get(selectedPosition).setChecked(false); // 将上一个选择的状态设为未选中
                    notifyItemChanged(selectedPosition, "payload");
                }
                item.setChecked(true); // 将当前选择的Item状态设为选中
                notifyItemChanged(position, "payload");
                selectedPosition = position; // 更新当前选择的Item位置
            }

            if (itemClickListener != null) {
                itemClickListener.onItemClick(item, position);
            }
        };
        checkedBackground = ContextCompat.getDrawable(context, com.jalnorex.common.R.drawable.bg_coin_item_1);
        uncheckedBackground = ContextCompat.getDrawable(context, com.jalnorex.common.R.drawable.bg_coin_item_0);
        checkedTextColor = ContextCompat.getColor(context, com.jalnorex.common.R.color.text_color_1cc);
        silverTextColor = ContextCompat.getColor(context, com.jalnorex.common.R.color.text_black_333);
        goldTextColor = ContextCompat.getColor(context, com.jalnorex.common.R.color.text_gray_999);
    }

    @Override
    public void onBindViewHolder(@NonNull CreditTypeSilverHolder holder, int position, @NonNull List<Object> payloads) {
        // RecyclerView calls this payload overload for binds. An empty payload list means a full
        // bind, and otherwise the first payload is passed on so a selection change only restyles
        // the row.
        Object payload = payloads.size() > 0 ? payloads.get(0) : null;
        holder.bind(items.get(position), position, payload);
    }

    @NonNull
    @Override
    public CreditTypeSilverHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CreditTypeSilverHolder(inflater.inflate(R.layout.item_coin_silver, parent, false));
    }

    /**
     * Left empty because all binding is done in the payload overload, which RecyclerView uses in
     * place of this one.
     */
    @Override
    public void onBindViewHolder(@NonNull CreditTypeSilverHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A null or empty list leaves the current rows and selection in place; otherwise the selection
     * index follows the checked flag of the new items.
     */
    public void setItems(List<PaySilverItem> items) {
        if (items != null && items.size() > 0) {
            selectedPosition = -1;
            this.items.clear();
            this.items.addAll(items);
            // If several new items are checked, the last one wins: checked items at 1 and 3 leave
            // selectedPosition at 3, and none leaves it at -1.
            for (int i = 0; i < this.items.size(); i++) {
                if (this.items.get(i).isChecked()) {
                    selectedPosition = i;
                }
            }
            notifyDataSetChanged();
        }
    }

    public void setItemClickListener(ItemClickListener<PaySilverItem> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class CreditTypeSilverHolder extends RecyclerView.ViewHolder {
        TextView goldText;
        TextView silverText;
        View background;

        public CreditTypeSilverHolder(@NonNull View itemView) {
            super(itemView);

            goldText = itemView.findViewById(R.id.gold);
            silverText = itemView.findViewById(R.id.tv_silver);
            background = itemView.findViewById(R.id.bg);
            itemView.setOnClickListener(clickListener);
        }

        @SuppressLint("SetTextI18n")
        void bind(PaySilverItem item, int position, Object payloads) {
            // Text and the position tag are written only on a full bind; payload binds from a tap
            // keep them and change only the styling.
            if (payloads == null) {
                itemView.setTag(position);
                goldText.setText(String.valueOf(item.getCoin()));
                silverText.setText(String.valueOf(item.getSilverCoin()));
            }
            background.setBackground((item.isChecked() ? checkedBackground : uncheckedBackground));
            goldText.setTextColor(item.isChecked() ? checkedTextColor : goldTextColor);
            silverText.setTextColor(item.isChecked() == true ? checkedTextColor : silverTextColor);
        }
    }


}
