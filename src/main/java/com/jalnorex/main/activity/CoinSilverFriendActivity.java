/*
 * Lets the user give silver coins to a friend, either chosen from a paged contacts list or found
 * by an ID search typed into a dialog. The balance comes from the "my_silver" intent extra or,
 * when that extra is absent, from loadSilverCoin; either way it is stored in silverCoin and shown
 * in coinText. The list's give button (onGive) and a successful search both lead into giveSilver,
 * which checks the balance and opens an amount dialog. After a confirmed transfer it replaces both
 * silverCoin and the shown balance with the server's reply. onDestroy cancels the give and
 * friend-list requests by their tags.
 */
package com.jalnorex.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.bean.ContactsBean;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.httpjava.JavaHttpCallback;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.main.R;
import com.jalnorex.main.adapter.CoinSilverFriendAdapter;
import com.jalnorex.main.api.AppApi;
import com.jalnorex.main.api.MainApi;
import com.jalnorex.main.utils.GiveDialogs;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CoinSilverFriendActivity extends AbsActivity implements ItemClickListener<ContactsBean>, CoinSilverFriendAdapter.OnGiveListener {


    /**
     * Local copy of the balance. It is -1 while unknown, which is the default taken from the
     * intent extra, and giveSilver answers that state with a "please wait" toast.
     */
    private int silverCoin;
    private TextView inputText;
    private TextView coinText;

    private CoinSilverFriendAdapter friendAdapter;

    /**
     * Called only when no balance was passed in. An empty "silverCoin" value shows blank text and
     * sets the balance to 0. A non-numeric value is shown as text but leaves silverCoin unchanged,
     * still -1, so giving keeps asking the user to wait.
     */
    private void loadSilverCoin() {
        AppApi.getSilverCoin(new JavaHttpCallback() {
            @Override
            public void onSuccess(String code, String info) {
                // The reply can arrive after the screen is closed, so views are not touched once
                // it is finishing or destroyed.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                try {
                    JSONObject object = JSON.parseObject(info);
                    String silver_coin = object.getString("silverCoin");
                    if (TextUtils.isEmpty(silver_coin)) {
                        coinText.setText("");
                        silverCoin = 0;
                    } else {
                        coinText.setText(silver_coin);
                        try {
                            silverCoin = Integer.parseInt(silver_coin);
                        } catch (Exception e) {
                            DebugLog.log("银币余额:" + e.getMessage());
                        }
                    }
                } catch (Exception e) {
                    DebugLog.log("银币数据错误:" + e.getMessage());
                }
            }
        });
    }

    /**
     * Branches on the balance. Below 0 (not yet known) only shows a toast. From 0 to 99 it shows
     * the not-enough dialog, whose button also closes this screen. At 100 or more it opens the
     * amount dialog. A null friendUid does nothing.
     */
    private void giveSilver(String friendUid, UserBean userBean) {
        if (silverCoin < 0) {
            ToastUtils.showToastFromRes(R.string.please_wait);
        } else if (silverCoin < 100) {
            DialogUtils.showCustomDialog(this, R.layout.dialog_silver_coin_not_enough, new DialogUtils.DialogListener() {
                @Override
                public void onDialog(Dialog dialog) {
                    dialog.dismiss();
                    finish();
                }
            });
        } else {
            if (friendUid != null) {
                //弹出金额输入框
                GiveDialogs.showGiveDialog(this, R.layout.dialog_silver_give, silverCoin / 100, userBean, new GiveDialogs.GiveCallback() {
                    @Override
                    public void onConfirm(Dialog dialog, long amount) {
                        // The entered amount is checked against the full balance, not the
                        // quotient. Exceeding it closes the input dialog and opens the not-enough
                        // dialog, which finishes the activity.
                        if (amount > silverCoin) {
                            //银币数量不足
                            dialog.dismiss();
                            DialogUtils.showCustomDialog(CoinSilverFriendActivity.this, R.layout.dialog_silver_coin_not_enough, new DialogUtils.DialogListener() {
                                @Override
                                public void onDialog(Dialog dialog) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                            return;
                        }
                        dialog.dismiss();
                        //赠送
                        AppApi.giveSilver(String.valueOf(amount), friendUid, new JavaHttpCallback() {
                            @Override
                            public Dialog createLoadingDialog() {
                                return DialogUtils.createLoadingDialog(activityContext, null, false);
                            }

                            @Override
                            public boolean showLoadingDialog() {
                                return true;
                            }

                            @Override
                            public void onSuccess(String code, String balance) {
                                ToastUtils.showToast(StringResources.getString(R.string.transfer_successfully));
                                //更新余额
                                if (balance != null) {
                                    coinText.setText(balance);
                                }
                                try {
                                    silverCoin = Integer.parseInt(balance);
                                } catch (Exception e) {
                                    DebugLog.log("赠送后获取余额异常:" + e.getMessage());
                                }
                            }
                        });

                    }
                });
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coin_silver_friend;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);

        coinText = findViewById(R.id.coin);
        TextView tvYa = findViewById(R.id.tv_ya);
        inputText = findViewById(R.id.tv_input);

        // -1 is the marker for "no balance passed in", tested just below.
        silverCoin = getIntent().getIntExtra("my_silver",-1);


        if (silverCoin > -1) {
            coinText.setText(String.valueOf(silverCoin));
        } else {
            coinText.setText("");
            loadSilverCoin();
        }

        //输入
        inputText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showInputDialog(activityContext, R.layout.dialog_silver_query, new DialogUtils.InputListener() {
                    @Override
                    public void onInput(String content, Dialog dialog) {
                        //搜索
                        MainApi.searchUser(content, new HttpCallback() {
                            @Override
                            public void onSuccess(int code, String msg, String[] info) {
                                // On success the first info string is a JSON object whose "user"
                                // field is converted to a UserBean. The search dialog is closed
                                // before the give flow starts. On failure, the server message is
                                // shown if there is one.
                                if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                                    String data = info[0];
                                    JSONObject object = JSON.parseObject(data);
                                    UserBean userBean = JSON.toJavaObject(JSON.parseObject(object.getString("user")), UserBean.class);
                                    dialog.dismiss();
                                    //弹出赠送对话框
                                    giveSilver(userBean.getId(), userBean);
                                } else {
                                    if (!TextUtils.isEmpty(msg)) {
                                        ToastUtils.showToast(msg);
                                    }
                                }
                            }

                            @Override
                            public boolean showLoadingDialog() {
                                return true;
                            }

                            @Override
                            public Dialog createLoadingDialog() {
                                return DialogUtils.createLoadingDialog(activityContext, null, false);
                            }
                        });
                    }
                });
            }
        });
        // The label prefers the user's goodnum and falls back to the user id when the user or
        // goodnum is missing.
        if (CommonAppConfig.getInstance().getUser() != null && CommonAppConfig.getInstance().getUser().getGoodnum() != null) {
            tvYa.setText(MessageFormat.format("YAYA: {0}", CommonAppConfig.getInstance().getUser().getGoodnum()));
        } else {
            tvYa.setText(MessageFormat.format("YAYA: {0}", CommonAppConfig.getInstance().getUserId()));
        }
        CommonRefreshView refreshView = findViewById(R.id.refresh_friend);
        refreshView.setEmptyLayoutId(com.tencent.qcloud.tim.demo.R.layout.view_no_contacts);
        refreshView.setLayoutManager(new LinearLayoutManager(activityContext, RecyclerView.VERTICAL, false));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<ContactsBean>() {
            @Override
            public void onRefreshStart() {
            }

            @Override
            public void requestPage(int p, HttpCallback callback) {
                // p is the page number supplied by CommonRefreshView, and the same callback hands
                // the reply back to parseData.
                CommonHttpUtil.getContacts(p, callback);
            }

            @Override
            public List<ContactsBean> parseData(String[] info) {
                List<ContactsBean> contactsBeans;
                if (info != null && info.length > 0) {
                    try {
                        DebugLog.logError("contacts", "好友:" + JSON.toJSONString(info));
                        // Arrays.toString joins the strings as "[a, b]", so this parses only if
                        // each element is itself a JSON object text. A parse error or empty input
                        // yields an empty list rather than null.
                        contactsBeans = JSON.parseArray(Arrays.toString(info), ContactsBean.class);
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("ContactsFriendVH:", e);
                        contactsBeans = new ArrayList<>();
                    }

                } else {
                    contactsBeans = new ArrayList<>();
                }
                return contactsBeans;
            }

            @Override
            public void onPageLoaded(List<ContactsBean> datas, int part) {
            }

            @Override
            public void onRefreshEnd() {
            }

            @Override
            public void onDataLoaded(List<ContactsBean> data, int count) {
            }

            @Override
            public RefreshAdapter<ContactsBean> getAdapter() {
                // The adapter is created once and reused across refreshes, with this activity as
                // both item-click and give listener.
                if (friendAdapter == null) {
                    friendAdapter = new CoinSilverFriendAdapter(activityContext);
                    friendAdapter.setListener(CoinSilverFriendActivity.this);
                    friendAdapter.setGiveListener(CoinSilverFriendActivity.this);
                }
                return friendAdapter;
            }
        });
        // The empty-layout text is set after the data helper is installed, and refresh() then
        // loads the first page.
        TextView view = refreshView.getmEmptyLayout().findViewById(com.tencent.qcloud.tim.demo.R.id.tv_empty);
        view.setText(activityContext.getString(com.tencent.qcloud.tim.demo.R.string.no_friend_tip));
        refreshView.refresh();

    }

    @Override
    public void onItemClick(ContactsBean bean, int position) {
        if (bean != null) {
            RouteNavigator.openUserHome(activityContext, bean.getUid());
        }
    }


    /**
     * Opens the silver record screen filtered to the "FRIEND_GIFT" record type.
     */
    public void giveRecord(View view) {
        Intent it = new Intent(this, CoinSilverRecordActivity.class);
        it.putExtra("silver_record_type", "FRIEND_GIFT");
        startActivity(it);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests by tag so their callbacks do not run on a destroyed screen.
        AppApi.cancelRequest("getSilverGive");
        CommonHttpUtil.cancel("GetFriendsList");
    }

    @Override
    public void onGive(ContactsBean contactsBean) {
        // The contact bean itself is passed as the UserBean argument, and its uid as the receiver.
        giveSilver(contactsBean.getUid(),contactsBean);
    }
}
