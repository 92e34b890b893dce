/*
 * Shows goods in a list, each with a thumbnail, name, current price and struck-through original
 * price, plus a status label for certain states. Row taps go to the listener passed in, which
 * receives the row view whose tag is the bound GoodsBean.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.bean.GoodsBean;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.main.R;

public class ShopAdapter extends RefreshAdapter<GoodsBean> {

    private View.OnClickListener clickListener;


    /**
     * The constructor is protected, so only subclasses or classes in this package can create the
     * adapter.
     */
    protected ShopAdapter(Context context, View.OnClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GoodsViewHolder vh = (GoodsViewHolder) holder;
        vh.bind(data.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GoodsViewHolder(inflater.inflate(R.layout.item_shop, parent, false));
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbView;
        TextView descView, priceView,originPriceView,statusView;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.thumb);
            descView = itemView.findViewById(R.id.des);
            priceView = itemView.findViewById(R.id.price);
            originPriceView = itemView.findViewById(R.id.price_origin);
            statusView = itemView.findViewById(R.id.tv_status);

            // The strike-through flag is added once per holder on top of the existing paint flags,
            // so it stays in place across rebinds.
            originPriceView.setPaintFlags(originPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.setOnClickListener(clickListener);
        }

        void bind(GoodsBean bean) {
            // The tag lets the outside click listener find the goods for the tapped row.
            itemView.setTag(bean);
            ImageLoader.loadUrl(context, bean.getThumb(), thumbView);
            priceView.setText(bean.getHaveUnitPrice());
            originPriceView.setText(bean.getHaveUnitmOriginPrice());
            descView.setText(bean.getName());
            int status = bean.getStatus();
            // Statuses -2 and -1 both show the status label. Any other value hides it as
            // INVISIBLE, which keeps its space so the row layout does not shift.
            if (status == -2) {
                statusView.setVisibility(View.VISIBLE);
            }else if (status == -1){
                statusView.setVisibility(View.VISIBLE);
            }else {
                statusView.setVisibility(View.INVISIBLE);
            }

        }
    }
}
