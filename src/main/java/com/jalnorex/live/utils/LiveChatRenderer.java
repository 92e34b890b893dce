/*
 * Builds styled live-room chat lines into a caller-supplied SpannableStringBuilder and shows the
 * result in a TextView. The main path appends the sender's cleaned nickname and then the message
 * content. It picks colour spans and inline icons by the bean's numeric type, finding keywords
 * such as "COINS" or a gift name by their last occurrence in the content. Every offset is measured
 * from the builder's length on entry, so text already in the builder is kept. Gift messages that
 * name their gift finish asynchronously: the icon is fetched by URL and the text is set from the
 * load callback.
 */
package com.jalnorex.live.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.request.transition.Transition;
import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.bean.AccostBean;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.custom.CenteredImageSpan;
import com.jalnorex.live.R;

/**
 * 类的介绍: 直播间聊天消息展厅
 */
public class LiveChatRenderer {
    /**
     * Icon height in pixels for the downloaded gift image and for the scaled local icons; each
     * icon's width comes from its drawable's aspect ratio.
     */
    private static final int iconSize = DensityUtils.dpToPx(21);
    /**
     * Every branch ends with setText on the same builder, except a type 2 message that names its
     * gift, which returns early and leaves setText to the image callback. Types without a branch
     * keep only the name colour.
     */
    private static void renderChatMessage(int nameColor, int contentColor, SpannableStringBuilder builder, AccostBean.LiveChatBean liveChatBean, TextView textView) {
        // Start of this message's name; every later offset is added to it, so text already in the
        // builder is left unstyled.
        int nameS = builder.length();
        String newUserName = liveChatBean.getUserNiceName();
        // Removes every occurrence of that character before the name is measured, so the span
        // lengths below match the appended text.
        if (newUserName.contains("י")) {
            newUserName = newUserName.replaceAll("\\י", "");
        }
        DebugLog.logError("LiveTextRender", liveChatBean.getType() + "");
        String userName;
        // Type 6 ends the name with a full-width colon and puts the content on its own line; every
        // other type uses a single space.
        if (liveChatBean.getType()== 6){
            userName = newUserName+"：";
        }else {
            userName = newUserName+" ";
        }
        //设置用户昵称
        builder.append(userName);
        // The newline is not counted in userName, so contentStart below points at the newline
        // rather than at the first content character.
        if (liveChatBean.getType()==6){
            builder.append("\n");
        }
        // The name colour covers the name and its colon or space, but not the newline.
        builder.setSpan(new ForegroundColorSpan(nameColor), nameS, nameS + userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(liveChatBean.getContent());
        // contentStart and contentEnd are captured here and also used by the gift callback, so
        // they describe the builder as it stands at this point.
        int contentEnd = builder.length();
        int contentStart = nameS + userName.length();
        // Type 7 colours the whole content.
        if (liveChatBean.getType() == 7) {
            builder.setSpan(new ForegroundColorSpan(contentColor), contentStart, contentEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (liveChatBean.getType() == 8) {
            // Type 8 colours the text after the last "GET" and turns the last "COINS" into a coin
            // icon. For "You GET 100 COINS", lastIndexOf("GET") is 4, so the colour starts at
            // contentStart + 7, the space before 100, and runs to the end.
            if (liveChatBean.getContent().toUpperCase().contains("GET")) {
                int lastIndexOfGet = liveChatBean.getContent().toUpperCase().lastIndexOf("GET");
                builder.setSpan(new ForegroundColorSpan(contentColor), lastIndexOfGet + contentStart + 3, contentEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (liveChatBean.getContent().toUpperCase().contains("COINS")) {
                int lastIndexOfCoin = liveChatBean.getContent().toUpperCase().lastIndexOf("COINS");
                Drawable drawable1 = CommonAppContext.instance.getResources().getDrawable(R.mipmap.icon_message_coin);
                drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());

                CenteredImageSpan imageSpan1 = new CenteredImageSpan(drawable1);
                // The image span covers the five letters of "COINS", so the icon is drawn in place
                // of that word.
                builder.setSpan(imageSpan1, lastIndexOfCoin + contentStart, lastIndexOfCoin + contentStart + 5, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } else if (liveChatBean.getType() == 2) {
            DebugLog.log("chatImage-->" + "礼物信息：" + JSON.toJSONString(liveChatBean));
            // The icon is swapped in only when the icon URL, content and gift name are all
            // non-blank and the content contains the gift name, ignoring case. Otherwise the whole
            // content is simply coloured.
            if (liveChatBean.getGiftIcon() != null && liveChatBean.getGiftIcon().trim().length() > 0 && liveChatBean.getContent() != null && !liveChatBean.getContent().trim().isEmpty() && liveChatBean.getGiftName() != null && !liveChatBean.getGiftName().trim().isEmpty()
                    && liveChatBean.getContent().toUpperCase().contains(liveChatBean.getGiftName().toUpperCase())
            ) {
                //需要替换成为图片
                DebugLog.log("chatImage-->" + "存在礼物名称，替换为图片");
                // The callback captures builder, textView and the offsets. Until a callback runs,
                // this method has not called setText for this message.
                ImageLoader.loadWithCallback(CommonAppContext.instance, liveChatBean.getGiftIcon(), new ImageLoader.TransitionCallback() {
                    @Override
                    public void onResourceReady2(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Repeats the case-insensitive search, so the icon lands on the last
                        // occurrence of the gift name.
                        int lastIndexOfGiftName =  liveChatBean.getContent().toUpperCase().lastIndexOf(liveChatBean.getGiftName().toUpperCase());
                        DebugLog.log("chatImage--->" + "图片下载完成:设置textSpan:" + lastIndexOfGiftName + "-->" + (liveChatBean.getGiftName().length() + lastIndexOfGiftName) + ",Thread:" + Thread.currentThread().getName());
                        // The ratio is width over height. A 100x50 image gives 2.0, so its bounds
                        // become twice iconSize wide and iconSize tall.
                        float scaleto21dp = (float) resource.getIntrinsicWidth() / resource.getIntrinsicHeight();
                        resource.setBounds(0, 0, (int) (iconSize * scaleto21dp), iconSize);
                        // Only the text after the gift name is coloured; text before it keeps the
                        // view's default colour.
                        builder.setSpan(new ForegroundColorSpan(contentColor), contentStart + lastIndexOfGiftName + liveChatBean.getGiftName().length(), contentEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        CenteredImageSpan imageSpan = new CenteredImageSpan(resource);
                        builder.setSpan(imageSpan, contentStart + lastIndexOfGiftName, contentStart + lastIndexOfGiftName + liveChatBean.getGiftName().length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
                        textView.setText(builder);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        DebugLog.log("chatImage--->" + "图片下载失败:发送普通消息");
                        // On failure the whole content gets a fixed colour instead of
                        // contentColor, and no icon is shown.
                        builder.setSpan(new ForegroundColorSpan(0xffffe4ae), contentStart, contentEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textView.setText(builder);
                    }

                    // Nothing is done when the load is cleared, so the builder keeps whatever
                    // spans it already has.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
                // 文本由图片加载回调设置
                return;
            } else {
                //设置内容
                builder.setSpan(new ForegroundColorSpan(contentColor), contentStart, contentEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        } else if (liveChatBean.getType() == 5) {
            // Type 5 replaces a lucky-bag phrase with the red-pack icon, using the first phrase
            // that matches in the order below, and then colours the whole content.
            String selectContent = null;
            if (liveChatBean.getContent().toUpperCase().contains("A LUCKY BAG")) {
                selectContent = "A LUCKY BAG";
            } else if (liveChatBean.getContent().toUpperCase().contains("A SUPER LUCKY BAG")) {
                selectContent = "A SUPER LUCKY BAG";
            } else if (liveChatBean.getContent().toUpperCase().contains("LUCKY BAG")) {
                selectContent = "LUCKY BAG";
            }
            // selectContent is only ever set to a non-blank literal, so this check only filters
            // out the no-match case.
            if (selectContent != null && selectContent.trim().length() > 0) {
                // An exception from loading the resource or from the span bounds is logged and
                // dropped, so the content colour below is still applied.
                try {
                    DebugLog.log("RedPack--->" + "开始替换红包图标======================");
                    int lastIndexOfCoin = liveChatBean.getContent().toUpperCase().lastIndexOf(selectContent);
                    Drawable drawable1 = CommonAppContext.instance.getResources().getDrawable(R.mipmap.icon_message_red_pack);
                    drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
                    CenteredImageSpan imageSpan1 = new CenteredImageSpan(drawable1);
                    // The icon spans the whole matched phrase, for example 11 characters for "A
                    // LUCKY BAG".
                    builder.setSpan(imageSpan1, lastIndexOfCoin + contentStart, lastIndexOfCoin + contentStart + selectContent.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    DebugLog.log("RedPack--->" + e.getMessage());
                }
            }
            builder.setSpan(new ForegroundColorSpan(contentColor), contentStart, contentEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (liveChatBean.getType() == 10) {
            // Type 10 puts a coin icon over "COINS", colours the amount after "GOT ", draws a
            // red-pack icon over the lucky-bag phrase and uses the nickname colour after "FROM ".
            // This type gets no colour over the whole content.
            String selectContent = null;
            if (liveChatBean.getContent().toUpperCase().contains("A LUCKY BAG")) {
                selectContent = "A LUCKY BAG";
            } else if (liveChatBean.getContent().toUpperCase().contains("A SUPER LUCKY BAG")) {
                selectContent = "A SUPER LUCKY BAG";
            } else if (liveChatBean.getContent().toUpperCase().contains("LUCKY BAG")) {
                selectContent = "LUCKY BAG";
            }
            if (liveChatBean.getContent().toUpperCase().contains("COINS")) {
                int lastIndexOfCoin = liveChatBean.getContent().toUpperCase().lastIndexOf("COINS");
                 if (liveChatBean.getContent().toUpperCase().contains("GOT ")) {
                    int lastIndexOfGet = liveChatBean.getContent().toUpperCase().lastIndexOf("GOT ");
                    // For "I GOT 50 COINS", "GOT " is at 2 and "COINS" at 9, so the colour covers
                    // contentStart + 6 to contentStart + 9, which is "50 ". If "GOT " comes after
                    // "COINS", setSpanInRange skips the span.
                    setSpanInRange(builder, new ForegroundColorSpan(contentColor), lastIndexOfGet + contentStart + 4, contentStart + lastIndexOfCoin, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                 }
                Drawable drawable1 = CommonAppContext.instance.getResources().getDrawable(R.mipmap.icon_message_coin);
                drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());

                CenteredImageSpan imageSpan1 = new CenteredImageSpan(drawable1);
                builder.setSpan(imageSpan1, lastIndexOfCoin + contentStart, lastIndexOfCoin + contentStart + 5, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (selectContent != null && selectContent.trim().length() > 0) {
                try {
                    DebugLog.log("RedPack--->" + "开始替换红包图标======================");
                    int lastIndexOfCoin = liveChatBean.getContent().toUpperCase().lastIndexOf(selectContent);
                    //匹配FROM，相对于内容开头，所以nameS + userName.length()(昵称)
                    if (liveChatBean.getContent().toUpperCase().contains("FROM ")) {
                       int lastIndexOfFrom = liveChatBean.getContent().toUpperCase().lastIndexOf("FROM ");
                       // The span ends where the lucky-bag phrase begins, so it colours the text
                       // between "FROM " and the phrase. An invalid range makes setSpan throw, and
                       // the catch below then also skips the icon.
                       builder.setSpan(new ForegroundColorSpan(nameColor), lastIndexOfFrom + contentStart + 5, contentStart + lastIndexOfCoin, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    Drawable drawable1 = CommonAppContext.instance.getResources().getDrawable(R.mipmap.icon_message_red_pack);
                    drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
                    CenteredImageSpan imageSpan1 = new CenteredImageSpan(drawable1);
                    builder.setSpan(imageSpan1, lastIndexOfCoin + contentStart, lastIndexOfCoin + contentStart + selectContent.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    DebugLog.log("RedPack--->" + e.getMessage());
                }
            }
        } else if (liveChatBean.getType() == 11) {
            // Type 11 draws the free-gift image over the 8-letter "FREEGIFT" keyword and colours
            // the whole content with a fixed colour rather than contentColor.
            if (liveChatBean.getContent().toUpperCase().contains("FREEGIFT")) {
                int free_gift_str_index = liveChatBean.getContent().toUpperCase().lastIndexOf("FREEGIFT");
                // 资源图片的大小
                Drawable drawable1 = CommonAppContext.instance.getResources().getDrawable(R.mipmap.img_free_gift);
                // The ratio here is height over width, and dividing by it gives the same width as
                // multiplying by width over height. A 60x20 image has a ratio of 1/3 and becomes
                // three times iconSize wide.
                float scaleto21dp = (float) drawable1.getIntrinsicHeight() / drawable1.getIntrinsicWidth();
                drawable1.setBounds(0, 0, (int) (iconSize / scaleto21dp), iconSize);
                CenteredImageSpan imageSpan1 = new CenteredImageSpan(drawable1);
                builder.setSpan(imageSpan1, nameS + userName.length() + free_gift_str_index, nameS + userName.length() + free_gift_str_index + 8, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            builder.setSpan(new ForegroundColorSpan(0xffffe4ae), nameS + userName.length(), contentEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (liveChatBean.getType() == 13) {
            // Type 13 matches "silver", "ruby", "win " and "from " case-sensitively but "COINS" in
            // any case. Only the first of silver, ruby or coins that is found gets an icon,
            // covering that word's length (6, 4 or 5).
            if (liveChatBean.getContent().contains("silver")) {
                int lastIndexOfSilver = liveChatBean.getContent().lastIndexOf("silver");
                Drawable drawable1 = CommonAppContext.instance.getResources().getDrawable(R.mipmap.icon_balance_silver);
                float scaleto21dp = (float) drawable1.getIntrinsicHeight() / drawable1.getIntrinsicWidth();
                drawable1.setBounds(0, 0, (int) (iconSize / scaleto21dp), iconSize);
                CenteredImageSpan imageSpan1 = new CenteredImageSpan(drawable1);
                builder.setSpan(imageSpan1, nameS + userName.length() + lastIndexOfSilver, nameS + userName.length() + lastIndexOfSilver + 6, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
                if (liveChatBean.getContent().contains("win ")) {
                    int lastIndexOfWin = liveChatBean.getContent().lastIndexOf("win ");
                    // Colours the amount between "win " and the currency word; "you win 30 silver"
                    // colours "30 ".
                    setSpanInRange(builder, new ForegroundColorSpan(contentColor), nameS + userName.length() + lastIndexOfWin + 4, nameS + userName.length() + lastIndexOfSilver, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (liveChatBean.getContent().contains("ruby")) {
                int lastIndexOfRuby = liveChatBean.getContent().lastIndexOf("ruby");
                Drawable drawable1 = CommonAppContext.instance.getResources().getDrawable(R.mipmap.icon_balance_silver);
                float scaleto21dp = (float) drawable1.getIntrinsicHeight() / drawable1.getIntrinsicWidth();
                drawable1.setBounds(0, 0, (int) (iconSize / scaleto21dp), iconSize);
                CenteredImageSpan imageSpan1 = new CenteredImageSpan(drawable1);
                builder.setSpan(imageSpan1, nameS + userName.length() + lastIndexOfRuby, nameS + userName.length() + lastIndexOfRuby + 4, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
                if (liveChatBean.getContent().contains("win ")) {
                    int lastIndexOfWin = liveChatBean.getContent().lastIndexOf("win ");
                    setSpanInRange(builder, new ForegroundColorSpan(contentColor), nameS + userName.length() + lastIndexOfWin + 4, nameS + userName.length() + lastIndexOfRuby, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (liveChatBean.getContent().toUpperCase().contains("COINS")) {
                int lastIndexOfCoins = liveChatBean.getContent().toUpperCase().lastIndexOf("COINS");
                Drawable drawable1 = CommonAppContext.instance.getResources().getDrawable(R.mipmap.icon_coin_new);
                float scaleto21dp = (float) drawable1.getIntrinsicHeight() / drawable1.getIntrinsicWidth();
                drawable1.setBounds(0, 0, (int) (iconSize / scaleto21dp), iconSize);
                CenteredImageSpan imageSpan1 = new CenteredImageSpan(drawable1);
                builder.setSpan(imageSpan1, nameS + userName.length() + lastIndexOfCoins, nameS + userName.length() + lastIndexOfCoins + 5, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
                if (liveChatBean.getContent().contains("win ")) {
                    int lastIndexOfWin = liveChatBean.getContent().lastIndexOf("win ");
                    setSpanInRange(builder, new ForegroundColorSpan(contentColor), nameS + userName.length() + lastIndexOfWin + 4, nameS + userName.length() + lastIndexOfCoins, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // The text after the last "from " is coloured up to the end of the builder.
            if (liveChatBean.getContent().contains("from ")) {
                int lastIndexOfFrom = liveChatBean.getContent().lastIndexOf("from ");
                builder.setSpan(new ForegroundColorSpan(contentColor), nameS + userName.length() + lastIndexOfFrom + 5, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if (liveChatBean.getType() == 14) {
            // Type 14 colours the whole content.
            builder.setSpan(new ForegroundColorSpan(contentColor), contentStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (liveChatBean.getType() == 15) {
            // Type 15 needs both "drew" (case-sensitive) and "COINS" (any case). The amount
            // between them is coloured and "COINS" becomes the coin icon.
            if (liveChatBean.getContent().contains("drew") && liveChatBean.getContent().toUpperCase().contains("COINS")) {
                int lastIndexOfDrew = liveChatBean.getContent().lastIndexOf("drew");
                int lastIndexOfCoins = liveChatBean.getContent().toUpperCase().lastIndexOf("COINS");
                setSpanInRange(builder, new ForegroundColorSpan(contentColor), contentStart + lastIndexOfDrew + 4, contentStart + lastIndexOfCoins, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                Drawable drawable1 = CommonAppContext.instance.getResources().getDrawable(R.mipmap.icon_coin_new);
                float scaleto21dp = (float) drawable1.getIntrinsicHeight() / drawable1.getIntrinsicWidth();
                drawable1.setBounds(0, 0, (int) (iconSize / scaleto21dp), iconSize);

                CenteredImageSpan imageSpan1 = new CenteredImageSpan(drawable1);
                builder.setSpan(imageSpan1, contentStart + lastIndexOfCoins, contentStart + lastIndexOfCoins + 5, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        DebugLog.log("liveChat-->" + "设置消息:" + builder.toString());
        // Every synchronous branch ends here.
        textView.setText(builder);
    }

    /**
     * Applies the span only when 0 ≤ start ≤ end ≤ length. Out-of-order keyword positions are
     * skipped silently, where setSpan itself would throw.
     */
    private static void setSpanInRange(SpannableStringBuilder builder, Object what, int start, int end, int flags) {
        if (start >= 0 && start <= end && end <= builder.length()) {
            builder.setSpan(what, start, end, flags);
        }
    }

    /**
     * Public entry point. The builder may already hold text; it is extended in place and shown in
     * textView.
     */
    public static void renderChat(TextView textView, int nameColor, int contentColor, AccostBean.LiveChatBean liveChatBean, SpannableStringBuilder builder) {
        renderChatMessage(nameColor, contentColor, builder, liveChatBean, textView);
    }

    /**
     * Does nothing when textView, the bean or the nickname is null. When content is null only the name
     * is added and coloured.
     */
    public static void renderUserLine(TextView textView, int nameColor, int contentColor, AccostBean.LiveChatBean liveChatBean, SpannableStringBuilder builder, String content) {
        if (textView != null && liveChatBean != null && liveChatBean.getUserNiceName() != null) {
            int nameS = builder.length();
            String newUserName = liveChatBean.getUserNiceName();
            if (newUserName.contains("י")) {
                newUserName = newUserName.replaceAll("\\י", "");
            }
            builder.append(newUserName);
            builder.setSpan(new ForegroundColorSpan(nameColor), nameS, nameS + newUserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The tab separates the name from content.
            builder.append("\t");
            if (content != null) {
                builder.append(content);
                // The colour starts one character past the name, so the tab itself stays
                // uncoloured.
                builder.setSpan(new ForegroundColorSpan(contentColor), nameS + newUserName.length() + 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(builder);
        }
    }

    /**
     * Starts the builder with one space that carries a leading margin of indent pixels on the
     * first line and none on later lines. The name is then added in a fixed colour, followed by
     * the raw content.
     */
    public static void renderWithIndent(TextView textView, AccostBean.LiveChatBean liveChatBean, int indent) {
        if (textView != null) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(" ");
            spannableStringBuilder.setSpan(new LeadingMarginSpan.Standard(indent, 0), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            appendNameAndContent(Color.parseColor("#AED3FF"), spannableStringBuilder, liveChatBean, textView);
        } else {
            DebugLog.log("liveChat-->" + "textView不存在");
        }
    }

    /**
     * Appends the cleaned name and the content with no separator between them. Only the name is
     * coloured; the content keeps the view's default colour.
     */
    private static void appendNameAndContent(int nameColor, SpannableStringBuilder builder, AccostBean.LiveChatBean liveChatBean, TextView textView) {
        int nameS = builder.length();
        String newUserName = liveChatBean.getUserNiceName();
        if (newUserName.contains("י")) {
            newUserName = newUserName.replaceAll("\\י", "");}
        builder.append(newUserName);
        builder.setSpan(new ForegroundColorSpan(nameColor), nameS, nameS + newUserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(liveChatBean.getContent());
        textView.setText(builder);
    }

    /**
     * The content colour is applied from index 0, so any text already in the builder is coloured
     * too. The recipient-name offsets are content positions used directly as builder positions, so
     * they line up only when the builder starts empty.
     */
    public static void renderToUser(TextView textView, int nameColor, int contentColor, AccostBean.LiveChatBean liveChatBean, SpannableStringBuilder builder) {
        builder.append(liveChatBean.getContent());
        builder.setSpan(new ForegroundColorSpan(contentColor), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Highlights the last occurrence of the recipient name in nameColor, on top of the content
        // colour.
        if (!TextUtils.isEmpty(liveChatBean.getToUserName()) && liveChatBean.getContent().contains(liveChatBean.getToUserName())) {
            int lastIndexOfToUser = liveChatBean.getContent().lastIndexOf(liveChatBean.getToUserName());
            builder.setSpan(new ForegroundColorSpan(nameColor), lastIndexOfToUser, lastIndexOfToUser + liveChatBean.getToUserName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(builder);
    }
}
