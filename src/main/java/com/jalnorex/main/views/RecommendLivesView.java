/*
 * Onboarding grid of recommended live rooms. initView requests recommendations and creates the
 * adapter on the first non-empty success. Enter follows the checked ids and then opens the main
 * screen, while skip opens it directly. Either way the host activity is finished. If no adapter
 * exists or nothing is checked, enter behaves like skip.
 */
package com.jalnorex.main.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.views.BaseView;
import com.jalnorex.main.R;
import com.jalnorex.main.activity.MainActivity;
import com.jalnorex.main.adapter.RecommendAdapter;
import com.jalnorex.main.api.MainApi;
import com.jalnorex.main.bean.RecommendBean;

import java.util.Arrays;
import java.util.List;

public class RecommendLivesView extends BaseView implements View.OnClickListener {

    private RecyclerView recyclerView;
    private RecommendAdapter adapter;
    private boolean fromLogin;

    public RecommendLivesView(Context context, ViewGroup parentView, boolean fromLogin) {
        // fromLogin goes to the base class as an arg and is read back in bindArgs.
        super(context, parentView, fromLogin);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_recommend_live;
    }

    @Override
    public void initView() {
        findViewById(R.id.btn_enter).setOnClickListener(this);
        findViewById(R.id.btn_skip).setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // A fixed three-column vertical grid.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        MainApi.getRecommend(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] ins) {
                // A non-zero code or an empty array leaves adapter null, so enter then acts like
                // skip.
                if (code == 0 && ins != null && ins.length > 0) {
                    try {
                        List<RecommendBean> list = JSON.parseArray(Arrays.toString(ins), RecommendBean.class);
                        // Only the first successful response creates the adapter; later responses
                        // are not applied.
                        if (adapter == null) {
                            adapter = new RecommendAdapter(mContext, list);
                            recyclerView.setAdapter(adapter);
                        }
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("RecommendLivesVH:", e);
                    }
                }
            }
        });
    }

    @Override
    protected void bindArgs(Object... args) {
        super.bindArgs(args);
        // args[0] must be a boolean, otherwise the cast throws.
        fromLogin = (boolean) args[0];
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_enter) {
            followAndEnter();
        } else if (id == R.id.btn_skip) {
            enterMain();
        }
    }

    private void followAndEnter() {
        if (adapter == null) {
            enterMain();
            return;
        }
        String ids = adapter.getCheckedIds();
        // With nothing checked, no follow request is sent.
        if (TextUtils.isEmpty(ids)) {
            enterMain();
            return;
        }
        MainApi.recommendFollow(ids, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] ins) {
                // On a non-zero code the user stays on this page and can press enter again or
                // skip.
                if (code == 0) {
                    enterMain();
                }
            }
        });
    }

    private void enterMain() {
        MainActivity.startWithInvite(mContext, fromLogin);
        if (mContext != null && mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels both request tags after the base teardown.
        super.onDestroy();
        MainApi.cancelRequest("getRecommend");
        MainApi.cancelRequest("recommendFollow");
    }
}
