/*
 * Renders one live-room chat line: an optional avatar, a background bubble and a spannable message
 * whose decoration depends on message type and the sender's guard, noble and user levels.
 * bindMessage first hides and clears the optional icons so an earlier bind does not leak into this
 * one, then picks the bubble and creates an inner ChatMessageBuilder. The builder appends badge
 * spans in the order its methods are called, and build hands the accumulated text and colours to
 * LiveChatRenderer according to type. Badge drawables that carry no per-message state are cached
 * on this outer view and shared by every builder it creates.
 */
package com.jalnorex.live.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.transition.Transition;
import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.bean.AccostBean;
import com.jalnorex.common.custom.FamilyLevelView;
import com.jalnorex.common.custom.GradeView;
import com.jalnorex.common.custom.GuardView;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.ImageUtils;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.common.custom.CenteredImageSpan;
import com.jalnorex.live.R;
import com.jalnorex.live.utils.LiveChatRenderer;

public class LiveChatView2 extends FrameLayout {

    /**
     * Pixel height used for most badge spans; the manager and new-user badges use smallIconSize
     * instead.
     */
    private int iconSize = DensityUtils.dp2px(20);
    private int smallIconSize = DensityUtils.dp2px(15);

    /**
     * Builders start with default_color as text colour and highlight_color as highlight colour
     * unless a setter overrides them before build.
     */
    private int default_color = Color.parseColor("#AED3FF");
    private int highlight_color = Color.parseColor("#FFE974");

    private FrameAvatar avatarView;
    private ConstraintLayout bubbleLayout;
    private TextView msgView;
    private ImageView rightBottomIcon, leftTopIcon, centerTopIcon, maskLeftIcon, maskRightIcon;
    private Context context;
    /**
     * Lazily created by the first builder that needs it, then reused with the same bounds for
     * every later message in this view.
     */
    private Drawable managerBadge;
    private Drawable newUserBadge;
    private Drawable pkSelfBadge;
    private Drawable pkOtherBadge;
    private Drawable pinkVipBadge;


    public LiveChatView2(@NonNull Context context) {
        this(context, null);
    }

    public LiveChatView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveChatView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Inflated without a parent and then added, so layout parameters on the layout's root are
        // not applied and addView gives the child default FrameLayout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.view_live_chat_2, null, false);
        avatarView = view.findViewById(R.id.avatar);
        bubbleLayout = view.findViewById(R.id.rl_chat_bg);
        msgView = view.findViewById(R.id.tv_msg);
        rightBottomIcon = view.findViewById(R.id.iv_chat_right_bottom);
        leftTopIcon = view.findViewById(R.id.iv_chat_left_top);
        centerTopIcon = view.findViewById(R.id.iv_chat_center_top);
        maskLeftIcon = view.findViewById(R.id.iv_chat_mask_1);
        maskRightIcon = view.findViewById(R.id.iv_chat_mask_2);

