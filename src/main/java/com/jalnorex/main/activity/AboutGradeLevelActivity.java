/*
 * Screen that shows a banner of four bundled instruction images and fills twelve text rows, each
 * combining a title string and a content string with their own size and color. afterInit looks up
 * every view first, then starts the banner, then binds the rows in three groups whose title,
 * content and view arrays are matched by index.
 */
package com.jalnorex.main.activity;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.main.R;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class AboutGradeLevelActivity extends AbsActivity {
    private TextView watchVideoText;
    private TextView sendChatText;
    private TextView shareLiveText;
    private TextView followText;
    private TextView firstRechargeText;
    private TextView giftingText;
    private TextView shopText;
    private TextView signInText;
    private TextView momentText;
    private TextView videoText;
    private TextView commentText;
    private TextView likeText;
    /**
     * Banner whose items are drawable resource ids rendered by an image adapter.
     */
    private Banner<Integer, BannerImageAdapter<Integer>> banner;

    private void initBanner() {
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.level_instruct1);
        list.add(R.mipmap.level_instruct2);
        list.add(R.mipmap.level_instruct3);
        list.add(R.mipmap.level_instruct4);
        // The adapter loads each id into its holder's image view, skipping null or non-positive
        // ids.
        banner.setAdapter(new BannerImageAdapter<Integer>(list) {

            @Override
            public void onBindView(BannerImageHolder holder, Integer imageResource, int position, int size) {
                if (imageResource != null && imageResource > 0)
                    ImageLoader.loadResourceCopy(activityContext, imageResource, holder.imageView);
            }
        });
        banner.setIndicator(new CircleIndicator(this));
        banner.start();

    }

    /**
     * Builds each row as the title, one space, then the content. Nothing is bound when either id
     * array is null or empty. A row is skipped when either id is zero or negative or its view is
     * null, and only as many rows as the shortest of the three arrays are processed.
     */
    private void bindLevelTexts(int[] titleIds, int[] contentIds, TextView[] views) {
        if (titleIds != null && titleIds.length > 0 && contentIds != null && contentIds.length > 0) {
            int count = Math.min(Math.min(titleIds.length, contentIds.length), views.length);
            for (int i = 0; i < count; i++) {
                if (titleIds[i] <= 0 || contentIds[i] <= 0 || views[i] == null) {
                    continue;
                }
                // getString throws if an id is not a string resource, so every positive id must be
                // valid.
                String title = getResources().getString(titleIds[i]);
                int titleLength = title.length();
                String content = getResources().getString(contentIds[i]);
                int contentLength = content.length();
                SpannableString textSpan = new SpannableString(title + " " + content);
                // The title gets 16dp in the title color; the rest, starting at the space, gets
                // 12dp in gray. For a 5-character title and 6-character content the text has 12
                // characters, so the spans cover 0 to 5 and 5 to 12.
                textSpan.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(16)), 0, titleLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                textSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textTitle)), 0, titleLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textSpan.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(12)), titleLength, titleLength + contentLength + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                textSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray1)), titleLength, titleLength + contentLength + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                views[i].setText(textSpan);
            }
        }
    }


    @Override
    protected int getLayoutId() {
        // Layout resource holding the banner and the twelve text views looked up in afterInit.
        return R.layout.activity_about_grade_level;
    }

    @Override
    protected void afterInit() {
        // Every view is looked up before initBanner and bindLevelTexts, which read these fields.
        banner = findViewById(R.id.banner);
        watchVideoText = findViewById(R.id.tv_watch_video);
        sendChatText = findViewById(R.id.tv_send_chat);
        shareLiveText = findViewById(R.id.tv_share_live);
        followText = findViewById(R.id.tv_follow);
        firstRechargeText = findViewById(R.id.tv_first_recharge);
        giftingText = findViewById(R.id.tv_gifting);
        shopText = findViewById(R.id.tv_shop);
        signInText = findViewById(R.id.tv_sign_in);
        momentText = findViewById(R.id.tv_moment);
        videoText = findViewById(R.id.tv_video);
        commentText = findViewById(R.id.tv_comment);
        likeText = findViewById(R.id.tv_like);
        initBanner();
        // Each call pairs the title, content and view arrays position by position; the three
        // groups hold four, three and five rows.
        bindLevelTexts(
                new int[]{R.string.level_watch_video_t, R.string.level_send_chat_t, R.string.level_share_t, R.string.level_follow_t},
                new int[]{R.string.level_watch_video_c, R.string.level_send_chat_c, R.string.level_share_c, R.string.level_follow_c},
                new TextView[]{watchVideoText, sendChatText, shareLiveText, followText});
        bindLevelTexts(
                new int[]{R.string.level_first_recharge_t, R.string.level_one_coin_t, R.string.level_shop_t},
                new int[]{R.string.level_first_recharge_c, R.string.level_one_coin_c, R.string.level_shop_c},
                new TextView[]{firstRechargeText, giftingText, shopText});
        bindLevelTexts(
                new int[]{R.string.level_sign_in_t, R.string.level_moment_t, R.string.level_video_t, R.string.level_comment_t, R.string.level_like_t},
                new int[]{R.string.level_sign_in_c, R.string.level_moment_c, R.string.level_video_c, R.string.level_comment_c, R.string.level_like_c},
                new TextView[]{signInText, momentText, videoText, commentText, likeText});
    }

}
