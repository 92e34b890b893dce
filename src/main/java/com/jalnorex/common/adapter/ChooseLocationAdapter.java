/*
 * Lists points of interest for choosing a location, with an extra header row at position 0 placed
 * before the data held by the base adapter. Both row types share one click listener. It passes the
 * bean stored in the view tag, or null for the header, to the base class listener.
 */
package com.jalnorex.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.R;
import com.jalnorex.common.bean.TxLocationPoiBean;

/**
 * @Description:选择位置
 */
public class ChooseLocationAdapter extends com.jalnorex.common.adapter.RefreshAdapter<TxLocationPoiBean> {

    private View.OnClickListener clickListener;

    public ChooseLocationAdapter(Context context) {
        super(context);
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (listener != null) {
                    // The header never sets a tag, so a null bean here comes from the header row.
                    // The position argument is always 0.
                    if (tag == null) {
                        listener.onItemClick(null, 0);
                    } else {
                        listener.onItemClick((TxLocationPoiBean) tag, 0);
                    }
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        // One more than the data count, to make room for the header. With 5 points there are 6
        // rows.
        return super.getItemCount() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position) {
        // Row positions are offset by one for the header, so position 3 shows data item 2.
        if (vh instanceof PoiViewHolder) {
            ((PoiViewHolder) vh).bindData(data.get(position - 1));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (i == -1) {
            return new HeaderViewHolder(inflater.inflate(R.layout.item_choose_location_0, viewGroup, false));
        }
        return new PoiViewHolder(inflater.inflate(R.layout.item_choose_location, viewGroup, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header, with view type -1; every other position is a point row, with
        // view type 0.
        if (position == 0) {
            return -1;
        }
        return 0;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(clickListener);
        }
    }

    class PoiViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView addressView;

        public PoiViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            addressView = itemView.findViewById(R.id.address);
            itemView.setOnClickListener(clickListener);
        }

        void bindData(TxLocationPoiBean bean) {
            // The bean itself is the tag, so the click handler gets it without looking up a
            // position.
            itemView.setTag(bean);
            titleView.setText(bean.getTitle());
            addressView.setText(bean.getAddress());
        }
    }

}
