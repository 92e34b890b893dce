/*
 * Builds styled text for text views. buildIconText covers a whole string with one drawable.
 * buildEmojiText replaces each bracketed token that FaceUtils maps to a drawable resource with an
 * inline image. Both load drawables through the application context held by CommonAppContext. Both
 * size the drawables in pixels converted from dp by DensityUtils.
 */
package com.jalnorex.video.media;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.FaceUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文本图片(SpannableString)辅助类
 */
public class TextSpans {

    /**
     * These two span instances are static, so every buildEmojiText call attaches the same pair
     * rather than a new pair per call.
     */
    private static ForegroundColorSpan grayColorSpan = new ForegroundColorSpan(0xffc8c8c8);
    private static AbsoluteSizeSpan smallSizeSpan = new AbsoluteSizeSpan(12, true);

    private static final int iconSize = DensityUtils.dp2px(20);
    private static final int emojiSize = DensityUtils.dp2px(16);
    /**
     * Matches '[' followed by one or more CJK ideographs or word characters and then ']'. For
     * example "[abc]" matches, while "[]" or a token with spaces or punctuation inside does not.
     */
    private static final Pattern emojiPattern = Pattern.compile("\\[([\u4E00-\u9FA5\\w])+\\]");

    /**
     * build icon text
     *
     * @param content   text
     * @param imgResIds imgResIds
     * @return content
     */
    public static CharSequence buildIconText(String content, int imgResIds) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        int startIndex = 0;
        int endIndex = startIndex + content.length();
        // imgResIds must name an existing drawable, because the result of getDrawable is used
        // without a null check on the next line.
        Drawable drawable = ContextCompat.getDrawable(CommonAppContext.instance, imgResIds);
        drawable.setBounds(0, 0, iconSize, iconSize);
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        // The image span runs from 0 to content.length(), so the whole text is drawn as one icon.
        // An empty content gives a zero-length span.
        ssb.setSpan(imageSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * build emoji text
     *
     * @param content text
     * @return SpannableStringBuilder
     */
    public static CharSequence buildEmojiText(String content) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        Matcher matcher = emojiPattern.matcher(content);
        Drawable drawable;
        ImageSpan imageSpan;
        while (matcher.find()) {
            String key = matcher.group();
            // Each match is looked up by its full bracketed text. A token with no resource id, id
            // 0, or no loadable drawable is left as plain text.
            Integer imgResIds = FaceUtils.getFaceImageRes(key);
            if (imgResIds == null || imgResIds == 0) {
                continue;
            }
            drawable = ContextCompat.getDrawable(CommonAppContext.instance, imgResIds);
            if (drawable == null) {
                continue;
            }
            drawable.setBounds(0, 0, emojiSize, emojiSize);
            imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_CENTER);
            int startIndex = matcher.start();
            // The end index is the start plus the token length, which equals matcher.end(). For
            // example, in "hi[ab]" the match starts at 2 and the span covers 2 to 6.
            int endIndex = startIndex + key.length();
            ssb.setSpan(imageSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int length = ssb.length();
        ssb.setSpan(grayColorSpan, length, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(smallSizeSpan, length, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }
}
