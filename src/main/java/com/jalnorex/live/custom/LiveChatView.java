/*
 * Shows one live-room chat line: a row of badges (PK sign, admin, guard, medal, family, grade)
 * followed by the message text, on a background chosen from the sender's guard level or user
 * level. bind and bindSimple first set each badge's visibility and content from the bean, then
 * call layoutItems. layoutItems measures the badges and rewrites their RelativeLayout rules so
 * they flow left to right and wrap when a row is full. It then places the message after the last
 * badge and passes the width used on the last row to ChatTextHelper along with the text.
 */
package com.jalnorex.live.custom;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jalnorex.common.custom.FamilyLevelView;
import com.jalnorex.common.custom.GradeView;
import com.jalnorex.common.custom.GuardView;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DebugLogUtil;
import com.jalnorex.common.utils.DensityUtil;
import com.jalnorex.live.R;
import com.jalnorex.common.bean.AccostBean.LiveChatBean;
import com.jalnorex.live.utils.ChatTextHelper;

/**直播间聊天信息
 *
 */
public class LiveChatView extends FrameLayout {

    private final String tag = LiveChatView.class.getSimpleName();
    /**
     * Pixel sizes computed once per view. tinyMargin and smallMargin are the two grade top margins
     * that setGrade picks between; the rest are message padding.
     */
    private final int tinyMargin = DensityUtil.dp2px(1);//最小边距
    private final int smallPaddingTop = DensityUtil.dp2px(2);//小间距
    private final int smallMargin = DensityUtil.dp2px(4);//小边距
    private final int paddingStart = DensityUtil.dp2px(5);//左边距
    private final int paddingEnd = DensityUtil.dp2px(10);//右边距

    private RelativeLayout bgLayout;//背景
    /**
     * RelativeLayout holding the badges; layoutItems rewrites the position rules of all its
     * children except the last.
     */
    private RelativeLayout holder;
    private ImageView adminView;//房管标识
    private ImageView pkSignView;//pk标识
    private GuardView guardView;//守护
    private ImageView medalView;//勋章
    private FamilyLevelView familyLevelView;//家族勋章
    private GradeView gradeView;//等级
    private TextView messageView;//聊天
    /**
     * Kept for the drawable and string lookups in the setters.
     */
    private Context context;

    public LiveChatView(@NonNull Context context) {
        this(context, null);
    }

