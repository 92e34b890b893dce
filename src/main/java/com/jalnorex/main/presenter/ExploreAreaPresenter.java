/*
 * Supplies paged country data to the attached view's refresh list. loadExploreAreas installs a
 * DataHelper on the view's CommonRefreshView and then starts loading with initData. The helper
 * fetches pages through MainApi.getCountryList, parses the first response string into
 * ExploreAreaBean objects and returns the view's adapter. onDetach cancels the getCountryList
 * request.
 */
package com.jalnorex.main.presenter;

import com.alibaba.fastjson.JSON;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.base.BasePresenter2;
import com.jalnorex.common.base.Detachable;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.http.HttpClient;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.main.api.MainApi;
import com.jalnorex.main.bean.ExploreAreaBean;
import com.jalnorex.main.contract.ExploreAreaContract;

import java.util.ArrayList;
import java.util.List;

public class ExploreAreaPresenter extends BasePresenter2 implements Detachable {
    private final String tag = ExploreAreaPresenter.class.getSimpleName();

    @Override
    public void onDetach() {
        HttpClient.getInstance().cancel("getCountryList");
    }

    public void loadExploreAreas() {
        if (!isAttached()) {
            return;
        }

        // Without both a refresh view and an adapter there is nothing to bind, so the call does
        // nothing.
        if (((ExploreAreaContract) getAttachedView()).getRefreshView() == null || ((ExploreAreaContract) getAttachedView()).getAdapter() == null){
            return;
        }

        ((ExploreAreaContract) getAttachedView()).getRefreshView().setDataHelper(new CommonRefreshView.DataHelper<ExploreAreaBean>() {

            @Override
            public void loadData(int p, HttpCallback c) {
                // The page number from the refresh view is passed straight through with the
                // callback.
                MainApi.getCountryList(p, c);
            }

            @Override
            public List<ExploreAreaBean> processData(String[] s) {
                // A list is always returned; it is empty when the response is null or empty, or
                // when it fails to parse.
                List<ExploreAreaBean> list = new ArrayList<>();

                if (s != null && s.length > 0) {
                    if (s[0] != null) {
                        try {
                            List<ExploreAreaBean> listBeans = JSON.parseArray(s[0], ExploreAreaBean.class);
                            if (listBeans != null) {
                                list.addAll(listBeans);
                            }
                        } catch (Exception e) {
                           DebugLog.logError(tag, e.toString());
                        }
                    }
                }
                return list;
            }

            @Override
            public RefreshAdapter<ExploreAreaBean> getAdapter() {
                // The helper can outlive the view, so once the view is detached it answers null.
                if (!isAttached()) {
                    return null;
                }

                return ((ExploreAreaContract) getAttachedView()).getAdapter();
            }

            // The success and failure hooks are left empty, so no extra work is done here after a
            // page loads or fails.
            @Override
            public void onRefreshSuccess(List<ExploreAreaBean> l, int p) {

            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<ExploreAreaBean> l, int p) {

            }

            @Override
            public void onLoadMoreFailure() {
            }
        });

        ((ExploreAreaContract) getAttachedView()).getRefreshView().initData();
    }
}
