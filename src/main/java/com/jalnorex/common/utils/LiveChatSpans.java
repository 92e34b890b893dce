/*
 * Builds the styled text of live-room chat lines and the image-based number displays.
 * setLiveChatText first lays down a row of inline badge images for the sender (VIP, manager,
 * guard, liang), then appends the nickname and message. Type 2 messages colour the content, and
 * type 4 messages add a light icon chosen by the heart value. LiveIconRes maps small integers to
 * drawable resource IDs. buildNumberSpan renders a count as digit images. formatCount shortens
 * values from 10000 up through FormatUtil.formatKilo and styles the last character.
 */
package com.jalnorex.common.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.SparseIntArray;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.R;
import com.jalnorex.common.bean.AccostBean;
import com.jalnorex.common.custom.CenteredImageSpan;

import java.util.Arrays;
import java.util.List;

public class LiveChatSpans {

    /**
     * Nickname colour passed into both append methods. pinkSpan uses the same value for
     * highlighted content.
     */
    private static final int COLOR_NAME = 0xFFFF6131;

    /**
     * Shared static span objects. Setting the same span object on a second range of one Spannable
     * moves it rather than adding a copy, so each should mark only one range per text.
     */
    private final static AbsoluteSizeSpan smallSizeSpan = new AbsoluteSizeSpan(12, true);
    private final static AbsoluteSizeSpan contentSizeSpan = new AbsoluteSizeSpan(14, true);
    private final static AbsoluteSizeSpan nickSizeSpan = new AbsoluteSizeSpan(17, true);

    private static final ForegroundColorSpan pinkSpan = new ForegroundColorSpan(COLOR_NAME);
    private static final ForegroundColorSpan whiteSpan = new ForegroundColorSpan(0xffffffff);
    private static final ForegroundColorSpan blueGiftSpan = new ForegroundColorSpan(0xfffddc17);
    /**
     * Applies Typeface.NORMAL. boldSpan2 is the one that applies bold.
     */
    private static final StyleSpan boldSpan = new StyleSpan(Typeface.NORMAL);
    private static final StyleSpan boldSpan2 = new StyleSpan(Typeface.BOLD);

    public static class LiveIconRes {
        private static final SparseIntArray lightIcons = new SparseIntArray();

        static {
            lightIcons.put(1, R.mipmap.icon_live_light_1);
            lightIcons.put(2, R.mipmap.icon_live_light_2);
            lightIcons.put(3, R.mipmap.icon_live_light_3);
            lightIcons.put(4, R.mipmap.icon_live_light_4);
            lightIcons.put(5, R.mipmap.icon_live_light_5);
        }

        /**
         * Any heart value outside 1..5 falls back to 1, so the lookup always hits a stored
         * resource.
         */
        public static int getLightIcon(int heart) {
            if (heart > 5 || heart < 1) {
                heart = 1;
            }
            return lightIcons.get(heart);
        }

        private static final SparseIntArray waterIcons = new SparseIntArray();

        static {
            waterIcons.put(1, R.mipmap.icon_live_water_sprinkling_1);
            waterIcons.put(2, R.mipmap.icon_live_water_sprinkling_2);
            waterIcons.put(3, R.mipmap.icon_live_water_sprinkling_3);
            waterIcons.put(4, R.mipmap.icon_live_water_sprinkling_4);
            waterIcons.put(5, R.mipmap.icon_live_water_sprinkling_5);
            waterIcons.put(6, R.mipmap.icon_live_water_sprinkling_6);
        }

        private static final SparseIntArray giftCountIcons = new SparseIntArray();

        static {
            giftCountIcons.put(0, R.mipmap.icon_live_gift_count_0);
            giftCountIcons.put(1, R.mipmap.icon_live_gift_count_1);
            giftCountIcons.put(2, R.mipmap.icon_live_gift_count_2);
            giftCountIcons.put(3, R.mipmap.icon_live_gift_count_3);
            giftCountIcons.put(4, R.mipmap.icon_live_gift_count_4);
            giftCountIcons.put(5, R.mipmap.icon_live_gift_count_5);
            giftCountIcons.put(6, R.mipmap.icon_live_gift_count_6);
            giftCountIcons.put(7, R.mipmap.icon_live_gift_count_7);
            giftCountIcons.put(8, R.mipmap.icon_live_gift_count_8);
            giftCountIcons.put(9, R.mipmap.icon_live_gift_count_9);
        }

