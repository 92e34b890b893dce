/*
 * Shows a PK request view whose text and timer depend on a numeric state, and counts down once a
 * second through a Handler that removes the view when the count runs out. The caller sets the
 * state through args or setState and the target through setPkInfo, then calls refreshState to lay
 * out the view and start the timer. Tapping the time view sends a request from the idle state or
 * an acceptance from the invited state. A server code of 0 changes the state and runs refreshState
 * again. If the count runs out while invited, a refusal is sent before the view is removed.
 */
package com.jalnorex.live.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.http.HttpClient;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.views.BaseView;
import com.jalnorex.live.R;
import com.jalnorex.live.api.LiveHttpApi;

/**
 * Describe:pk等待视图
 */
public class PkRequestView extends BaseView {

    /**
     * State codes held in state; refreshState and tickCountdown branch on them, and any other
     * value makes refreshState do nothing.
     */
    public static int STATE_IDLE =0;
    //等待申请
    public static int STATE_WAIT_APPLY = 1;
    //等待开始
    public static int STATE_WAIT_PK = 2;
    //等待拒绝
    public static int STATE_REFUSED = 3;
    //等待同意
    public static int STATE_AGREED = 4;
    //提示被申请
    public static int STATE_INVITED = 5;
    private Handler handler;
    private TextView timeView, contentView;
    /**
     * Seconds left. tickCountdown subtracts one before showing it, so a count starting at 10 shows
     * 9 down to 0, and the view is removed on the next tick, about ten seconds after the first.
     */
    private int countdown = 10;
    private int state;
    //等待申请
    private TextView waitApplyView;
    //等待开始
    private TextView waitPkView;
    private String targetId, roomId;
    private int timeType;
    private LinearLayout requestLayout;
    private LinearLayout waitForLayout;
    public PkRequestView(Context context, ViewGroup parent, Object... args) {
        super(context, parent, args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pk_request;
    }

    @Override
    public void initViews() {
        countdown = 10;
        // Message 0 is the only tick. Each tick schedules the next one, so a single chain runs as
        // long as callers clear the queue before starting another.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    tickCountdown();
                }
            }
        };
        timeView =(TextView) findView(R.id.tv_time);
        //提示文字
        contentView = (TextView) findView(R.id.tv_content);
        // 申请倒计时
        requestLayout = (LinearLayout) findView(R.id.ll_requset);
        // 申请倒计时
        waitForLayout = (LinearLayout) findView(R.id.ll_wait_for);
        //等待申请
        waitApplyView = (TextView) findView(R.id.tv_wait_apply);
        //等待开始
        waitPkView = (TextView) findView(R.id.tv_wait_pk);
        timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (state == STATE_IDLE) {
                    //点击无请求发起申请
                    LiveHttpApi.requestPk(targetId, roomId, timeType, new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String[] info) {
                            if (code == 0) {
                                state = STATE_WAIT_APPLY;
                                // Queued ticks are cleared before refreshState so only one
                                // countdown chain runs; two chains would each subtract from
                                // countdown and halve the time. The count goes on from its current
                                // value, so a request sent at 6 shows 5 next.
                                handler.removeCallbacksAndMessages(null);
                                refreshState();
                            }
                        }
                    });

                } else if (state == STATE_INVITED) {
                    DebugLog.logError("LivePkRequestQueryViewHolder","timeType = "+timeType);
                    //有提示状态下为同意
                    LiveHttpApi.replyPk(targetId, roomId, timeType, "accept", new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String[] info) {
                            if (code == 0) {
                                //转为同意状态
                                state = STATE_AGREED;
                                handler.removeCallbacksAndMessages(null);
                                countdown = 5;
                                refreshState();
                            }
                        }
                    });
                }
            }
        });

    }


    @Override
    protected void parseArgs(Object... args) {
        super.parseArgs(args);
        if (args.length > 0) {
            // args[0] is unboxed as an int, so it must be an Integer.
            this.state = (int) args[0];
        }
    }

    /**
     * These values are sent by every request, accept and refuse call, so they must be set before a
     * tap or before the count runs out.
     */
    public void setPkInfo(String targetId, String roomId, int timeType, String showName) {
        this.targetId = targetId;
        this.roomId = roomId;
        this.timeType = timeType;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * 在展示之前设置对应的状态
     */
    public void refreshState() {
        if (state == STATE_IDLE) {
            //待匹配
            contentView.setText(StringResources.getString(R.string.ready_for_pk));
            // The idle and invited states keep the request layout, show the prompt text and start
            // counting from the current value.
            tickCountdown();
        } else if (state == STATE_INVITED) {
            //待结束
            contentView.setText(StringResources.getString(R.string.others_send_battle_sure_face));
            tickCountdown();
        } else if (state == STATE_WAIT_APPLY) {
            //待结束
            requestLayout.setVisibility(View.GONE);
            waitForLayout.setVisibility(View.VISIBLE);
            tickCountdown();
        } else if (state == STATE_WAIT_PK) {
            //待匹配
            requestLayout.setVisibility(View.GONE);
            // The WAIT_PK state starts no countdown, so nothing in this class removes the view
            // while it stays in this state.
            waitForLayout.setVisibility(View.GONE);
            waitPkView.setVisibility(View.VISIBLE);
        } else if (state == STATE_REFUSED) {
            requestLayout.setVisibility(View.GONE);
            waitForLayout.setVisibility(View.GONE);
            waitPkView.setVisibility(View.VISIBLE);
            waitPkView.setText(StringResources.getString(R.string.others_refuse_lookfor_anchor));
            waitPkView.setCompoundDrawables(null, null, null, null);
            // The refused and agreed states restart from 5, so their fixed notice stays for about
            // five seconds (4 down to 0, then removal) with no visible timer.
            countdown = 5;
            tickCountdown();
        } else if (state == STATE_AGREED) {
            requestLayout.setVisibility(View.GONE);
            waitForLayout.setVisibility(View.GONE);
            waitPkView.setVisibility(View.VISIBLE);
            waitPkView.setText(StringResources.getString(R.string.agree_pk_next_will_come));
            countdown = 5;
            tickCountdown();
        }
    }

    private void tickCountdown() {
        countdown--;
        if (countdown >= 0) {
            // Only the idle, invited and waiting-for-apply states write the remaining seconds; the
            // other counting states only keep the timer running.
            if (state == STATE_INVITED || state == STATE_IDLE) {
                timeView.setText(String.format(context.getString(R.string.time_reduce), countdown));
                waitApplyView.setText(String.format(context.getString(R.string.time_reduce_1), countdown));
            } else if (state == STATE_WAIT_APPLY) {
                waitApplyView.setText(String.format(context.getString(R.string.time_reduce_1), countdown));
            }
            handler.sendEmptyMessageDelayed(0, 1000);
        } else {
            // Running out while invited counts as declining: a refusal is sent with its reply
            // ignored, and in every state the view then removes itself.
            if (state == STATE_INVITED) {
                LiveHttpApi.replyPk(targetId, roomId, timeType, "refuse", new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {

                    }
                });
            }
            PkRequestView.this.removeFromParent();
        }
    }

    @Override
    public void onDestroy() {
        // Drops pending ticks so tickCountdown cannot run after destruction, and asks HttpClient
        // to cancel the call tagged "Livepk.ReApplyPK".
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        HttpClient.getInstance().cancel("Livepk.ReApplyPK");
        super.onDestroy();
    }
}
