/*
 * Shows a bottom sheet where the user picks one of up to three guard tiers and buys it. On
 * creation it reads liveUid, stream and coinName from the arguments, then fetches the tier list,
 * the privilege list and the user's coin balance. It labels the three radio buttons and selects
 * tier 0. selectLevel holds the shared state: it stores level, swaps the header background, marks
 * the chosen tier's privileges in rightList and enables buying only when the balance covers the
 * price. buy sends the selected tier's id, and on success posts a GuardEvent and closes the sheet.
 */
package com.jalnorex.live.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.event.GuardEvent;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.live.R;
import com.jalnorex.live.adapter.GuardRightAdapter;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.bean.GuardBuyBean;
import com.jalnorex.live.bean.GuardRightBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveGuardBuyDialogFragment extends AbsDialogFragment implements View.OnClickListener {
    private List<GuardRightBean> rightList;
    private List<GuardBuyBean> buyList;
    private View buyButton;
    private RadioGroup radioGroup;
    private RecyclerView recyclerView;
    /**
     * Three fixed tier buttons; button i labels buyList.get(i) and selects level i.
     */
    private RadioButton[] radioButtons;
    private TextView coinView;
    private String coinName;
    private String liveUid;
    private String stream;
    /**
     * Index into buyList of the selected tier; written only by selectLevel and read by buy.
     */
    private int level;
    /**
     * Balance taken from the list response, compared with the selected tier's price to enable the
     * buy button.
     */
    private long coin;
    private GuardRightAdapter rightAdapter;
    /**
     * topBackground1 is used for levels 0 and 1, and topBackground2 only for level 2.
     */
    private Drawable topBackground1;
    private Drawable topBackground2;
    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_guard_buy;
    }

    @Override
    protected void configureWindow(Window window) {
        // Full width, content height, pinned to the bottom and sliding in with bottomToTopAnim.
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        radioGroup = rootView.findViewById(R.id.radio_group);
        radioButtons = new RadioButton[3];
        radioButtons[0] = rootView.findViewById(R.id.btn_1);
        radioButtons[1] = rootView.findViewById(R.id.btn_2);
        radioButtons[2] = rootView.findViewById(R.id.btn_3);
        TextView coinName1 = rootView.findViewById(R.id.coin_name);
        coinView = rootView.findViewById(R.id.coin);

        buyButton = rootView.findViewById(R.id.btn_buy);
        radioButtons[0].setOnClickListener(this);
        radioButtons[1].setOnClickListener(this);
        radioButtons[2].setOnClickListener(this);

        topBackground1 = ContextCompat.getDrawable(mContext, R.mipmap.bg_guard_buy_top_1);
        topBackground2 = ContextCompat.getDrawable(mContext, R.mipmap.bg_guard_buy_top_2);

        buyButton.setOnClickListener(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            liveUid = bundle.getString("liveUid");
            stream = bundle.getString("stream");
            // coinName is appended to every tier price on the buttons.
            coinName = bundle.getString("coinName");
        }
        // The request is sent even without arguments; liveUid and stream then stay null.
        LiveHttpApi.getGuardBuyList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only code 0 with a non-null first info element is parsed; any other reply just
                // shows the server message.
                if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                    try {
                        JSONObject data = JSON.parseObject(info[0]);
                        rightList = JSON.parseArray(data.getString("privilege"), GuardRightBean.class);
                        buyList = JSON.parseArray(data.getString("list"), GuardBuyBean.class);
                        coin = data.getLongValue("coin");
                        coinView.setText(String.valueOf(coin));
                        // With fewer than three tiers the extra buttons keep their layout text,
                        // and tiers past the third are never shown; e.g. size 2 labels buttons 0
                        // and 1 only.
                        int size = buyList.size();
                        int len = radioButtons.length;
                        for (int i = 0; i < len; i++) {
                            if (i < size) {
                                GuardBuyBean bean = buyList.get(i);
                                // A tier costing 300 shows its name, a line break, then "300"
                                // directly followed by coinName with no space.
                                radioButtons[i].setText(FormatUtil.concat(bean.getName(), "\n", String.valueOf(bean.getCoin()), coinName));
                            }
                        }
                        // The first selection also creates the privilege adapter, because
                        // rightList and buyList are now set.
                        selectLevel(0);
                    } catch (JSONException e) {
                        // A malformed payload is only logged; no toast is shown.
                        JsonLogger.logJsonError("LiveGuardBuyDF:", e);
                    }
                } else {
                    ToastUtils.showToast(msg);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.btn_1) {
            selectLevel(0);
        } else if (vid == R.id.btn_2) {
            selectLevel(1);
        } else if (vid == R.id.btn_3) {
            selectLevel(2);
        } else if (vid == R.id.btn_buy) {
            buy();
        }
    }

    /** Buys the chosen tier for this room's anchor; the room takes the new guard level and votes. */
    private void buy() {
        // Nothing is sent before the list has loaded, or when level points past the end of
        // buyList.
        if (buyList == null || buyList.size() <= level) {
            return;
        }
        LiveHttpApi.buyGuard(liveUid, null, stream, String.valueOf(buyList.get(level).getId()), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The server message is shown for both success and failure.
                ToastUtils.showToast(msg);
                if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                    JSONObject obj = JSON.parseObject(info[0]);
                    // getIntValue yields 0 when guard_level is absent; votestotal is passed on as
                    // a string.
                    EventBus.getDefault().post(new GuardEvent(obj.getIntValue("guard_level"), liveUid, obj.getString("votestotal")));
                    dismiss();
                }
            }
        });
    }

    /**
     * Can run before data arrives, in which case only the background changes; once both lists
     * exist it rebuilds the checked flags and the button state.
     */
    private void selectLevel(int level) {
        this.level = level;
        if (radioGroup != null) {
            radioGroup.setBackground(level == 2 ? topBackground2 : topBackground1);
        }
        if (rightList != null && buyList != null) {
            // Clears every flag first so privileges of the previously selected tier don't stay
            // marked.
            for (GuardRightBean rightBean : rightList) {
                rightBean.setChecked(false);
            }
            if (buyList.size() > level) {
                GuardBuyBean guardBuyBean = buyList.get(level);
                // Privilege entries are indexes into rightList, and out-of-range ones are skipped;
                // e.g. [0, 2] against a two-item rightList marks only item 0.
                for (int index : guardBuyBean.getPrivilege()) {
                    if (rightList.size() > index) {
                        rightList.get(index).setChecked(true);
                    }
                }
                // The adapter is built once around rightList itself, so later selections only
                // mutate the beans and refresh the list.
                if (rightAdapter == null) {
                    rightAdapter = new GuardRightAdapter(mContext, rightList);
                    recyclerView.setAdapter(rightAdapter);
                } else {
                    rightAdapter.notifyDataSetChanged();
                }
                // E.g. a balance of 250 against a price of 300 disables the button; 300 or more
                // enables it.
                buyButton.setEnabled(coin >= guardBuyBean.getCoin());
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancels both request tags before the base teardown so their callbacks don't reach this
        // fragment's views afterwards.
        LiveHttpApi.cancel("getGuardBuyList");
        LiveHttpApi.cancel("buyGuard");
        super.onDestroy();
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }
}
