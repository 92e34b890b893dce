/*
 * Gift page of the live-room gift panel, filled from the gift list JSON cached for defaultType.
 * The first resumePlaying parses that JSON into LiveGiftBean objects, unchecks each one, indexes
 * it by swf in giftMap and passes the list to setGiftList. Later calls only report the current
 * type and update the empty label from the adapter.
 */
package com.jalnorex.live.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.LiveGiftBean;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.live.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间-礼物-礼物
 */

public class LiveGiftGiftView extends LiveGiftPanelView {


    public LiveGiftGiftView(Context context, ViewGroup container, String stream, String pkId, String defaultType) {
        super(context, container, stream, pkId, defaultType);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_live_gift_gift;
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    /**
     * Args are read in the order stream, pkId, defaultType; defaultType picks which cached gift
     * list resumePlaying loads.
     */
    @Override
    protected void setArgs(Object... args) {
        String stream = (String) args[0];
        String pkId = (String) args[1];
        defaultType = (String) args[2];
    }

    @Override
    public void resumePlaying() {
        if (listener != null) {
            listener.onGiftTypeChanged(currentType);
        }
        // When consumeFirstLoad returns false, the list is not reloaded; only the no-data label is
        // set from pagerAdapter's page count, for example 0 pages shows it.
        if (!consumeFirstLoad()) {
            if (pagerAdapter != null) {
                findView(R.id.tv_no_data).setVisibility(pagerAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
            }
            return;
        }
        List<LiveGiftBean> dataList = null;
        // An empty or malformed JSON string leaves dataList null, which becomes an empty list, so
        // the page shows the no-data label.
        String giftListJson = CommonAppConfig.getInstance().getGiftList(defaultType);
        if(!TextUtils.isEmpty(giftListJson)){
            try {
                dataList = JSON.parseArray(giftListJson, LiveGiftBean.class);
            } catch (JSONException e) {
                JsonLogger.logJsonError("LiveGiftGiftVH:", e);
            }
        }
        // giftMap is cleared so entries from an earlier load do not remain. Beans with a null swf
        // are still listed but not indexed, and a repeated swf keeps the last bean.
        giftMap.clear();
        if (dataList != null) {
            for (LiveGiftBean giftBean : dataList) {
                if (giftBean != null) {
                    giftBean.setChecked(false);
                    if (giftBean.getSwf() != null) {
                        giftMap.put(giftBean.getSwf(), giftBean);
                    }
                }
            }
        } else {
            dataList = new ArrayList<>();
        }
        loadingView.setVisibility(View.INVISIBLE);
        setGiftList(dataList);
        findView(R.id.tv_no_data).setVisibility(dataList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    public void selectPage(int position, int size) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
        // The adapter rebinds that page even when viewPager is null.
        pagerAdapter.refreshPage(position);
    }

    @Override
    public int getPanelType() {
        return 0;
    }
}