    public LiveChatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here. The layout is inflated with no parent, so its root's layout_
     * attributes are ignored and addView gives it FrameLayout's default parameters.
     */
    public LiveChatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_live_chat,null,false);
        bgLayout = view.findViewById(R.id.rl_chat);
        holder = view.findViewById(R.id.rl_holder);
        pkSignView = view.findViewById(R.id.img_pk_sign);
        adminView = view.findViewById(R.id.img_admin);
        guardView = view.findViewById(R.id.gv_guard);
        medalView = view.findViewById(R.id.iv_medal);
        familyLevelView = view.findViewById(R.id.fl_level);
        gradeView = view.findViewById(R.id.gv_grade);
        messageView = view.findViewById(R.id.tv_msg);
        addView(view);
    }

    /**
     * width is the chat width in dp, or -1 to use the holder's current measured width. This must
     * run after the setters, since it reads each badge's visibility and size.
     */
    private void layoutItems(LiveChatBean bean, int width, int msgType) {
        DebugLogUtil.log(tag, "start======");
        try {
            int count = holder.getChildCount();
            int itemWidth = 0;
            int itemHeight = 0;
            int measureWidth = 0;
            int measureHeightCup = 0;

            // 5dp is kept back from the chat width; availableWidth is the space each row of badges
            // may fill.
            int availableWidth = DensityUtil.dp2px(5);

            int childWidth;
            int childHeight;

            if (width == -1) {
                childWidth = DensityUtil.getViewWidth(holder);
            } else {
                childWidth = DensityUtil.dp2px(width);
            }

            DebugLogUtil.log(tag, "chatWidth===" + childWidth);
            availableWidth = childWidth - availableWidth;

            // Walks the badges in order, keeping measureWidth, the width used on the current row,
            // and itemWidth, the total width of all badges. Example with availableWidth 300 and
            // widths 120, 120 and 100: the third brings the row to 340, so it moves below the
            // second, flush left, and measureWidth restarts at 100.
            for (int i = 0; i < count - 1; i++) {
                View child = holder.getChildAt(i);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) child.getLayoutParams();
                // A gone badge adds no width, but its rules are still rewritten like any other.
                if (child.getVisibility() == GONE) {
                    childWidth = 0;
                    childHeight = 0;
                } else {
                    // A zero or negative width, such as WRAP_CONTENT or MATCH_PARENT, gives no
                    // size, so the view is measured instead. Margins are then added so the figure
                    // is the full space the badge takes in the row.
                    if (lp.width <= 0) {
                        childWidth = DensityUtil.getViewWidth(child);
                    } else {
                        childWidth = lp.width;
                    }
                    if (lp.height <= 0) {
                        childHeight = DensityUtil.getViewHeight(child);
                    } else {
                        childHeight = lp.height;
                    }
                    childWidth = childWidth + lp.leftMargin + lp.rightMargin;
                    childHeight = childHeight + lp.topMargin + lp.bottomMargin;
                }
                DebugLogUtil.log(tag, "index==" + i + "  width==" + childWidth + "  height==" + childHeight);

                measureWidth += childWidth;
                itemWidth += childWidth;
                if (measureWidth > availableWidth) {
                    // 超出可用宽度，换到下一行
                    lp.removeRule(RelativeLayout.RIGHT_OF);
                    lp.removeRule(RelativeLayout.BELOW);
                    lp.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    lp.removeRule(RelativeLayout.ALIGN_TOP);
                    // Old rules are cleared first because a view's params keep the rules from the
                    // previous bind. The first badge has no earlier one to go below, so it is only
                    // aligned left.
                    if (i != 0) {
                        lp.addRule(RelativeLayout.BELOW, holder.getChildAt(i - 1).getId());
                    }
                    lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    // The new row holds only this badge so far.
                    measureWidth = childWidth;
                } else {
                    // The badge fits on the current row, so it sits right of the previous badge
                    // with their tops aligned. The first badge keeps whatever rules it already
                    // has.
                    if (i != 0) {
                        lp.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        lp.removeRule(RelativeLayout.RIGHT_OF);
                        lp.removeRule(RelativeLayout.BELOW);
                        lp.addRule(RelativeLayout.RIGHT_OF, holder.getChildAt(i - 1).getId());
                        lp.addRule(RelativeLayout.ALIGN_TOP, holder.getChildAt(i - 1).getId());
                    }
                    if (measureHeightCup < childHeight) {
                        measureHeightCup = childHeight;
                    }
                }
                DebugLogUtil.log(tag, "index==" + i + "  childWidth==" + measureWidth + "  childHeight==" + measureHeightCup);
            }

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) messageView.getLayoutParams();

            // itemWidth sums every badge across all rows. With 300px available: 200 fits one row,
            // so the message's position rules are cleared. If the last row is exactly full, the
            // message goes below the last badge and starts at offset 0. 450 aligns the message top
            // with the last badge, offset by measureWidth.
            if (itemWidth < availableWidth) {
                lp.removeRule(RelativeLayout.RIGHT_OF);
                lp.removeRule(RelativeLayout.BELOW);
                lp.removeRule(RelativeLayout.ALIGN_TOP);
            } else if (measureWidth == availableWidth) {
                lp.removeRule(RelativeLayout.RIGHT_OF);
                lp.removeRule(RelativeLayout.ALIGN_TOP);
                // count - 2 is the last badge, the child just before the holder's last one. The
                // message starts a new row, so nothing on that row is used yet and measureWidth
                // drops to 0.
                lp.addRule(RelativeLayout.BELOW, holder.getChildAt(count - 2).getId());
                measureWidth = 0;
            } else {
                lp.removeRule(RelativeLayout.RIGHT_OF);
                lp.removeRule(RelativeLayout.BELOW);
                lp.addRule(RelativeLayout.ALIGN_TOP, holder.getChildAt(count - 2).getId());
            }
            // msgType 3 gets enter-room text built with the live_enter_room string, and the listed
            // types get plain chat text. Any other msgType leaves messageView's text as it was.
            // Both helpers receive measureWidth, the width the badges take on the message's row.
            if (msgType == 3) {
                ChatTextHelper.setEnterRoomText(messageView, bean, measureWidth, context.getString(R.string.live_enter_room));
            } else if (msgType == 6 || msgType == 7 || msgType == 8 || msgType == 2 || msgType == 5
                    || msgType == 10 || msgType == 11 || msgType == 13 || msgType == 14 || msgType == 15 || msgType == 16) {
                ChatTextHelper.setChatText(messageView, bean, measureWidth);
            }
            DebugLogUtil.log(tag, "end====");
        } catch (Exception e) {
            DebugLogUtil.log("LiveChatView", e.toString());
        }
    }

    /**
     * pkMsgType 1 shows the blue own-side icon, any other positive value shows the pink other-side
     * icon, and zero or less hides the badge.
     */
    private void setPkSign(LiveChatBean bean) {
        if (bean.getPkMsgType() > 0) {
            pkSignView.setVisibility(VISIBLE);
            if (bean.getPkMsgType() == 1) {
                pkSignView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_live_pk_blue_self));
            } else {
                pkSignView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_live_pk_pink_other));
            }
        } else {
            pkSignView.setVisibility(GONE);
        }
    }

    /**
     * The anchor icon takes priority: a user who is both anchor and manager gets the anchor icon.
     */
    private void setAdmin(LiveChatBean bean) {
        if (bean.isManager() || bean.isAnchor()) {
            adminView.setVisibility(VISIBLE);
            if (bean.isAnchor()) {
                adminView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_vj_sign));
            } else {
                adminView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_live_chat_m));
            }
        } else {
            adminView.setVisibility(GONE);
        }
    }

    private void setGuard(LiveChatBean bean) {
        if (bean.getGuardLevel() > 0) {
            guardView.setVisibility(VISIBLE);
            guardView.setLevel(bean.getGuardLevel());
        } else {
            guardView.setVisibility(GONE);
        }
    }

    /**
     * The medal image is loaded from the bean's URL; an empty or null URL hides the badge.
     */
    private void setMedal(LiveChatBean bean) {
        if (!TextUtils.isEmpty(bean.getMedal())) {
            ImageLoader.loadUrl(context, bean.getMedal(), medalView);
            medalView.setVisibility(VISIBLE);
        } else {
            medalView.setVisibility(GONE);
        }
    }

    /**
     * When shown, the family badge always displays its name, a 24 by 24 icon and 10-size white
     * text. A level of 0 or less hides it.
     */
    private void setFamily(LiveChatBean bean) {
        if (bean.getFamily_level() > 0) {
            familyLevelView.setVisibility(VISIBLE);
            familyLevelView.setNameVisible(true);
            familyLevelView.setIconSize(24, 24);
            familyLevelView.setTextStyle(10, Color.WHITE);
            familyLevelView.setLevel(bean.getFamily_level(), bean.getFamily_name());
        } else {
            familyLevelView.setVisibility(GONE);
        }
    }

    /**
     * Level 40 and above gets the 1dp top margin instead of 4dp. The params are set back so the
     * change takes effect.
     */
    private void setGrade(LiveChatBean bean) {
        if (bean.getLevel() > 0) {
            gradeView.setVisibility(VISIBLE);
            gradeView.setUserGrade(bean.getLevel());
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) gradeView.getLayoutParams();
            if (bean.getLevel() < 40) {
                lp.topMargin = smallMargin;
            } else {
                lp.topMargin = tinyMargin;
            }
            gradeView.setLayoutParams(lp);
        } else {
            gradeView.setVisibility(GONE);
        }
    }

    /**
     * A lighter binding: a fixed default background, admin and medal always hidden, and the
     * message padding left unchanged. chatWidth follows the width rule of layoutItems.
     */
    public void bindSimple(LiveChatBean bean, int chatWidth, int msgType) {
        if (bean == null)
            return;

        this.bgLayout.setBackgroundResource(R.mipmap.icon_chat_00_1);

        setPkSign(bean);

        setGuard(bean);

        setFamily(bean);

        setGrade(bean);

        adminView.setVisibility(GONE);

        medalView.setVisibility(GONE);

        layoutItems(bean, chatWidth, msgType);

    }

    /**
     * Full binding: all badges from the bean, then background, message padding and finally the
     * layout pass, which must come last because it measures the badges set above.
     */
    public void bind(LiveChatBean bean, int width, int msgType) {
        if (bean == null)
            return;

        setPkSign(bean);

        setAdmin(bean);

        setGuard(bean);

        setMedal(bean);

        setFamily(bean);

        setGrade(bean);

        // Only type 6 gets a graded background. With a guard, levels below 3, below 12 and the
        // rest select three guard backgrounds, so guard 5 gives live_guard_chat_2. Every other
        // type uses the default background.
        if (bean.getGuardLevel() > 0) {
            if (bean.getType() == 6) {
                if (bean.getGuardLevel() < 3) {
                    bgLayout.setBackgroundResource(R.mipmap.live_guard_chat_1);
                } else if (bean.getGuardLevel() < 12) {
                    bgLayout.setBackgroundResource(R.mipmap.live_guard_chat_2);
                } else {
                    bgLayout.setBackgroundResource(R.mipmap.live_guard_chat_3);
                }
            } else {
                bgLayout.setBackgroundResource(R.mipmap.icon_chat_00_1);
            }
        } else {
            // Without a guard, the user level picks the background at 20, 50 and 80, each bound
            // inclusive: level 50 still gets icon_chat_20_1, and level 51 gets icon_chat_50_1.
            if (bean.getType() == 6) {
                if (bean.getLevel() <= 20) {
                    bgLayout.setBackgroundResource(R.mipmap.icon_chat_00_1);
                } else if (bean.getLevel() <= 50) {
                    bgLayout.setBackgroundResource(R.mipmap.icon_chat_20_1);
                } else if (bean.getLevel() <= 80) {
                    bgLayout.setBackgroundResource(R.mipmap.icon_chat_50_1);
                } else {
                    bgLayout.setBackgroundResource(R.mipmap.icon_chat_80_1);
                }
            } else {
                bgLayout.setBackgroundResource(R.mipmap.icon_chat_00_1);
            }
        }

        // Type 2 messages get no top padding; every other type gets 2dp. Start and end padding are
        // 5dp and 10dp in both cases.
        if (bean.getType() == 2) {
            messageView.setPaddingRelative(paddingStart, 0, paddingEnd, 0);
        } else {
            messageView.setPaddingRelative(paddingStart, smallPaddingTop, paddingEnd, 0);
        }

        layoutItems(bean, width, msgType);

    }

}