        /**
         * Only keys 0..9 are stored. Any other index gets the SparseIntArray default of 0, which
         * is not a resource ID.
         */
        public static int getGiftCountIcon(int index) {
            return giftCountIcons.get(index);
        }


        /**
         * Arrays.asList gives a fixed-size list that is shared with every caller. Element updates
         * are visible to all callers, and add or remove throws UnsupportedOperationException.
         */
        private final static List<Integer> pkIcons = Arrays.asList(
                R.mipmap.pk01,
                R.mipmap.pk02,
                R.mipmap.pk03,
                R.mipmap.pk04,
                R.mipmap.pk05,
                R.mipmap.pk06,
                R.mipmap.pk07,
                R.mipmap.pk08,
                R.mipmap.pk09,
                R.mipmap.pk10,
                R.mipmap.pk11,
                R.mipmap.pk12,
                R.mipmap.pk13,
                R.mipmap.pk14,
                R.mipmap.pk15,
                R.mipmap.pk16,
                R.mipmap.pk17,
                R.mipmap.pk18,
                R.mipmap.pk19);

        public static List<Integer> getPkIcons() {
            return pkIcons;
        }

    }

    /**
     * Each badge takes two spaces. The image span covers the first space and the second acts as a
     * gap. iconExistPointer moves by 2 so the next badge starts on its own pair. Example: a VIP
     * sender who is also a manager gives four characters, with the VIP image on [0,1) and the
     * manager image on [2,3).
     */
    private static SpannableStringBuilder buildBadges(Drawable drawable, AccostBean.LiveChatBean bean) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        //current point
        int iconExistPointer = 0;

