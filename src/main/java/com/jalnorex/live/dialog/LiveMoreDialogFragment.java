/*
 * Shows a bottom sheet of extra live-room actions plus an optional grid of games. Callers set the
 * games, room type, link state, unread count and ActionListener before showing it, because
 * onActivityCreated reads these values once to build and style the views. Clicks go through
 * onClick, which mostly dismisses the sheet and then calls either the ActionListener or a method
 * on the host activity cast to LiveActivity or LiveAudienceActivity. The unread badge is kept
 * current by a CoinCount EventBus subscription registered in onActivityCreated and released in
 * onDestroy.
 */
package com.jalnorex.live.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.event.CoinCount;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.live.LiveRoomType;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveActivity;
import com.jalnorex.live.activity.LiveAudienceActivity;
import com.jalnorex.live.adapter.LiveGameAdapter;
import com.jalnorex.live.bean.LiveGame;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//直播更多功能
public class LiveMoreDialogFragment extends AbsDialogFragment implements View.OnClickListener {

    private TextView redPointView;
    private ImageView taskRedPoint;
    private RecyclerView gameRecyclerView;
    private LiveGameAdapter gameAdapter;
    private TextView cameraView;
    private List<LiveGame> games = new ArrayList<>();
    private ActionListener actionListener;
    private LiveRoomType roomType;
    /**
     * A value of 2 swaps the phone icon and label to a cancel state, and 3 swaps the icon and
     * makes phone clicks do nothing. Any other value keeps the layout defaults.
     */
    private int linkState;
    /**
     * Sets the count shown on the message badge; refreshRedPoint reads it.
     */
    private int unreadCount;

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Rebuilds the local list from the given games, keeping only server types 1, 2 and 3, each
     * with a fixed icon and name. Type 3 becomes a type-0 entry with the URL "native_egg", while
     * types 1 and 2 keep their type and server URL. For example, input types [1, 4, 3] yield [type
     * 1, type 0]. A null argument leaves the previous list untouched.
     */
    public void setGames(List<LiveGame> games) {
        if (this.games == null) {
            this.games = new ArrayList<>();
        }
        if (games != null) {
            this.games.clear();
            for (int i = 0; i < games.size(); i++) {
                if (games.get(i).getType() == 3) {
                    LiveGame liveGame = new LiveGame();
                    liveGame.setType(0);
                    liveGame.setUrl("native_egg");
                    liveGame.setImageResId(R.mipmap.icon_game_crazy_egg);
                    liveGame.setGameName(StringResources.getString(R.string.game_crazy_egg));
                    this.games.add(liveGame);
                } else if (games.get(i).getType() == 1) {
                    LiveGame liveGame = new LiveGame();
                    liveGame.setType(1);
                    liveGame.setUrl(games.get(i).getUrl());
                    liveGame.setImageResId(R.mipmap.greedy_00000);
                    liveGame.setGameName(StringResources.getString(R.string.game_greedy_yaya));
                    this.games.add(liveGame);
                } else if (games.get(i).getType() == 2) {
                    LiveGame liveGame = new LiveGame();
                    liveGame.setType(2);
                    liveGame.setUrl(games.get(i).getUrl());
                    liveGame.setImageResId(R.mipmap.icon_game_super_mario);
                    liveGame.setGameName(StringResources.getString(R.string.game_super_mario));
                    this.games.add(liveGame);
                }
            }
        }
    }

    public void setRoomType(LiveRoomType roomType) {
        this.roomType = roomType;
    }

