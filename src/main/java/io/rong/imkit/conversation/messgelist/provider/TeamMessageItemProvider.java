/*
 * Displays team messages and builds their conversation summaries. Binding inflates
 * item_chat_yaya_team and passes the raw content string to CustomUIController.onDrawYAYATeam.
 * getSummarySpannable parses that string as JSON into TeamMsgBean, takes its msg text, and
 * overlays one currency token with a 21dp icon. Any exception while parsing or building the
 * summary gives an empty one.
 */
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.custom.CenteredImageSpan;

import io.rong.imkit.CustomUIController;
import io.rong.imkit.R;
import io.rong.imkit.bean.TeamMsgBean;
import io.rong.imkit.message.YayaTeamMessage;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class TeamMessageItemProvider extends BaseMessageItemProvider<YayaTeamMessage> {

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof YayaTeamMessage;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_chat_yaya_team, viewGroup, false);
        return new ViewHolder(view.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder viewHolder, ViewHolder viewHolder1, YayaTeamMessage yayaTeamMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        CustomUIController.onDrawYAYATeam(viewHolder.getContext(), viewHolder.getConvertView(), yayaTeamMessage.getContent());
    }

    @Override
    public Spannable getSummarySpannable(Context context, YayaTeamMessage teamMessage) {
        TeamMsgBean info;
        try {
            info = JSON.parseObject(teamMessage.getContent(), TeamMsgBean.class);
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
            spanBuilder.append(info.getMsg());
            // The checks form an else-if chain tested in the order coin, diamond, ruby, so only
            // the first kind found gets an icon, and only at its last occurrence. For example,
            // "(coin) and (diamond)" gets only the coin icon, and any earlier "(coin)" stays as
            // text.
            if (spanBuilder.toString().contains("(coin)")) {
                int start = spanBuilder.toString().lastIndexOf("(coin)");
                // 6 is the length of "(coin)": for "Won 50(coin)", start is 6 and end is 12, which
                // covers the whole token.
                int end = start+6;
                Drawable d = CommonAppContext.instance.getResources().getDrawable(R.mipmap.icon_coin_new);
                // Sets the drawable bounds to a 21dp square converted to pixels; without bounds it
                // would measure as zero size.
                d.setBounds(0, 0, DensityUtils.dpToPx(21), DensityUtils.dpToPx(21));
                // With INCLUSIVE_EXCLUSIVE, text inserted at start joins the span, while text
                // inserted at end does not.
                spanBuilder.setSpan(new CenteredImageSpan(d), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if (spanBuilder.toString().contains("(diamond)")) {
                int start = spanBuilder.toString().lastIndexOf("(diamond)");
                // 9 is the length of "(diamond)".
                int end = start+9;
                Drawable d = CommonAppContext.instance.getResources().getDrawable(R.mipmap.icon_diamonds);
                d.setBounds(0, 0, DensityUtils.dpToPx(21), DensityUtils.dpToPx(21));
                spanBuilder.setSpan(new CenteredImageSpan(d), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if (spanBuilder.toString().contains("(ruby)")) {
                int start = spanBuilder.toString().lastIndexOf("(ruby)");
                // 6 is the length of "(ruby)".
                int end = start+6;
                Drawable d = CommonAppContext.instance.getResources().getDrawable(R.mipmap.icon_balance_silver);
                d.setBounds(0, 0, DensityUtils.dpToPx(21), DensityUtils.dpToPx(21));
                spanBuilder.setSpan(new CenteredImageSpan(d), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            return spanBuilder;
        } catch (Exception e) {
            return new SpannableString("");
        }
    }

    @Override
    protected boolean onItemClick(ViewHolder viewHolder, YayaTeamMessage teamMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        // Returns false for every tap.
        return false;
    }


}
