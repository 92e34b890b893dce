/*
 * Shows the user's blacklist as a paged list in a CommonRefreshView. The DataHelper supplies the
 * adapter, loads pages with MainApi.getBlackList and parses each reply into SearchUserBean rows.
 * Tapping a row opens that user's home page, and the delete action calls MainApi.setBlack. Its
 * reply updates the global blocked ids and, when the user is no longer blocked, removes them from
 * the chat blacklist and removes their row.
 */
package com.jalnorex.main.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.callback2.UserActionListener;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.event.FollowEvent;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.SearchUserBean;
import com.jalnorex.live.utils.ChatUtils;
import com.jalnorex.main.adapter.BlackAdapter;
import com.jalnorex.main.api.MainApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

public class BlackActivity extends AbsActivity implements ItemClickListener<SearchUserBean>, UserActionListener<SearchUserBean> {

    private CommonRefreshView refreshView;
    private BlackAdapter blackAdapter;


    public static void start(Context context) {
        context.startActivity(new Intent(context, BlackActivity.class));
    }

    @Override
    protected int getLayoutId() {
        // Reuses the live module's shut-up layout, with a blacklist-specific empty view.
        return R.layout.activity_shut_up;
    }

    @Override
    protected void afterInit() {
        setTitleText(StringResources.getString(R.string.blacklist));
        refreshView = findViewById(R.id.refreshView);
        refreshView.setRefreshEnable(true);
        refreshView.setEmptyLayoutId(R.layout.view_no_data_black);
        refreshView.setLayoutManager(new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<SearchUserBean>() {


            @Override
            public RefreshAdapter<SearchUserBean> getAdapter() {
                // The adapter is created once and reused on every refresh, with this activity
                // receiving both row clicks and delete clicks.
                if (blackAdapter == null) {
                    blackAdapter = new BlackAdapter(activityContext);
                    blackAdapter.setListener(BlackActivity.this);
                    blackAdapter.setActionListener(BlackActivity.this);
                }
                return blackAdapter;
            }

            @Override
            public void onRefreshSuccess(List<SearchUserBean> list, int dataCount) {

            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                MainApi.getBlackList(p, callback);
            }

            @Override
            public List<SearchUserBean> processData(String[] info) {
                if (info != null && info.length > 0) {
                    try {
                        // Arrays.toString joins the elements as "[a, b]", so info {"{..}","{..}"}
                        // becomes "[{..}, {..}]", which is parsed as a JSON array. An empty or
                        // null info, or a parse failure, yields an empty list.
                        return JSON.parseArray(Arrays.toString(info), SearchUserBean.class);
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("BlackA:", e);
                    }
                }
                return new ArrayList<>();
            }


            @Override
            public void onLoadMoreSuccess(List<SearchUserBean> list, int dataCount) {
            }

            @Override
            public void onRefreshFailure() {
            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
        refreshView.initData();
    }


    @Override
    public void onItemClick(SearchUserBean bean, int position) {
        RouteNavigator.openUserHome(activityContext, bean.getId());
    }

    @Override
    public void onDeleteClick(SearchUserBean bean, int position) {
        // The reply's "isblack" value tells whether the user is blocked after this call.
        MainApi.setBlack(bean.getId(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info != null && info.length > 0) {
                    String data = info[0];
                    if (data != null) {
                        try {
                            JSONObject obj = JSON.parseObject(data);
                            String blacklist = obj.getString("blacklist");
                            // The returned blacklist string replaces the stored blocked ids
                            // whichever way the toggle went.
                            CommonAppConfig.getInstance().setBlockedIds(blacklist);
                            // 1 means the user is now blocked, so a FollowEvent with 0 is posted
                            // for this user; any other value takes the unblock path.
                            boolean blocked = obj.getIntValue("isblack") == 1;
                            if (blocked) {/*黑名单*/
                                ToastUtils.showToastFromRes(com.jalnorex.main.R.string.black_1);
                                EventBus.getDefault().post(new FollowEvent(bean.getId(), 0));
                            } else {/*取消拉黑*/
                                // Also removes the user from the chat blacklist; that call shows
                                // its own toast on success.
                                blackUser(bean.getId());
                                // Removal is by the row holding this user when the reply comes,
                                // as rows may have moved since the click.
                                if (null != blackAdapter) {
                                    List<SearchUserBean> rows = blackAdapter.getData();
                                    for (int i = 0; i < rows.size(); i++) {
                                        if (bean.getId().equals(rows.get(i).getId())) {
                                            blackAdapter.removeItem(i);
                                            break;
                                        }
                                    }
                                }
                                ToastUtils.showToastFromRes(com.jalnorex.main.R.string.black_ing_1);
                            }
                        } catch (JSONException e) {
                            JsonLogger.logJsonError("BlackActivity:", e);
                        }
                    }
                }
            }
        });
    }

    private void blackUser(String uid) {
        // The first callback runs on success and shows a toast; the second does nothing.
        ChatUtils.removeFromBlacklist2(uid,
                () -> {
                    ToastUtils.showToastFromRes(com.jalnorex.main.R.string.black_ing_1);
                    return Unit.INSTANCE;
                },
                () -> {
                    return Unit.INSTANCE;
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels both tagged requests so that no reply arrives after the activity is gone.
        MainApi.cancelRequest("getBlackList");
        MainApi.cancelRequest("setBlack");
    }

}
