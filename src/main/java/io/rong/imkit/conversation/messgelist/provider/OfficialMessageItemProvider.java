/*
 * Renders official messages and their list summary. Bind passes the raw content string to
 * CustomUIController.onDrawOfficial on the item_chat_official layout. The summary parses the
 * content as JSON into OfficialMsgBean and shows its content field, and taps are reported as not
 * handled.
 */
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;

import io.rong.imkit.CustomUIController;
import io.rong.imkit.R;
import io.rong.imkit.bean.OfficialMsgBean;
import io.rong.imkit.message.OfficialMessage;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.text.MessageFormat;
import java.util.List;

public class OfficialMessageItemProvider extends BaseMessageItemProvider<OfficialMessage> {
    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof OfficialMessage;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_official, parent, false);
        return new ViewHolder(view.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, OfficialMessage messageContent, UiMessage message, int position, List<UiMessage> uiMessages, IViewProviderListener<UiMessage> listener) {
        // Drawing is delegated entirely; this class parses the content only for the summary, never
        // for display.
        CustomUIController.onDrawOfficial(holder.getContext(), holder.getConvertView(), messageContent.getContent());

    }

    @Override
    public Spannable getSummarySpannable(Context context, OfficialMessage officialMessage) {
        try {
            // A parse error, or a null bean from empty input, falls to the catch and gives an
            // empty summary. A null content field prints as null through MessageFormat.
            OfficialMsgBean bean = JSON.parseObject(officialMessage.getContent(), OfficialMsgBean.class);
            return new SpannableString(MessageFormat.format("{0}", bean.getContent()));
        } catch (Exception e) {
            return new SpannableString("");
        }
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, OfficialMessage officialMessage, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Returns false, so the tap is reported as not consumed here.
        return false;
    }
}
