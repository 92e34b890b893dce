/*
 * Binds shop entries to cards in one of two layouts, chosen once by the constructor flag.
 * Buy-button taps are forwarded, with the entry, to a listener set through setListener. In car
 * mode the name goes into the LianghaoView, the title and image views are hidden, and the buy
 * button reflects the entry's status. Otherwise the name appears as a title and the LianghaoView
 * background is hidden. In both modes the thumbnail is loaded and the first price's duration and
 * coin are shown.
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
import com.jalnorex.common.views.LianghaoView;
import com.jalnorex.main.R;
import com.jalnorex.main.bean.CarBean;
import com.jalnorex.main.bean.PriceBean;

import java.text.MessageFormat;

public class ShopItemAdapter extends RefreshAdapter<CarBean> {
    /**
     * Fixed at construction and decides which branch of bind every row takes.
     */
    private boolean isCarMode;
    /**
     * Until setListener is called this is null, and buy taps do nothing.
     */
    private OnBuyClickListener buyClickListener;

    public ShopItemAdapter(Context context, boolean isCarMode) {
        super(context);
        this.isCarMode = isCarMode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShopItemAdapter.ItemViewHolder(inflater.inflate(R.layout.item_shop_child, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ShopItemAdapter.ItemViewHolder vh = (ShopItemAdapter.ItemViewHolder) holder;
        vh.bind(data.get(position));
    }

    public void setListener(OnBuyClickListener listener) {
        this.buyClickListener = listener;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        ImageView avatarView;
        TextView dayView;
        TextView priceView;
        TextView buyButton;
        LianghaoView lianghaoView;
        View bgLayout;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_shop_avatar_title);
            avatarView = itemView.findViewById(R.id.item_shop_avatar_iv);
            dayView = itemView.findViewById(R.id.item_shop_avatar_day);
            priceView = itemView.findViewById(R.id.item_shop_avatar_price);
            buyButton = itemView.findViewById(R.id.item_shop_avatar_buy);
            lianghaoView = itemView.findViewById(R.id.lv_lianghao);
            bgLayout = itemView.findViewById(R.id.rl_liang_bg);
        }

        public void bind(CarBean avatarBean) {
            if (isCarMode) {
                lianghaoView.setSpecialText(avatarBean.getName());
                titleView.setVisibility(View.GONE);
                avatarView.setVisibility(View.GONE);
                // Status "0" enables buying and status "1" disables the button and shows the sale
                // text. Any other value leaves the button as the reused holder last set it.
                if (avatarBean.getStatus().equals("0")) {
                    buyButton.setEnabled(true);
                    buyButton.setBackgroundResource(R.drawable.btn_main_bg);
                    buyButton.setText(R.string.shop_avatar_buy);
                } else if (avatarBean.getStatus().equals("1")) {
                    buyButton.setEnabled(false);
                    buyButton.setBackgroundResource(R.drawable.bg_button_shop_enable_false);
                    buyButton.setText(R.string.sale);
                }
            } else {
                // This is never made visible again, which is consistent only because the mode
                // cannot change after construction.
                bgLayout.setVisibility(View.GONE);
                titleView.setText(avatarBean.getName());
            }

            // The image is loaded in both modes, even though avatarView is hidden in car mode.
            ImageLoader.loadUrl(context, avatarBean.getThumb(), avatarView);
            // Only the first price entry is shown. With no prices, the day and price views keep
            // whatever text the reused holder last had.
            if (avatarBean.getPrice() != null && avatarBean.getPrice().size() > 0) {
                dayView.setText(MessageFormat.format("{0} Day", ((PriceBean) avatarBean.getPrice().get(0)).getDuration()));
                priceView.setText(((PriceBean) avatarBean.getPrice().get(0)).getCoin());
            }
            // A fresh listener on each bind captures this row's bean, so a tap reports the entry
            // currently shown rather than one the holder displayed earlier.
            buyButton.setOnClickListener(v -> {
                if (buyClickListener != null) {
                    buyClickListener.onBuyClick(v, avatarBean);
                }
            });
        }
    }

    public interface OnBuyClickListener {
        void onBuyClick(View v, CarBean avatarBean);
    }
}
