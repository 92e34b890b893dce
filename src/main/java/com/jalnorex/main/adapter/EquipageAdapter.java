/*
 * Lists EquipageBean entries as cards with a name, a time line, a renew button and a status badge,
 * and highlights one selected card. Taps on the card background go to the inherited listener with
 * the item at the tagged position. Taps on the renew text go to OnEquipageClickListener with
 * clickType 2. The selection index is set from outside through setSelectedPosition, which redraws
 * every row, and is read back with getSelectedItem. Status "0" and "1" cards use the highlighted
 * background when selected; status "2" cards always show the expired look.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.views.LianghaoView;
import com.jalnorex.main.R;
import com.jalnorex.main.bean.EquipageBean;

import java.util.List;

public class EquipageAdapter extends RefreshAdapter<EquipageBean> {

    private OnEquipageClickListener itemClickListener;

    private View.OnClickListener clickListener;
    /**
     * Index into data of the highlighted card, or -1 for none; it changes only through
     * setSelectedPosition, not through taps.
     */
    private int selectedPosition = -1;

    public EquipageAdapter(Context context) {
        super(context);
        clickListener = v -> onItemClick(v);
    }

    private void onItemClick(View view) {
        Object tag = view.getTag();
        // Only the card background carries the position tag, and it is set on every bind, so the
        // tag read here is the row's current position.
        if (tag != null) {
            if (listener != null) {
                int position = (int) tag;
                listener.onItemClick(data.get(position), position);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EquipageHolder vh = (EquipageHolder) holder;
        vh.bind(data.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EquipageHolder(inflater.inflate(R.layout.item_equipage_page_recycle, parent, false));
    }

    public EquipageBean getSelectedItem() {
        EquipageBean selectedItem = null;
        // Returns null when nothing is selected or when the stored index lies past the end of the
        // current data, for example index 4 after data shrank to three items.
        if (selectedPosition != -1) {
            List<EquipageBean> data = this.data;
            if (data != null && data.size() > 0 && selectedPosition < data.size())
                selectedItem = this.data.get(selectedPosition);
        }
        return selectedItem;

    }


    public void setSelectedPosition(int position) {
        // Setting the same index again does nothing; any change rebinds all rows because both the
        // old and the new card must swap backgrounds.
        if (selectedPosition == position) {
            return;
        }
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    class EquipageHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        ImageView bgImage;
        TextView nameText;
        TextView timeText;
        TextView renewText;
        ImageView expiredIcon;
        TextView inactiveText;
        LianghaoView lianghaoView;

        EquipageHolder(@NonNull View itemView) {
            super(itemView);
            bgImage = itemView.findViewById(R.id.item_equipage_bg_iv);
            icon = itemView.findViewById(R.id.item_equipage_iv);
            nameText = itemView.findViewById(R.id.item_equipage_name);
            timeText = itemView.findViewById(R.id.item_equipage_time);
            renewText = itemView.findViewById(R.id.item_equipage_renew_tv);
            expiredIcon = itemView.findViewById(R.id.item_equipage_expired_iv);
            inactiveText = itemView.findViewById(R.id.item_equipage_inactiving_tv);
            lianghaoView = itemView.findViewById(R.id.item_equipage_lh);
            bgImage.setOnClickListener(clickListener);
        }

        void bind(EquipageBean equipageBean, int position) {
            bgImage.setTag(position);
            ImageLoader.loadUrl(context, equipageBean.getThumb(), icon);

            nameText.setText(equipageBean.getName());
            // Expired items skip this branch and get their time text from the status switch below.
            if (!"2".equals(equipageBean.getStatus())) {
                int overDay = equipageBean.getOverDay();
                // Example: overDay 6 shows the end time through equipage_time, while overDay 5 or
                // less, say 3, shows "3" through equipage_time_lave.
                if (overDay > 5) {
                    timeText.setText(String.format(StringResources.getFormattedString(R.string.equipage_time, equipageBean.getEnd_time())));
                } else {
                    timeText.setText(String.format(StringResources.getFormattedString(R.string.equipage_time_lave, String.valueOf(overDay))));
                }
            }
            // This check reads getState, not getStatus; INVISIBLE hides the renew text but keeps
            // its space in the layout.
            if ("2".equals(equipageBean.getState())) {
                renewText.setVisibility(View.INVISIBLE);
            } else {
                renewText.setVisibility(View.VISIBLE);
            }
            // Type 1 items show their number in the LianghaoView at size 24 instead of the image;
            // the thumb is still loaded into the hidden icon.
            if (equipageBean.getType() == 1) {
                icon.setVisibility(View.INVISIBLE);
                lianghaoView.setVisibility(View.VISIBLE);
                lianghaoView.setTextWithSize(equipageBean.getNumber(), 24);
            } else {
                lianghaoView.setVisibility(View.GONE);
                icon.setVisibility(View.VISIBLE);
            }
            // Status values other than "0", "1" and "2" match no case, so the expired icon,
            // inactive text and background stay as the recycled view last had them.
            switch (equipageBean.getStatus()) {
                case "0"://激活 正常状态;
                    expiredIcon.setVisibility(View.GONE);
                    inactiveText.setVisibility(View.GONE);
                    if (selectedPosition == position) {
                        bgImage.setBackgroundResource(R.drawable.bg_item_equipage_inactive);
                    } else {
                        bgImage.setBackgroundResource(R.drawable.bg_item_attention_bottom_round);
                    }
                    break;
                case "1"://待激活
                    expiredIcon.setVisibility(View.GONE);
                    inactiveText.setVisibility(View.VISIBLE);
                    if (selectedPosition == position) {
                        bgImage.setBackgroundResource(R.drawable.bg_item_equipage_inactive);
                    } else {
                        bgImage.setBackgroundResource(R.drawable.bg_item_attention_bottom_round);
                    }
                    break;
                // Expired cards ignore selection and overwrite the time text set earlier in this
                // method.
                case "2"://过期
                    expiredIcon.setVisibility(View.VISIBLE);
                    inactiveText.setVisibility(View.GONE);
                    bgImage.setBackgroundResource(R.drawable.bg_item_equipage_expired);
                    timeText.setText(StringResources.getString(R.string.equipage_expired));
                    break;
            }
            // The renew listener is set again on each bind so it captures this row's current
            // position and bean.
            renewText.setOnClickListener(v -> onRenewClick(position, equipageBean, v));
        }

        private void onRenewClick(int position, EquipageBean equipageBean, View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(renewText, position, equipageBean, 2);
            }
        }
    }

    public void setItemClickListener(OnEquipageClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnEquipageClickListener {
        void onItemClick(View v, int position, EquipageBean equipageBean, int clickType);
    }
}
