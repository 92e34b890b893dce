/*
 * Renders a gift message as a card showing the gift's name, count, total coin value and icon, and
 * builds a to/from summary for the list. Both bind and summary parse the message content with Gson
 * into CustomGiftBean. Taps are forwarded to the conversation config's item click listener when
 * one is registered.
 */
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.bean.CustomGiftBean;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.custom.CenteredImageSpan;

import io.rong.imkit.R;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.message.GiftMessage;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.math.BigDecimal;
import java.util.List;

public class GiftMessageItemProvider extends BaseMessageItemProvider<GiftMessage> {

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof GiftMessage;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_custom_gift, parent, false);
        return new ViewHolder(view.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, GiftMessage messageContent, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        TextView tv_gift_name = holder.getView(R.id.tv_gift_name);
        TextView tv_gift_value = holder.getView(R.id.tv_gift_value);
        TextView tv_gift_count = holder.getView(R.id.tv_gift_count);
        ImageView iv_gift_icon = holder.getView(R.id.iv_gift_icon);
        // Holders are reused, so every view is blanked before any step that can throw.
        tv_gift_count.setText("");
        tv_gift_name.setText("");
        tv_gift_value.setText("");
        iv_gift_icon.setImageDrawable(null);
        try {
            // Gson parse. Any failure here or in the formatting below is logged, and the views
            // not yet filled stay empty.
            CustomGiftBean bean = new Gson().fromJson(messageContent.getContent(), CustomGiftBean.class);
            // The gift_num string resource is a format pattern that takes the gift count as its
            // argument.
            tv_gift_count.setText(String.format(StringResources.getString(R.string.gift_num), bean.getGiftNum()));
            tv_gift_name.setText(bean.getGiftName());
            // The total is count times price in BigDecimal, so 3 times 0.5 gives exactly 1.5. If
            // either constructor throws, the value and icon stay blank while the name and count
            // are already shown.
            BigDecimal count = new BigDecimal(bean.getGiftNum());
            BigDecimal price = new BigDecimal(bean.getGiftPrice());
            SpannableStringBuilder value = new SpannableStringBuilder(String.format(StringResources.getString(R.string.gift_coin_value), count.multiply(price)));
            // 用金币图标替换最后一个 "COINS"
            if (value.toString().toUpperCase().contains("COINS")) {
                // The index is found on an upper-cased copy, so any letter case matches; the span
                // then covers the five characters of that word in the original text.
                int length = value.toString().toUpperCase().lastIndexOf("COINS");
                Drawable drawable = CommonAppContext.sInstance.getResources().getDrawable(R.mipmap.icon_message_coin);
                // An ImageSpan needs bounds set on its drawable before it can size itself; the
                // intrinsic size keeps the icon at its natural dimensions.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                // With INCLUSIVE_EXCLUSIVE, text inserted at the start of the span joins it, while
                // text inserted at the end does not.
                value.setSpan(new CenteredImageSpan(drawable), length, length + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            tv_gift_value.setText(value);
            // The icon loads with the application context rather than the holder's context.
            ImageLoader.loadUrl(CommonAppContext.sInstance, bean.getGiftIcon(), iv_gift_icon);
        } catch (Exception e) {
            DebugLog.logError("GiftMessageItemProvider", e.toString());
        }

    }

    @Override
    public Spannable getSummarySpannable(Context context, GiftMessage giftMessage) {
        String value = "";
        try {
            CustomGiftBean bean = new Gson().fromJson(giftMessage.getContent(), CustomGiftBean.class);
            // When the gift's uid matches the current user, the summary uses the "to" label,
            // otherwise the "from" label. A null uid or bean throws, is logged, and leaves the
            // summary empty.
            if (bean.getUid().equals(CommonAppConfig.getInstance().getUserId())) {
                value = "[" + StringResources.getString(R.string.im_gift_custom_to) + "]";
            } else {
                value = "[" + StringResources.getString(R.string.im_gift_custom_from) + "]";
            }
        } catch (Exception e) {
            DebugLog.logError("GiftMessageItemProvider", e.toString());
        }
        // The summary is an empty string whenever parsing or the uid check failed.
        return new SpannableString(value);
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, GiftMessage giftMessage, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // The listener is fetched from the config twice. With none registered, the tap is still
        // reported as handled.
        if(RongConfigCenter.conversationConfig().getItemClickListener()!=null){
            RongConfigCenter.conversationConfig().getItemClickListener().onItemClick(holder.getConvertView(), giftMessage);
        }
        return true;
    }

}