    public void setLinkState(int linkState) {
        this.linkState = linkState;
    }

    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_live_more;
    }

    @Override
    protected void configureWindow(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers before the views are wired; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        redPointView = findView(R.id.red_point);
        gameRecyclerView = findView(R.id.live_more_game_rv);
        cameraView = findView(R.id.tv_camera);
        taskRedPoint = findView(R.id.iv_task_red_point);
        findView(R.id.tv_msg).setOnClickListener(this);
        findView(R.id.tv_task).setOnClickListener(this);
        findView(R.id.tv_kingdom).setOnClickListener(this);
        findView(R.id.tv_guard).setOnClickListener(this);
        findView(R.id.tv_phone).setOnClickListener(this);
        findView(R.id.tv_share).setOnClickListener(this);
        findView(R.id.iv_phone).setOnClickListener(this);
        findView(R.id.tv_little).setOnClickListener(this);
        findView(R.id.tv_noble).setOnClickListener(this);
        findView(R.id.tv_red_pack).setOnClickListener(this);
        findView(R.id.tv_animation_setting).setOnClickListener(this);
        cameraView.setOnClickListener(this);
        // Adjusts the phone icon and label according to linkState.
        if (linkState == 2) {
            ((ImageView) findView(R.id.iv_phone)).setImageResource(R.drawable.icon_live_link_phone_cancel);
            ((TextView) findView(R.id.tv_phone)).setText(R.string.cancel);
        } else if (linkState == 3) {
            ((ImageView) findView(R.id.iv_phone)).setImageResource(R.mipmap.icon_live_link_phone_able);
        }
        // Shows the task dot only when a user is logged in and getTodaySignTask() returns 0; with
        // no user, the dot is hidden.
        if (CommonAppConfig.getInstance().getUser() != null && CommonAppConfig.getInstance().getUser().getTodaySignTask() == 0) {
            // 显示小红点
            taskRedPoint.setVisibility(View.VISIBLE);
        } else {
            taskRedPoint.setVisibility(View.GONE);
        }
        refreshRedPoint();
        // Returns true in LiveMoreGameDialogFragment, which hides the games grid and leaves
        // ll_call with its layout visibility.
        if (isTransparentBackground()) {
            gameRecyclerView.setVisibility(View.GONE);
        } else {
            findView(R.id.ll_call).setVisibility(View.VISIBLE);
            if (games != null && games.size() > 0) {
                gameRecyclerView.setVisibility(View.VISIBLE);
                // Lays out the games in five columns.
                gameRecyclerView.setLayoutManager(new GridLayoutManager(context, 5));
                gameAdapter = new LiveGameAdapter();
                gameRecyclerView.setAdapter(gameAdapter);
                gameAdapter.setNewData(games);
                // The adapter is given this.games, so a click position indexes the same list
                // onGameClicked reads.
                gameAdapter.setOnItemClickListener((adapter, view, position) -> onGameClicked(adapter, view, position));
            } else {
                gameRecyclerView.setVisibility(View.GONE);
            }
        }
        LinearLayout mainLayout = findView(R.id.live_more_fun_bottom_ll);
        // In MULTI rooms the call row is hidden and the bottom bar weight drops from 5 to 4. The
        // context is cast to LiveAudienceActivity without a check, so a MULTI sheet must be hosted
        // by that activity. The camera icon depends on canLeaveLiveRoom().
        if (roomType == LiveRoomType.MULTI) {
            findView(R.id.ll_call).setVisibility(View.GONE);
            mainLayout.setWeightSum(4f);
            Drawable drawable;
            if (((LiveAudienceActivity) context).canLeaveLiveRoom()) {
                drawable = context.getResources().getDrawable(R.mipmap.icon_camera_on);
            } else {
                drawable = context.getResources().getDrawable(R.mipmap.icon_camera_off);
            }
            // setCompoundDrawables uses the drawable's bounds as given, so bounds must be set
            // first or the icon would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            cameraView.setCompoundDrawables(null, drawable, null, null);
        } else {
            cameraView.setVisibility(View.GONE);
            mainLayout.setWeightSum(5f);
        }
    }

    /**
     * Dismisses first. A type-0 entry, the local one built in setGames, pauses the player, while
     * other types open their URL in a web view when it is not empty. Both branches act only when
     * the host is a LiveAudienceActivity.
     */
    private void onGameClicked(BaseQuickAdapter adapter, View view, int position) {
        this.dismiss();
        if (games.get(position).getType() == 0) {
            if (context instanceof LiveAudienceActivity) {
                ((LiveAudienceActivity) context).pausePlayer();
            }
        } else {
            if (!TextUtils.isEmpty(games.get(position).getUrl())) {
                if (context instanceof LiveAudienceActivity) {
                    ((LiveAudienceActivity) context).openWebView(games.get(position).getUrl());
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view id; each branch decides whether the sheet dismisses.
        int i = v.getId();
        if (i == R.id.tv_msg) {
            dismiss();
            //打开私信列表
            if (actionListener != null) {
                actionListener.onMessageClick();
            }
        } else if (i == R.id.tv_task) {
            dismiss();
            if (actionListener != null) {
                actionListener.onTaskClick();
            }
        } else if (i == R.id.tv_phone || i == R.id.iv_phone) {
            //手机连麦
            if(linkState !=3){
                dismiss();
                if (actionListener != null) {
                    actionListener.onPhoneClick();
                }
            }
        } else if (i == R.id.tv_share) {
            dismiss();
            if (actionListener != null) {
                actionListener.onShareClick();
            }
        } else if (i == R.id.tv_little) {
            //小平台
            if (CommonAppConfig.isGuestSeated) {
                ToastUtils.showToast(getString(R.string.guest_mini_tips));
            } else {
                if (context instanceof LiveActivity) {
                    dismiss();
                    ((LiveActivity) context).onNoticeClick();
                }
            }
        } else if (i == R.id.tv_kingdom) {
            //家族王国
            dismiss();
            RouteNavigator.openFamilySquare();
        } else if (i == R.id.tv_guard) {
            //守护列表
            dismiss();
            if (context instanceof LiveAudienceActivity) {
                ((LiveAudienceActivity) context).setAudienceMode(0);
            }
        } else if (i == R.id.tv_noble) {
            //开通贵族
            RouteNavigator.openOpenNoble(context, "", "");
        } else if (i == R.id.tv_animation_setting) {
            //动画设置
            dismiss();
            if (actionListener != null) {
                actionListener.onAnimationSettingClick();
            }
        } else if (i == R.id.tv_red_pack) {
            dismiss();
            if (context instanceof LiveActivity) {
                ((LiveActivity) context).showRedSendDialog();
            }
        } else if (i == R.id.tv_camera) {
            //打开摄像头
            if (roomType == LiveRoomType.MULTI) {
                if (CommonAppConfig.isGuestSeated) {
                    dismiss();
                    if (context instanceof LiveActivity) {
                        ((LiveActivity) context).onMicButtonClick();
                    }
                } else {
                    ToastUtils.showToastFromRes(R.string.mic_not_us_guest);
                }
            }
        }
    }

    /**
     * Only stores the count; the badge changes on the next onActivityCreated or CoinCount event.
     */
    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * The host implements these callbacks; each one is called after the sheet has dismissed.
     */
    public interface ActionListener {
        void onMessageClick();

        void onShareClick();

        void onPhoneClick();

        void onAnimationSettingClick();

        void onTaskClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread so refreshRedPoint can touch the badge view, and overwrites any
     * count set earlier with setUnreadCount.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(CoinCount event) {
        this.unreadCount = event.getCount();
        refreshRedPoint();
    }

    /**
     * For example, 5 shows "5" on the normal background, 150 shows "99+" on the large background,
     * and 0 or below hides the badge. It needs redPointView, so it must not run before
     * onActivityCreated.
     */
    public void refreshRedPoint() {
        if (unreadCount > 0) {
            redPointView.setVisibility(View.VISIBLE);
            if (unreadCount > 99) {
                redPointView.setText("99+");
                redPointView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.rc_unread_count_bg_large));
            } else {
                redPointView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.rc_unread_count_bg_normal));
                redPointView.setText(String.valueOf(unreadCount));
            }
        } else {
            redPointView.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }
}
