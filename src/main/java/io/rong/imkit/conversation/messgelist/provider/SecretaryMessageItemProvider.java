/*
 * Shows secretary messages by inflating the same item_chat_yaya_team layout the team provider uses
 * and passing the raw content string to CustomUIController.onDrawYAYASecretary. The conversation
 * summary comes from the content field of that string, parsed as JSON into SecretaryMsgBean. Taps
 * are not handled here.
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
import io.rong.imkit.bean.SecretaryMsgBean;
import io.rong.imkit.message.SecretaryMessage;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.text.MessageFormat;
import java.util.List;

public class SecretaryMessageItemProvider extends BaseMessageItemProvider<SecretaryMessage> {

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof SecretaryMessage;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_chat_yaya_team, viewGroup, false);
        return new ViewHolder(view.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder viewHolder, ViewHolder viewHolder1, SecretaryMessage secretaryMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        // Drawing is delegated entirely, and the raw JSON string is passed on rather than a parsed
        // bean.
        CustomUIController.onDrawYAYASecretary(viewHolder.getContext(), viewHolder.getConvertView(), secretaryMessage.getContent());
    }

    @Override
    public Spannable getSummarySpannable(Context context, SecretaryMessage secretaryMessage) {
        // A JSON parse error lands in the catch and yields an empty summary, as does a null bean,
        // because calling getContent on it throws. A null content field is different: it shows as
        // the text null, since MessageFormat writes null arguments that way.
        SecretaryMsgBean info;
        try {
            info = JSON.parseObject(secretaryMessage.getContent(), SecretaryMsgBean.class);
            return new SpannableString(MessageFormat.format("{0}", info.getContent()));
        } catch (Exception e) {
            return new SpannableString("");
        }
    }

    @Override
    protected boolean onItemClick(ViewHolder viewHolder, SecretaryMessage secretaryMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        // Returns false for every tap.
        return false;
    }


}
