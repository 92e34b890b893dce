/*
 * Binds a chat entry's nickname, avatar and level into a red-packet banner layout. setupViews
 * finds the views and builds two 1.5-second animators that slide the banner in from the right
 * screen edge and out past the left edge; both are private and nothing in this class starts them.
 * setData fills the views only for a non-null bean.
 */
package com.jalnorex.live.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalnorex.common.bean.AccostBean;
import com.jalnorex.common.custom.GradeView;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.views.AbsRelativeView;
import com.jalnorex.live.R;

public class LuckyRedPackView extends AbsRelativeView<AccostBean.LiveChatBean> {
    /**
     * The layout both animators move by translationX.
     */
    private RelativeLayout packLayout;
    private ImageView avatarView;
    private GradeView gradeView;

    private TextView nameText;
    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;
    public LuckyRedPackView(Context context) {
        super(context);
    }

    @Override
    protected void setupViews() {
        packLayout = (RelativeLayout) findView(R.id.rl_red_pack);
        avatarView = (ImageView) findView(R.id.avatar);
        nameText = (TextView) findView(R.id.tv_user);
        gradeView = (GradeView) findView(R.id.gv_user);

        // Cleared so the banner shows no name until setData supplies one.
        nameText.setText("");
        AccelerateDecelerateInterpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();

        // The screen width in pixels is the travel distance: the show animator goes from +width
        // (just off the right edge) to 0, and the hide animator from 0 to -width (off the left
        // edge).
        int screen = DensityUtils.getScreenWidth(getContext());
        showAnimator = ObjectAnimator.ofFloat(packLayout, "translationX", screen, 0);
        showAnimator.setDuration(1500);
        showAnimator.setInterpolator(accelerateDecelerateInterpolator);

        hideAnimator = ObjectAnimator.ofFloat(packLayout, "translationX", 0, -screen);
        hideAnimator.setDuration(1500);
        hideAnimator.setInterpolator(accelerateDecelerateInterpolator);
    }

    public LuckyRedPackView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LuckyRedPackView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_lucky_red_pack;
    }
    public interface OnHideListener {

    }

    public void setOnHideListener(OnHideListener hideListener) {

    }

    @Override
    public void setData(AccostBean.LiveChatBean bean) {
        // A null bean leaves the earlier content in place.
        if (bean == null) {
            return;
        }
        String nickName = bean.getUserNiceName();
        // A null nickname is shown as empty text.
        if (nickName == null) {
            nickName = "";
        }
        nameText.setText(nickName);
        // A null or empty avatar URL loads the trans_bg drawable instead, so the previous avatar
        // does not stay on screen.
        if (!TextUtils.isEmpty(bean.getAvatar())) {
            ImageLoader.loadAvatar(context, bean.getAvatar(), avatarView);

        } else {
            avatarView.setImageResource(R.drawable.trans_bg);
        }
        gradeView.setUserGrade(bean.getLevel());
    }
}
