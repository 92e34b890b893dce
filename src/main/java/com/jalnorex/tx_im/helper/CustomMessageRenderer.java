/*
 * Builds the content views for three kinds of custom chat messages (shared posts, gifts and user
 * profile cards). Each method inflates a layout, attaches it to the message view group through
 * addMessageContentView, and fills it from a JSON string or a gift bean. The post and profile
 * renderers parse JSON with fastjson and log any exception, so bad content leaves a partly filled
 * view instead of crashing. The profile card ends by wiring its voice button to a
 * VoicePlayClickListener. That listener shares one-element playing and animator arrays with the
 * VoicePlayCallback it creates, so both sides see the same playback state.
 */
package com.jalnorex.tx_im.helper;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.bean.ActiveBean;
import com.jalnorex.common.bean.AnchorLabelBean;
import com.jalnorex.common.bean.CustomGiftBean;
import com.jalnorex.common.bean.ImpressBean;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.anim.FrameAnimator;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.VoiceUtils;
import com.jalnorex.common.views.FrameAvatar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CustomMessageRenderer {

    /**
     * Renders a shared post. The outer frame is attached to the parent before any parsing, so it
     * is present even when parsing fails. The type-specific inner view is added to the frame only
     * at the very end, after the timestamp has been set.
     */
    public static void addChatDynamic(Context context, ICustomMessageViewGroup parent, String content) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View mainView = inflater.inflate(R.layout.chat_dynamic, null, false);
        parent.addMessageContentView(mainView);

        FrameLayout dynamicFL = mainView.findViewById(R.id.chat_dynamic_fl);

        try {
            ActiveBean activeBean = JSON.parseObject(content, ActiveBean.class);

            View view = null;

            // activeType picks the inner layout: 0 is text, 1 picture, 2 video and 3 voice. Any
            // other value leaves view null, so nothing is placed in the frame and addtime is never
            // read.
            switch (activeBean.getActiveType()) {
                case 0:
                    view = inflater.inflate(R.layout.chat_dynamic_text, null, false);
                    TextView textTV = view.findViewById(R.id.chat_dynamic_title);
                    textTV.setText(activeBean.getText());
                    break;
                case 1:
                    view = inflater.inflate(R.layout.chat_dynamic_picture, null, false);
                    TextView imageTV = view.findViewById(R.id.chat_dynamic_title);
                    imageTV.setText(StringResources.getString(R.string.chat_dynamic_picture));

                    TextView numTV = view.findViewById(R.id.chat_dynamic_picture_num);
                    RoundedImageView imageRIV = view.findViewById(R.id.chat_dynamic_picture_iv);
                    List<String> images = activeBean.getImageList();
                    // Only the first image is loaded as the cover, while the count shows the
                    // total, so three images show the first image and the number 3. With a null or
                    // empty list, the count and cover keep their layout defaults.
                    if (images != null && images.size() > 0) {
                        numTV.setText(String.valueOf(images.size()));
                        ImageLoader.loadUrl(context, images.get(0), imageRIV);
                    }

                    break;
                case 2:
                    view = inflater.inflate(R.layout.chat_dynamic_video, null, false);
                    TextView videoTV = view.findViewById(R.id.chat_dynamic_title);
                    videoTV.setText(StringResources.getString(R.string.chat_dynamic_video));

                    RoundedImageView videoRIV = view.findViewById(R.id.chat_dynamic_video_iv);
                    ImageLoader.loadUrl(context, activeBean.getVideoImage(), videoRIV);

                    break;
                case 3:
                    view = inflater.inflate(R.layout.chat_dynamic_voice, null, false);
                    TextView voiceTV = view.findViewById(R.id.chat_dynamic_title);
                    voiceTV.setText(StringResources.getString(R.string.chat_dynamic_voice));

                    TextView voiceDuration = view.findViewById(R.id.chat_dynamic_voice_tv);
                    voiceDuration.setText(activeBean.getVoiceDuration() + "'");

                    break;
            }
            if (view != null) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
                TextView timeTV = view.findViewById(R.id.chat_dynamic_time);
                // addtime is read as whole seconds and scaled to milliseconds for Date, so "90"
                // becomes 90000 ms. A value that Long.parseLong rejects throws here, the catch
                // logs it, and the inner view is never added to the frame.
                long time = Long.parseLong(activeBean.getAddtime()) * 1000;
                timeTV.setText(dateFormat.format(new Date(time)));

                dynamicFL.addView(view);
            }
        } catch (Exception e) {
            Log.e("onDrawChatDynamic", e.toString());
        }
    }

    /**
     * Fills a gift card from the bean. It inflates the layout and loads the icon with the
     * application-wide CommonAppContext.instance rather than a caller-supplied context, and it
     * slots the count and price into localized format strings.
     */
    public static void addCustomGift(ICustomMessageViewGroup parent, CustomGiftBean giftGiftBean) {
        View view = LayoutInflater.from(CommonAppContext.instance).inflate(R.layout.view_custom_gift,
                null, false);

        parent.addMessageContentView(view);
        TextView nameTV = view.findViewById(R.id.tv_gift_name);
        TextView valueTV = view.findViewById(R.id.tv_gift_value);
        TextView countTV = view.findViewById(R.id.tv_gift_count);
        ImageView giftIV = view.findViewById(R.id.iv_gift_icon);
        countTV.setText(String.format(StringResources.getString(R.string.gift_num), giftGiftBean.getGiftNum()));
        nameTV.setText(giftGiftBean.getGiftName());
        valueTV.setText(String.format(StringResources.getString(R.string.gift_coin_value), giftGiftBean.getGiftPrice()));
        ImageLoader.loadUrl(CommonAppContext.instance, giftGiftBean.getGiftIcon(), giftIV);
    }

    /**
     * Renders a profile card from a JSON object string. All views are looked up before parsing.
     * The voice click listener is attached afterwards whether parsing succeeded, failed midway, or
     * was skipped because content was empty.
     */
    public static void addUserCard(Context context, ICustomMessageViewGroup parent, String content) {
        View view = LayoutInflater.from(context).inflate(R.layout.chat_user_card,
                null, false);
        parent.addMessageContentView(view);
        parent.visibilityMessageItemView(false);
        FrameAvatar frameAvatar = view.findViewById(R.id.chat_user_card_avatar);
        TextView username = view.findViewById(R.id.chat_user_card_username);
        ImageView levelIV = view.findViewById(R.id.chat_user_card_level);
        ImageView vjLevelIV = view.findViewById(R.id.chat_user_card_vj_level);

        Group constellationGroup = view.findViewById(R.id.chat_user_card_cons_gr);
        ImageView constellationIcon = view.findViewById(R.id.chat_user_card_cons_iv);
        TextView constellationTV = view.findViewById(R.id.chat_user_card_cons_tv);

        FlexboxLayout labelGroup = view.findViewById(R.id.chat_user_card_label);
        TextView weightTV = view.findViewById(R.id.chat_user_card_weight);
        FlexboxLayout impressGroup = view.findViewById(R.id.chat_user_card_impre_fl);
        Group impression = view.findViewById(R.id.chat_user_card_impre_group);
        TextView address = view.findViewById(R.id.chat_user_card_address);

        TextView voiceTime = view.findViewById(R.id.chat_user_card_voice_tv);
        // 自定义语音
        ImageView voiceIV = view.findViewById(R.id.chat_user_card_voice_iv);
        ImageView voiceBG = view.findViewById(R.id.chat_user_card_voice_bg);
        Group voiceGroup = view.findViewById(R.id.chat_user_card_voice_group);

        // Stays empty unless both voice_duration and voice_url are present, and an empty URL makes
        // the click listener ignore taps.
        String url = "";

        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject json = JSON.parseObject(content);
                // header_frame is itself a JSON string nested in the card, so it is parsed
                // separately. When that parse yields null, the avatar gets an empty frame thumb.
                JSONObject headerFrame = JSON.parseObject(json.getString("header_frame"));

                if (frameAvatar != null) {

                    frameAvatar.setAvatarAndFrame(json.getString("avatar"),
                            headerFrame != null ? headerFrame.getString("thumb") : "");
                    frameAvatar.setSign(json.getString("identityicon"));
                }

                username.setText(json.getString("user_nicename"));

                // Level badges are loaded only when their thumb URLs are non-empty; otherwise the
                // image views keep whatever the layout gives them.
                if (!TextUtils.isEmpty(json.getString("level_thumb"))) {
                    ImageLoader.loadUrl(context, json.getString("level_thumb"), levelIV);
                }
                if (!TextUtils.isEmpty(json.getString("level_anchor_thumb"))) {
                    ImageLoader.loadUrl(context, json.getString("level_anchor_thumb"), vjLevelIV);

                }

                // The constellation text and icon are shown together as one group, and only when
                // the constellation field is non-empty.
                if (!TextUtils.isEmpty(json.getString("constellation"))) {
                    constellationGroup.setVisibility(View.VISIBLE);
                    constellationTV.setText(json.getString("constellation"));
                    ImageLoader.loadUrl(context, json.getString("constellation_icon"), constellationIcon);
                } else {
                    constellationGroup.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(json.getString("label"))) {
                    String label = json.getString("label");
                    // Existing chips are cleared before new ones are added. The list is then
                    // capped at five entries, so eight labels yield the first five chips in input
                    // order.
                    labelGroup.removeAllViews();
                    List<ImpressBean> labels = JSON.parseArray(label, ImpressBean.class);

                    if (labels.size() > 5) {
                        labels = labels.subList(0, 5);
                    }

                    // One LayoutParams instance, 52 by 16 dp with 6 dp side margins, is shared by
                    // every label chip.
                    final FlexboxLayout.LayoutParams labelParams = new FlexboxLayout.LayoutParams(
                            DensityUtils.dp(52), DensityUtils.dp(16));
                    labelParams.leftMargin = DensityUtils.dp(6);
                    labelParams.rightMargin = DensityUtils.dp(6);

                    int labelSize = labels.size();
                    for (int i = 0; i < labelSize; i++) {
                        TextView textView = new TextView(context);
                        textView.setText(labels.get(i).getName());
                        textView.setTextSize(10);
                        textView.setTextColor(Color.parseColor("#65749E"));
                        textView.setBackgroundResource(R.drawable.bg_chat_user_label);
                        textView.setGravity(Gravity.CENTER);
                        textView.setLayoutParams(labelParams);
                        textView.setLines(1);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        labelGroup.addView(textView);
                    }
                } else {
                    labelGroup.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(json.getString("height"))
                        || !TextUtils.isEmpty(json.getString("weight"))) {
                    weightTV.setVisibility(View.VISIBLE);
                    String weightTitle = StringResources.getString(R.string.card_weight);
                    StringBuilder builder = new StringBuilder(weightTitle);
                    builder.append("  ");
                    builder.append(json.getString("height"));
                    builder.append("/");
                    builder.append(json.getString("weight"));

                    // For a title of 4 characters, height 170 and weight 60, the text is the
                    // title, two spaces and "170/60". The colour span then runs from index 6 to
                    // the end.
                    SpannableString spannableString = new SpannableString(builder.toString());
                    // colour the "height/weight" part after the title and the two spaces
                    spannableString.setSpan(
                            new ForegroundColorSpan(Color.parseColor("#05E4DC")), weightTitle.length() + 2,
                            spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    weightTV.setText(spannableString);
                } else {
                    weightTV.setVisibility(View.GONE);
                }

                String labelStatus = json.getString("anchor_label_status");
                // Anchor impression tags appear only when anchor_label_status is exactly "show".
                // anchor_label_info is parsed as a JSON object whose top_labels field holds the
                // tag array.
                if (!TextUtils.isEmpty(labelStatus) && labelStatus.equals("show")) {
                    String label = json.getString("anchor_label_info");
                    if (impressGroup != null) {
                        impressGroup.removeAllViews();
                    }
                    String transLabels = JSON.parseObject(label).getString("top_labels");
                    if (TextUtils.isEmpty(transLabels)) {
                        impression.setVisibility(View.GONE);
                    } else {
                        List<AnchorLabelBean> labelItems = JSON.parseArray(transLabels,
                                AnchorLabelBean.class);
                        if (labelItems != null && labelItems.size() > 0) {
                            impression.setVisibility(View.VISIBLE);
                            for (int i = 0; i < labelItems.size(); i++) {
                                TextView tv = new TextView(context);
                                tv.setTextSize(10);
                                tv.setText(labelItems.get(i).getName());
                                tv.setPadding(5, 0, 5, 0);
                                // Each tag takes its colour from its own trimmed colour string
                                // when that string is non-blank. Otherwise it keeps the TextView's
                                // current default text colour.
                                tv.setTextColor(!TextUtils.isEmpty(labelItems.get(i).getTetx_colour().trim()) ?
                                        Color.parseColor(labelItems.get(i).getTetx_colour().trim()) : tv.getCurrentTextColor());
                                impressGroup.addView(tv);
                            }
                        }
                    }

                } else {
                    impression.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(json.getString("distance"))) {
                    json.getString("location");
                    String dist = json.getString("distance");
                    String value = String.format(StringResources.getString(R.string.card_dist), dist);
                    SpannableString spannableString = new SpannableString(value);
                    // The highlight covers the first occurrence of the distance text inside the
                    // formatted string. For distance "3km" found at index 5, the span covers
                    // indices 5 to 8.
                    int start = value.indexOf(dist);
                    spannableString.setSpan(
                            new ForegroundColorSpan(Color.parseColor("#05E4DC")), start,
                            start + dist.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    address.setText(spannableString);
                } else {
                    address.setVisibility(View.GONE);
                }

                // Only voice_duration decides whether the voice row is shown. voice_url is read
                // just inside this branch, so a URL without a duration is never used.
                if (json.getString("voice_duration") != null) {
                    voiceTime.setText(json.getString("voice_duration") + "'");
                    voiceGroup.setVisibility(View.VISIBLE);
                    if (json.getString("voice_url") != null) {
                        url = json.getString("voice_url");
                    }
                } else {
                    voiceGroup.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                Log.e("onDrawProFileCard", e.toString());
            }
        }

        // Each card gets its own player and its own one-element arrays. The arrays let the click
        // listener and the playback callbacks it spawns read and update the same playing flag and
        // the same lazily created animator.
        VoiceUtils voiceUtils = new VoiceUtils(context);
        boolean[] isPlaying = {false};
        FrameAnimator[] frameAnimator = new FrameAnimator[1];
        String finalUrl = url;
        voiceBG.setOnClickListener(new VoicePlayClickListener(finalUrl,
                isPlaying, voiceUtils, context, voiceTime, frameAnimator, voiceIV));
    }

}
