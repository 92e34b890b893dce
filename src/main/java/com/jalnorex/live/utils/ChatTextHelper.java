package com.jalnorex.live.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.widget.TextView;

import com.jalnorex.common.bean.AccostBean.LiveChatBean;

/**
 * Writes a room chat line into its text view: the sender's name in the name colour, then the
 * text. The first line is indented by the width the badges in front of it take (px), so the text
 * runs on after them.
 */
public class ChatTextHelper {

    private static final int NAME_COLOR = Color.parseColor("#FFDD7A");

    /** "name: content". */
    public static void setChatText(TextView view, LiveChatBean bean, int indent) {
        String name = bean.getUserNiceName() == null ? "" : bean.getUserNiceName();
        String content = bean.getContent() == null ? "" : bean.getContent();
        view.setText(build(name + ": ", content, indent));
    }

    /** "name entered the room". */
    public static void setEnterRoomText(TextView view, LiveChatBean bean, int indent, String enterText) {
        String name = bean.getUserNiceName() == null ? "" : bean.getUserNiceName();
        view.setText(build(name + " ", enterText, indent));
    }

    static CharSequence build(String name, String text, int indent) {
        SpannableStringBuilder builder = new SpannableStringBuilder(name).append(text);
        builder.setSpan(new ForegroundColorSpan(NAME_COLOR), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (indent > 0) {
            builder.setSpan(new LeadingMarginSpan.Standard(indent, 0), 0, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return builder;
    }
}