        if (drawable != null) {
            ssb.append("  ");
            // ImageSpan takes its size from the drawable's bounds, so bounds must be set before
            // the span is drawn.
            drawable.setBounds(0, 0, DensityUtils.dp2px(28), DensityUtils.dp2px(14));
            ssb.setSpan(new CenteredImageSpan(drawable), iconExistPointer, iconExistPointer + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            iconExistPointer += 2;
        }

        if (bean.getVipType() != 0) {
            Drawable vipDrawable = ContextCompat.getDrawable(CommonAppContext.instance, R.mipmap.icon_live_chat_vip);
            if (vipDrawable != null) {
                ssb.append("  ");
                vipDrawable.setBounds(0, 0, DensityUtils.dp2px(28), DensityUtils.dp2px(14));
                ssb.setSpan(new CenteredImageSpan(vipDrawable), iconExistPointer, iconExistPointer + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                iconExistPointer += 2;
            }
        }

        if (bean.isManager()) {
            Drawable managerDrawable = ContextCompat.getDrawable(CommonAppContext.instance, R.mipmap.icon_live_chat_m);
            if (managerDrawable != null) {
                ssb.append("  ");
                managerDrawable.setBounds(0, 0, DensityUtils.dp2px(17), DensityUtils.dp2px(14));
                ssb.setSpan(new CenteredImageSpan(managerDrawable), iconExistPointer, iconExistPointer + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                iconExistPointer += 2;
            }
        }

        if (bean.getGuardType() != 0) {
            // Guard type 2 gets the second icon, and any other non-zero type gets the first.
            int res = bean.getGuardType() == 2 ? R.mipmap.icon_live_chat_guard_2 : R.mipmap.icon_live_chat_guard_1;
            Drawable guardDrawable = ContextCompat.getDrawable(CommonAppContext.instance, res);
            if (guardDrawable != null) {
                ssb.append("  ");
                guardDrawable.setBounds(0, 0, DensityUtils.dp2px(16), DensityUtils.dp2px(16));
                ssb.setSpan(new CenteredImageSpan(guardDrawable), iconExistPointer, iconExistPointer + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                iconExistPointer += 2;
            }
        }

        if (!TextUtils.isEmpty(bean.getLiangName())) {
            Drawable liangDrawable = ContextCompat.getDrawable(CommonAppContext.instance, R.mipmap.icon_live_chat_liang);
            if (liangDrawable != null) {
                ssb.append("  ");
                liangDrawable.setBounds(0, 0, DensityUtils.dp2px(17), DensityUtils.dp2px(14));
                // The pointer is not advanced here because no badge follows this one.
                ssb.setSpan(new CenteredImageSpan(liangDrawable), iconExistPointer, iconExistPointer + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
        }

        return ssb;
    }

    public static void setLiveChatText(final Context context, TextView chatTV, AccostBean.LiveChatBean bean) {
        if (chatTV == null) {
            return;
        }

        // Passes a null drawable, so only the bean-driven badges appear. The message is then
        // appended to the same builder, after the badges.
        SpannableStringBuilder spannableStringBuilder = buildBadges(null, bean);
        // Type 2 takes the highlight layout. Every other type takes the normal one.
        if (bean.getType() != 2) {
            appendNormalMessage(COLOR_NAME, spannableStringBuilder, bean);
        } else {
            appendHighlightMessage(COLOR_NAME, spannableStringBuilder, bean);
        }
        chatTV.setText(spannableStringBuilder);
    }

    private static SpannableStringBuilder appendNormalMessage(int nickColor, SpannableStringBuilder spannableStringBuilder, AccostBean.LiveChatBean content) {
        int nickNameStart = spannableStringBuilder.length();
        String nickName = content.getUserNiceName();
        // Type 3 shows the nickname without the full-width colon separator.
        if (content.getType() != 3) {
            nickName = nickName + "：";
        }
        spannableStringBuilder.append(nickName);
        // The colour span starts at the current end of the builder, so it covers the nickname and
        // colon, not the badges in front.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(nickColor), nickNameStart, nickNameStart + nickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.append(content.getContent());
        if (content.getType() == 4) {
            Drawable lightDrawable = ContextCompat.getDrawable(CommonAppContext.instance, LiveIconRes.getLightIcon(content.getHeart()));
            if (lightDrawable != null) {
                spannableStringBuilder.append(" ");
                lightDrawable.setBounds(0, 0, DensityUtils.dp2px(16), DensityUtils.dp2px(16));
                // The space is appended first, so start - 1 to start is exactly that trailing
                // space, which the light image replaces.
                int start = spannableStringBuilder.length();
                spannableStringBuilder.setSpan(new CenteredImageSpan(lightDrawable), start - 1, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableStringBuilder;
    }

    private static SpannableStringBuilder appendHighlightMessage(int nickColor, SpannableStringBuilder spannableStringBuilder, AccostBean.LiveChatBean content) {
        int nickNameStart = spannableStringBuilder.length();
        String nickAndSplitText = content.getUserNiceName() + "：";
        spannableStringBuilder.append(nickAndSplitText);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(nickColor), nickNameStart, nickNameStart + nickAndSplitText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Unlike the normal layout, the content gets its own colour span, placed after the
        // coloured nickname.
        int contentStart = spannableStringBuilder.length();
        String contentText = content.getContent();
        spannableStringBuilder.append(contentText);
        spannableStringBuilder.setSpan(pinkSpan, contentStart, contentStart + contentText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Keeps the digits as text but covers each one with a digit image from LiveIconRes. Characters
     * that FormatUtil.isSignedInteger rejects stay as text. Example: 12 gives "12" with image
     * spans on [0,1) and [1,2).
     */
    public static SpannableStringBuilder buildNumberSpan(int n) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        String exact = String.valueOf(n);
        sb.append(exact);
        int len = exact.length();
        for (int i = 0; i < len; i++) {
            String word = String.valueOf(exact.charAt(i));
            if (FormatUtil.isSignedInteger(word)) {
                int resIcon = LiveIconRes.getGiftCountIcon(Integer.parseInt(word));
                Drawable drawable = ContextCompat.getDrawable(CommonAppContext.instance, resIcon);
                if (drawable != null) {
                    drawable.setBounds(0, 0, DensityUtils.dp2px(24), DensityUtils.dp2px(32));
                    // A plain ImageSpan is used here, unlike the CenteredImageSpan used for the
                    // chat badges.
                    sb.setSpan(new ImageSpan(drawable), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return sb;
    }

    /**
     * Values below 10000 are returned as plain digits. From 10000 up, the formatKilo text is
     * returned with its last character in normal style at 12dp.
     */
    public static CharSequence formatCount(long n) {
        if (n < 10000) {
            return String.valueOf(n);
        }
        SpannableStringBuilder sb = new SpannableStringBuilder();
        String exact = FormatUtil.formatKilo(n);
        int wi = exact.length();
        sb.append(exact);
        sb.setSpan(boldSpan, wi - 1, wi, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(smallSizeSpan, wi - 1, wi, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }
}
