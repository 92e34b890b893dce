/*
 * Shows a paged vertical list of gifts for one target user, under a title given by the caller.
 * setArguments stores the title and target uid, and initView builds the list and starts the first
 * load at once. Each page comes from MainApi.getChatGiftList and is parsed from the "list" key of
 * the response.
 */
package com.jalnorex.main.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.views.BaseView;
import com.jalnorex.live.activity.LiveActivity;
import com.jalnorex.main.R;
import com.jalnorex.main.adapter.GiftReceiverAdapter;
import com.jalnorex.main.api.MainApi;
import com.jalnorex.main.bean.GiftReceiverBean;

import java.util.ArrayList;
import java.util.List;

public class GiftReceiverView extends BaseView {
    private String title, targetUid;
    private CommonRefreshView refreshView;
    private GiftReceiverAdapter adapter;

    public GiftReceiverView(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }

    @Override
    protected void setArguments(Object... args) {
        super.setArguments(args);
        // Expects the title at index 0 and the target uid at index 1. initView reads the title and
        // loadData reads the uid, so both must be stored before those run.
        if (args != null && args.length > 0) {
            title = (String) args[0];
            targetUid = (String) args[1];
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_gift_receiver;
    }

    @Override
    public void initView() {
        // When hosted by LiveActivity the back button is hidden; in any other host it stays as
        // laid out.
        if (context instanceof LiveActivity) {
            findViewById(R.id.btn_back).setVisibility(View.GONE);
        }
        refreshView = findViewById(R.id.gift_refresh_view);
        TextView titleView = findViewById(com.jalnorex.common.R.id.titleView);
        // The title view comes from the common module's ids and may be missing from this layout,
        // hence the null check.
        if (titleView != null) {
            titleView.setText(title);
        }
        refreshView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new GiftReceiverAdapter(context)  ;
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<GiftReceiverBean>() {
            @Override
            public RefreshAdapter<GiftReceiverBean> getAdapter() {
                return adapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {

                MainApi.getChatGiftList(targetUid, p, callback);
            }

            @Override
            public List<GiftReceiverBean> processData(String[] info) {
                if (null != info && info.length > 0 && null != info[0]) {
                    // Load more is switched on by any non-null response, even one whose list turns
                    // out empty.
                    refreshView.setLoadMoreEnable(true);
                    return JSON.parseArray(JSON.parseObject(info[0]).getString("list"), GiftReceiverBean.class);

                }
                return new ArrayList<>();
            }

            @Override
            public void onLoadMoreSuccess(List<GiftReceiverBean> list, int p) {

            }

            @Override
            public void onRefreshSuccess(List<GiftReceiverBean> list, int p) {

            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
        // Loading begins as soon as the view is built, without waiting for a later enter call.
        refreshView.initData();
    }


}
