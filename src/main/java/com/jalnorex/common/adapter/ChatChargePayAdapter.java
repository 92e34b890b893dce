/*
 * Shows the payment options for charging in a chat as a single-choice list. On a full bind each
 * row stores its position in its view tag. The shared click listener reads that tag back, clears
 * the checked flag on the previously chosen bean, sets it on the clicked one, and refreshes both
 * rows with a payload so that only the check mark is redrawn. selectedIndex is shared between this
 * click path and getSelectedItem, which callers use to read the current choice.
 */
package com.jalnorex.common.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.R;
import com.jalnorex.common.bean.CoinPayBean;
import com.jalnorex.common.image.ImageLoader;

import java.util.List;

/**
 * @Description:IM充值 支付选择
 */
public class ChatChargePayAdapter extends RecyclerView.Adapter<ChatChargePayAdapter.CoinPayViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<CoinPayBean> payList;
    /**
     * Index into payList of the chosen option. It starts at 0 and changes only when a different
     * row is clicked.
     */
    private int selectedIndex;//当前选择的
    private View.OnClickListener clickListener;
    private Drawable checkedDrawable;

    public ChatChargePayAdapter(Context context, List<CoinPayBean> payList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.payList = payList;
        this.selectedIndex = 0;
        // One listener is shared by all rows. It relies on bindData having stored the row position
        // as the view tag.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag == null) {
                    return;
                }
                int position = (int) tag;
                CoinPayBean bean = payList.get(position);
                // Clicking the row that is already chosen does nothing, so a choice cannot be
                // cleared by tapping it again.
                if (selectedIndex == position) {
                    return;
                }
                // Guards the old index so that a value outside the list is skipped instead of
                // throwing.
                if (selectedIndex >= 0 && selectedIndex < payList.size()) {
                    CoinPayBean selectBean = payList.get(selectedIndex);
                    selectBean.setChecked(false);
                    // The "payload" marker makes the rebind take the partial path in bindData,
                    // which only swaps the check icon.
                    notifyItemChanged(selectedIndex, "payload");
                }
                bean.setChecked(true);
                notifyItemChanged(position, "payload");
                selectedIndex = position;
            }
        };
        checkedDrawable = ContextCompat.getDrawable(context, R.drawable.icon_chat_charge_pay_1);
    }

    @Override
    public int getItemCount() {
        return payList.size();
    }

    public CoinPayBean getSelectedItem() {
        // Returns null when the list is null or the index is out of range, for example an empty
        // list with selectedIndex 0.
        if (payList != null && selectedIndex >= 0 && selectedIndex < payList.size()) {
            return payList.get(selectedIndex);
        }
        return null;
    }

    /**
     * Left empty because RecyclerView binds through the payload overload below, and that override
     * does not call this one.
     */
    @Override
    public void onBindViewHolder(@NonNull CoinPayViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull CoinPayViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only the first payload is examined, and an empty list means a full bind. Several queued
        // changes still end in the same check-icon update.
        Object payload = payloads.size() > 0 ? payloads.get(0) : null;
        holder.bindData(payList.get(position), position, payload);
    }

    @NonNull
    @Override
    public CoinPayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CoinPayViewHolder(inflater.inflate(R.layout.item_chat_charge_pay, parent, false));
    }

    class CoinPayViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbView;
        TextView nameView;
        ImageView checkView;

        public CoinPayViewHolder(View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.thumb);
            nameView = itemView.findViewById(R.id.name);
            checkView = itemView.findViewById(R.id.img);
            itemView.setOnClickListener(clickListener);
        }

        /**
         * With a null payload, the tag, thumbnail and name are all set. With any payload, only the
         * check icon is updated, because the row's other content has not changed.
         */
        void bindData(CoinPayBean bean, int position, Object payload) {
            if (payload == null) {
                itemView.setTag(position);
                ImageLoader.loadUrl(context, bean.getThumb(), thumbView);
                nameView.setText(bean.getName());
            }
            // Unchecked rows get no drawable at all, so their check view shows nothing.
            checkView.setImageDrawable(bean.isChecked() ? checkedDrawable : null);
        }
    }
}
