/*
 * Shows gift-record rows built from GiftReceiverBean, each with the gift's name, count, coin
 * value, icon and time. No row click handling is set up here. The value line is a formatted string
 * in which the last "COINS" text is drawn as a coin image span.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DateUtil;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.custom.CenteredImageSpan;
import com.jalnorex.main.R;
import com.jalnorex.main.bean.GiftReceiverBean;

public class GiftReceiverAdapter extends RefreshAdapter<GiftReceiverBean> {
    public GiftReceiverAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GiftReceiverHolder vh = (GiftReceiverHolder) holder;
        vh.bind(data.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GiftReceiverHolder(inflater.inflate(R.layout.view_custom_gift_record, parent, false));
    }

    class GiftReceiverHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView valueText;
        TextView countText;
        ImageView iconView;
        TextView timeText;

        public GiftReceiverHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_gift_name);
            valueText = itemView.findViewById(R.id.tv_gift_value);
            countText = itemView.findViewById(R.id.tv_gift_count);
            iconView = itemView.findViewById(R.id.iv_gift_icon);
            timeText = itemView.findViewById(R.id.tv_time);
        }

        void bind(GiftReceiverBean item, int position) {
            // Count and value text come from format strings in resources, with nums and needcoin
            // filling their placeholders.
            countText.setText(String.format(StringResources.getString(R.string.gift_num), item.getNums()));
            nameText.setText(item.getGiftname());
            SpannableStringBuilder giftCoinValue = new SpannableStringBuilder(String.format(StringResources.getString(io.rong.imkit.R.string.gift_coin_value), item.getNeedcoin()));
            // 用金币图标显示最后一个"COINS"
            if (giftCoinValue.toString().toUpperCase().contains("COINS")) {
                int start = giftCoinValue.toString().toUpperCase().lastIndexOf("COINS");
                Drawable iconDrawable = CommonAppContext.sInstance.getResources().getDrawable(io.rong.imkit.R.mipmap.icon_message_coin);
                // The drawable is given its intrinsic size as bounds, which the span uses to size
                // and draw the image.
                iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
                CenteredImageSpan centeredImageSpan = new CenteredImageSpan(iconDrawable);
                // The span covers the five characters of "COINS": for "100 COINS" the start is 4
                // and the span runs from 4 to 9, so the icon is drawn in place of the word.
                giftCoinValue.setSpan(centeredImageSpan, start, start + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            valueText.setText(giftCoinValue);
            // The icon loads with the application context held in CommonAppContext.sInstance
            // rather than the adapter's context.
            ImageLoader.loadUrl(CommonAppContext.sInstance, item.getGifticon(), iconView);
            // addtime arrives as a string and is parsed to a long with parseLongSafe before
            // DateUtil formats it.
            timeText.setText(DateUtil.formatSecondsMinute(FormatUtil.parseLongSafe(item.getAddtime())));
        }
    }
}