        addView(view);
    }

    public void bindMessage(AccostBean.LiveChatBean bean, int mode) {
        // Every optional icon is hidden and most are cleared first, so decorations from a previous
        // bind on this view do not carry over to the next message.
        avatarView.setVisibility(GONE);
        rightBottomIcon.setVisibility(GONE);
        leftTopIcon.setVisibility(GONE);
        centerTopIcon.setVisibility(GONE);
        maskLeftIcon.setVisibility(GONE);
        maskRightIcon.setVisibility(GONE);

        rightBottomIcon.setImageDrawable(null);
        leftTopIcon.setImageDrawable(null);
        centerTopIcon.setImageDrawable(null);
        maskRightIcon.setImageDrawable(null);

        // Type 1 gets no avatar and no badges, only a bubble plus text and highlight colours.
        switch (bean.getType()) {
            case 1: {
                // Guide-system messages get their own bubble and a white highlight, while keeping
                // the builder's default text colour.
                if (bean.isGuideSystem()) {
                    bubbleLayout.setBackgroundResource(R.drawable.bg_live_caht_item_2);
                    ChatMessageBuilder builder = new ChatMessageBuilder(context, bean, msgView);
                    builder.setHighlightColor(Color.WHITE);
                    builder.build();
                } else {
                    bubbleLayout.setBackgroundResource(R.drawable.bg_live_chat_item);
                    ChatMessageBuilder builder = new ChatMessageBuilder(context, bean, msgView);
                    builder.setTextColor(default_color);
                    builder.setHighlightColor(highlight_color);
                    builder.build();
                }

            }
            break;

            // Types 2, 5, 6, 11 and 15 are user chat lines. Their bubble is chosen by guard level
            // first, then noble level, then user level, and they are followed by the avatar and
            // the full badge row.
            case 6:
            case 2:
            case 5:
            case 11:
            case 15: {
                // Guard tiers: levels 1-2 use the first bubble, 3-11 the second, and 12 and above
                // the third; e.g. guard level 5 gives live_guard_chat_2.
                if (bean.getGuardLevel() > 0) {
                    if (bean.getGuardLevel() < 3) {
                        bubbleLayout.setBackgroundResource(R.mipmap.live_guard_chat_1);
                    } else if (bean.getGuardLevel() < 12) {
                        bubbleLayout.setBackgroundResource(R.mipmap.live_guard_chat_2);
                    } else {
                        bubbleLayout.setBackgroundResource(R.mipmap.live_guard_chat_3);
                    }
                } else if (bean.getNobelLevel() > 0) { //贵族消息
                    rightBottomIcon.setVisibility(VISIBLE);

                    try {
                        String bgString = null;
                        String rightBottomString = null;
                        // Noble levels above 7 reuse the level-7 resources; e.g. noble 9 loads
                        // bg_noble_chat_level_7 and icon_noble_chat_right_bottom_level_7.
                        if (bean.getNobelLevel() <= 7) {
                            bgString = "bg_noble_chat_level_" + bean.getNobelLevel();
                            rightBottomString = "icon_noble_chat_right_bottom_level_" + bean.getNobelLevel();
                        } else {
                            bgString = "bg_noble_chat_level_7";
                            rightBottomString = "icon_noble_chat_right_bottom_level_7";
                        }
                        // Resources are looked up by name at runtime; any exception while
                        // resolving or applying them lands in the catch below, which falls back to
                        // the plain bubble and logs the error.
                        int bgIconId = context.getResources().getIdentifier(bgString, "mipmap", context.getPackageName());
                        int rightBottomIconId = context.getResources().getIdentifier(rightBottomString, "mipmap", context.getPackageName());
                        bubbleLayout.setBackgroundResource(bgIconId);
                        rightBottomIcon.setImageDrawable(ContextCompat.getDrawable(context, rightBottomIconId));

                        // Noble 5 and above add the top-left, top-centre and mask decorations on
                        // top of the bubble and corner icon.
                        if (bean.getNobelLevel() >= 5) {
                            leftTopIcon.setVisibility(VISIBLE);
                            centerTopIcon.setVisibility(VISIBLE);
                            maskLeftIcon.setVisibility(VISIBLE);
                            maskRightIcon.setVisibility(VISIBLE);

                            String leftTopString = null, centerTopString = null, maskRightString = null;
                            if (bean.getNobelLevel() <= 7) {
                                leftTopString = "icon_noble_chat_left_top_level_" + bean.getNobelLevel();
                                centerTopString = "icon_noble_chat_center_top_level_" + bean.getNobelLevel();
                                maskRightString = "icon_noble_chat_mask_right_level_" + bean.getNobelLevel();
                            } else {
                                leftTopString = "icon_noble_chat_left_top_level_7";
                                centerTopString = "icon_noble_chat_center_top_level_7";
                                maskRightString = "icon_noble_chat_mask_right_level_7";
                            }
                            int leftTopId = context.getResources().getIdentifier(leftTopString, "mipmap", context.getPackageName());
                            int centerTopId = context.getResources().getIdentifier(centerTopString, "mipmap", context.getPackageName());
                            int maskRightId = context.getResources().getIdentifier(maskRightString, "mipmap", context.getPackageName());
                            leftTopIcon.setImageResource(leftTopId);
                            centerTopIcon.setImageResource(centerTopId);
                            maskRightIcon.setImageResource(maskRightId);
                        }

                    } catch (Exception e) {
                        bubbleLayout.setBackgroundResource(R.mipmap.icon_chat_00_1);
                        DebugLog.logError("LiveChatView  noble  exception", e.toString());
                    }

                } else if (bean.getLevel() <= 20) {
                    bubbleLayout.setBackgroundResource(R.mipmap.icon_chat_00_1);
                } else if (bean.getLevel() <= 50) {
                    bubbleLayout.setBackgroundResource(R.mipmap.icon_chat_20_1);
                } else if (bean.getLevel() <= 80) {
                    bubbleLayout.setBackgroundResource(R.mipmap.icon_chat_50_1);
                } else {
                    bubbleLayout.setBackgroundResource(R.mipmap.icon_chat_80_1);
                }

                // The avatar is shown only for these user chat types; every other branch leaves it
                // hidden.
                String url = bean.getAvatar();
                avatarView.setVisibility(VISIBLE);
                avatarView.setAvatar(url);

                ChatMessageBuilder builder = new ChatMessageBuilder(context, bean, msgView);
                // Badges appear left to right in this call order, each one only if the bean
                // qualifies. Guard or noble senders get a brighter text colour than the default.
                builder.appendPkBadge()
                        .appendManagerBadge()
                        .appendNobleBadge()
                        .appendGradeBadge()
                        .appendGuardBadge()
                        .appendFamilyLevel()
                        .appendPinkVipBadge()
                        .appendNewUserBadge()
                        .appendMedal()
                        .setTextColor(bean.getNobelLevel() > 0 || bean.getGuardLevel() > 0 ? Color.parseColor("#FFF162") : default_color)
                        .build();
            }
            break;

            // Every other type, including 3, 7, 8, 10, 13, 14 and 16, uses the plain bubble with
            // no avatar. build renders nothing for a type outside its own switch, so msgView then
            // keeps whatever text it already had.
            default: {
                avatarView.setVisibility(View.GONE);
                bubbleLayout.setBackgroundResource(R.mipmap.icon_chat_00_1);
                int defaultColor = default_color;
                int highlightColor = highlight_color;

                // These default-branch types show a PK badge and a grade badge before the text;
                // the remaining types get text only.
                boolean showIcon = (bean.getType() == 3)
                        || (bean.getType() == 13)
                        || (bean.getType() == 10)
                        || (bean.getType() == 7)
                        || (bean.getType() == 8)
                        || (bean.getType() == 14);
                if (showIcon) {
                    ChatMessageBuilder builder = new ChatMessageBuilder(context, bean, msgView);
                    builder.appendPkBadge()
                            .appendGradeBadge()
                            .setTextColor(defaultColor)
                            .setHighlightColor(highlightColor)
                            .build();
                } else {
                    ChatMessageBuilder builder = new ChatMessageBuilder(context, bean, msgView);
                    builder.setTextColor(defaultColor);
                    builder.setHighlightColor(highlightColor);
                    builder.build();
                }

            }
        }
    }

    public void setLiveChat(AccostBean.LiveChatBean bean) {
        bindMessage(bean, 0);
    }

    public void setPartyChat(AccostBean.LiveChatBean bean) {
        bindMessage(bean, 1);
    }


    /**
     * Non-static inner class, so it shares the outer view's cached drawables and icon sizes. One
     * instance is created per bind and collects spans in its own SpannableStringBuilder until
     * build.
     */
    public class ChatMessageBuilder {

        Context context;
        AccostBean.LiveChatBean bean;
        TextView textView;
        SpannableStringBuilder builder;

        /**
         * Start from the outer view's defaults; setTextColor and setHighlightColor replace them
         * and must be called before build to take effect.
         */
        int textColor = default_color;
        int highlightColor = highlight_color;

        public ChatMessageBuilder(Context context, AccostBean.LiveChatBean bean, TextView textView) {
            this.context = context;
            this.bean = bean;
            this.textView = textView;
            // The tag marks this builder as the TextView's latest owner; the asynchronous medal
            // callback compares against it, so a builder replaced by a later bind stops writing to
            // the view.
            this.textView.setTag(this);
            builder = new SpannableStringBuilder();
        }

        public void build() {

            // Passes the builder, already holding any badge spans, to LiveChatRenderer with the
            // chosen colours, picking the renderer call by type; type 3 also passes the enter-room
            // string.
            switch (bean.getType()) {
                case 1: {
                    LiveChatRenderer.renderToUser(textView, textColor, highlightColor, bean, builder);
                }
                break;

                case 3: {
                    LiveChatRenderer.renderUserLine(textView, textColor, highlightColor, bean, builder, context.getString(R.string.live_enter_room));
                }
                break;

                case 6:
                case 7:
                case 8:
                case 2:
                case 5:
                case 10:
                case 11:
                case 13:
                case 14:
                case 15:
                case 16: {
                    LiveChatRenderer.renderChat(textView, textColor, highlightColor, bean, builder);
                }
                break;
            }
        }

        public ChatMessageBuilder appendManagerBadge() {
            if (bean.isManager()) {
                if (managerBadge == null) {
                    managerBadge = ContextCompat.getDrawable(context, R.mipmap.icon_live_chat_m);
                    managerBadge.setBounds(0, 0, smallIconSize, smallIconSize);
                }
                // Each badge is a single '.' drawn as an image span covering exactly that
                // character, followed by a plain space as a gap before the next item.
                builder.append(".");
                // The span range [length-1, length) is just the dot appended above; e.g. with 4
                // characters already present, the dot sits at index 4 and the span covers 4..5.
                builder.setSpan(new CenteredImageSpan(managerBadge), builder.length() - 1, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append(" ");
            }
            return this;
        }

        public ChatMessageBuilder appendPinkVipBadge() {
            // Only the exact string "1" enables the badge; a null or empty value skips it.
            if (!TextUtils.isEmpty(bean.getIs_pink_vip()) && bean.getIs_pink_vip().equals("1")) {
                if (pinkVipBadge == null) {
                    pinkVipBadge = ContextCompat.getDrawable(context, R.mipmap.icon_pink_vip_small);
                    pinkVipBadge.setBounds(0, 0, iconSize, iconSize);
                }
                builder.append(".");
                builder.setSpan(new CenteredImageSpan(pinkVipBadge), builder.length() - 1, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append(" ");
            }
            return this;
        }

        public ChatMessageBuilder appendPkBadge() {
            // pkMsgType 1 uses the self-side badge and any other positive value uses the
            // other-side badge; zero or negative adds nothing.
            if (bean.getPkMsgType() > 0) {

                if (bean.getPkMsgType() == 1) {
                    if (pkSelfBadge == null) {
                        pkSelfBadge = ContextCompat.getDrawable(context, R.mipmap.ic_live_pk_blue_self);
                        pkSelfBadge.setBounds(0, 0, iconSize, iconSize);
                    }

                    builder.append(".");
                    builder.setSpan(new CenteredImageSpan(pkSelfBadge), builder.length() - 1, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    if (pkOtherBadge == null) {
                        pkOtherBadge = ContextCompat.getDrawable(context, R.mipmap.ic_live_pk_pink_other);
                        pkOtherBadge.setBounds(0, 0, iconSize, iconSize);
                    }
                    builder.append(".");
                    builder.setSpan(new CenteredImageSpan(pkOtherBadge), builder.length() - 1, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }

                // One trailing space serves both PK branches.
                builder.append(" ");
            }
            return this;
        }

        public ChatMessageBuilder appendNewUserBadge() {
            if (bean.getNewUser() != null && bean.getNewUser().equals("1")) {
                if (newUserBadge == null) {
                    newUserBadge = ContextCompat.getDrawable(context, R.mipmap.icon_new_user_long);
                    // The new-user image is three times as wide as it is tall, e.g. 45dp by 15dp
                    // converted to pixels.
                    newUserBadge.setBounds(0, 0, smallIconSize * 3, smallIconSize);
                }
                builder.append(".");
                builder.setSpan(new CenteredImageSpan(newUserBadge), builder.length() - 1, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append(" ");
            }
            return this;
        }

        public ChatMessageBuilder appendNobleBadge() {
            if (bean.getNobelLevel() > 0) {
                Drawable noticeBadge = null;

                // Noble levels 1-4 have their own icon and 5 and above share the level-5 icon.
                // Unlike the cached badges, this drawable is fetched again on every call.
                if (bean.getNobelLevel() == 1) {
                    noticeBadge = ContextCompat.getDrawable(context, R.mipmap.ic_noble_level_1);
                } else if (bean.getNobelLevel() == 2) {
                    noticeBadge = ContextCompat.getDrawable(context, R.mipmap.ic_noble_level_2);
                } else if (bean.getNobelLevel() == 3) {
                    noticeBadge = ContextCompat.getDrawable(context, R.mipmap.ic_noble_level_3);
                } else if (bean.getNobelLevel() == 4) {
                    noticeBadge = ContextCompat.getDrawable(context, R.mipmap.ic_noble_level_4);
                } else {
                    noticeBadge = ContextCompat.getDrawable(context, R.mipmap.ic_noble_level_5);
                }

                noticeBadge.setBounds(0, 0, iconSize, iconSize);

                if (noticeBadge != null) {
                    builder.append(".");
                    builder.setSpan(new CenteredImageSpan(noticeBadge), builder.length() - 1, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.append(" ");
                }
            }

            return this;
        }

        public ChatMessageBuilder appendGuardBadge() {
            if (bean.getGuardLevel() > 0) {
                // The GuardView is measured with spec 0 (unspecified) and laid out at its natural
                // size, so that it can be rasterised into a drawable for a span.
                GuardView guardView = new GuardView(context);
                guardView.setLevel(bean.getGuardLevel());
                guardView.measure(0, 0);
                guardView.layout(0, 0, guardView.getMeasuredWidth(), guardView.getMeasuredHeight());
                Drawable guardBadge = ImageUtils.convertViewToDrawable(context.getResources(), guardView);

                if (guardBadge != null) {
                    // Keeps the rendered view's aspect ratio at iconSize height; e.g. a 60x20 view
                    // with iconSize 40 gives a width of 120.
                    int width = (int) (guardView.getWidth() / 1.0f / guardView.getHeight() * iconSize);
                    guardBadge.setBounds(0, 0, width, iconSize);
                    builder.append(".");
                    builder.setSpan(new CenteredImageSpan(guardBadge), builder.length() - 1, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.append(" ");
                }
            }
            return this;
        }

        public ChatMessageBuilder appendGradeBadge() {
            if (bean.getLevel() > 0) {
                // Uses the same render-view-to-drawable approach as the guard badge, driven by the
                // user's level.
                GradeView gradeView = new GradeView(context);
                gradeView.setUserGrade(bean.getLevel());
                gradeView.measure(0, 0);
                gradeView.layout(0, 0, gradeView.getMeasuredWidth(), gradeView.getMeasuredHeight());
                Drawable gradeBadge = ImageUtils.convertViewToDrawable(context.getResources(), gradeView);
                if (gradeBadge != null) {
                    int width = (int) (gradeView.getWidth() / 1.0f / gradeView.getHeight() * iconSize);
                    gradeBadge.setBounds(0, 0, width, iconSize);
                    builder.append(".");
                    builder.setSpan(new CenteredImageSpan(gradeBadge), builder.length() - 1, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.append(" ");
                }
            }
            return this;
        }
        public ChatMessageBuilder appendFamilyLevel() {
            if (bean.getFamily_level() > 0) {
                FamilyLevelView familyView = new FamilyLevelView(context);

                // Compact mode, a 20 by 20 icon and white size-8 text are set before measuring,
                // because the measured size depends on them.
                familyView.setCompact(true);
                familyView.setIconSize(20,20);
                familyView.setTextStyle(8, Color.WHITE);
                familyView.setData(bean.getFamily_level(), bean.getFamily_name());
                familyView.measure(0, 0);
                familyView.layout(0, 0, familyView.getMeasuredWidth(), familyView.getMeasuredHeight());
                Drawable familyBadge = ImageUtils.convertViewToDrawable(context.getResources(), familyView);
                if (familyBadge != null) {
                    int width = (int) (familyView.getWidth() / 1.0f / familyView.getHeight() * iconSize);
                    familyBadge.setBounds(0, 0, width, iconSize);
                    builder.append(".");
                    builder.setSpan(new CenteredImageSpan(familyBadge), builder.length() - 1, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.append(" ");
                }
            }
            return this;
        }

        public ChatMessageBuilder appendMedal() {
            if (!TextUtils.isEmpty(bean.getMedal())) {
                // The medal loads asynchronously, so a dot and a space reserve its slot now; build
                // renders the line without the image first.
                int start = builder.length();
                // 先放透明占位符，勋章图片加载完成后替换
                builder.append(".");
                builder.append(" ");
                // The transparent colour hides the placeholder dot until the loaded image span
                // covers it. If loading fails or is cleared, the placeholder simply stays
                // invisible.
                builder.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), start, start + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                ImageLoader.loadWithCallback(CommonAppContext.instance, bean.getMedal(), new ImageLoader.TransitionCallback() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {

                    }

                    @Override
                    public void onResourceReady2(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Stale-result guard: a later bind on the same TextView retags it with a
                        // new builder, so this result is dropped rather than written over the
                        // newer message.
                        if (textView.getTag() != ChatMessageBuilder.this) {
                            return;
                        }
                        resource.setBounds(0, 0, iconSize, iconSize);
                        // The image span is placed over the reserved dot at start, and the whole
                        // builder is set again so the TextView shows the change.
                        builder.setSpan(new CenteredImageSpan(resource), start, start + 1, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                        textView.setText(builder);
                    }
                });
            }
            return this;
        }

        /**
         * build reads the colour when it runs, so this only matters if it is called before build.
         */
        public ChatMessageBuilder setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        public ChatMessageBuilder setHighlightColor(int color) {
            this.highlightColor = color;
            return this;
        }
    }

}
