/*
 * Shows the backpack gift panel. It fetches the user's backpack from the server, fills the panel's
 * pager and the swf-keyed gift map, and passes the returned coin value to the listener. A
 * selection requested before the list arrives is stored and replayed once parsing succeeds. A
 * consumed gift either triggers a full reload or is applied by the pager adapter. resumePlaying
 * fetches only when consumeFirstLoad allows it, using the firstLoad flag that markReady sets.
 */
package com.jalnorex.live.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.BackPackGiftBean;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.event.NullHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 背包礼物
 */

public class LiveGiftPackageView extends LiveGiftPanelView {

    private List<BackPackGiftBean> gifts;
    /**
     * -1 means no selection; every selectGift call overwrites both values, whether or not the list
     * is loaded.
     */
    private int pendingPage = -1;
    private int pendingPosition = -1;
    private boolean giftsLoaded;
    private boolean pendingSelect;

    public LiveGiftPackageView(Context context, ViewGroup parentView, String liveType, String liveTypeVal) {
        super(context, parentView, liveType, liveTypeVal);
    }

    /**
     * Clears giftsLoaded before the request so that selections made while it is in flight are
     * deferred. onFinish hides the loading view whatever the outcome.
     */
    private void loadGifts() {
        giftsLoaded = false;
        EventBus.getDefault().post(new NullHolder());
        LiveHttpApi.getBackpack(new HttpCallback() {

            @Override
            public void onFinish() {
                if (loadingView != null) {
                    loadingView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only code 0 with a non-null first entry is parsed. Any other response leaves the
                // list and map as they were, and giftsLoaded stays false, so later selections keep
                // waiting.
                if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                    JSONObject obj = null;
                    try {
                        obj = JSON.parseObject(info[0]);
                        String giftListStr = obj.getString("giftlist");
                        gifts = JSON.parseArray(giftListStr, BackPackGiftBean.class);
                        if (gifts != null) {
                            setGiftList(gifts);
                            //map
                            giftMap.clear();
                            // The map is rebuilt from scratch keyed by swf; null gifts and null
                            // swf values are skipped, and a repeated swf keeps the later gift.
                            for (BackPackGiftBean gift : gifts) {
                                if (gift == null || gift.getSwf() == null) {
                                    continue;
                                }
                                giftMap.put(gift.getSwf(), gift);
                            }
                        }
                        if (listener != null) {
                            listener.onGiftKeyChanged(obj.getString("coin"));
                        }
                        findView(R.id.tv_no_data).setVisibility(gifts == null || gifts.size() <= 0 ? View.VISIBLE : View.GONE);
                        giftsLoaded = true;
                        if (pendingSelect) {
                            selectGift(pendingPage, pendingPosition);
                        }
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("LiveGiftPackageVH:", e);
                    }
                }
            }
        });
    }

    /**
     * Acts only on the first gift whose id equals reuid; an unknown reuid does nothing. A gift
     * with nums 1 is emptied by this use, so the whole list is reloaded. For nums 3, consumeGift
     * applies the use, and a true result clears the pager and shows the no-data text.
     */
    public void onGiftConsumed(int reuid, int stoneId) {
        if (gifts == null) {
            return;
        }
        for (BackPackGiftBean gift : gifts) {
            if (gift.getId() != reuid) {
                continue;
            }
            if ((gift.getNums() - 1) == 0) {
                loadGifts();
            } else if (pagerAdapter.consumeGift(reuid, stoneId)) {
                setGiftList(new ArrayList<>());
                findView(R.id.tv_no_data).setVisibility(View.VISIBLE);
            }
            return;
        }
    }

    public void markReady() {
        this.firstLoad = true;
    }

    /**
     * Example: selectGift(1, 3) before loading stores 1 and 3 and sets pendingSelect. After
     * parsing, the pager moves to page 1 and the adapter selects position 3. Negative values skip
     * the move but still clear pendingSelect.
     */
    public void selectGift(final int page, final int position) {
        this.pendingPage = page;
        this.pendingPosition = position;
        if (!giftsLoaded) {
            pendingSelect = true;
            return;
        }
        if (page >= 0 && position >= 0) {
            if (viewPager != null) {
                viewPager.setCurrentItem(page);
            }
            pagerAdapter.selectGift(page, position);
        }
        pendingSelect = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_gift_package;
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    protected void applyArguments(Object... args) {
        String typel = (String) args[0];
        String typev = (String) args[1];
    }

    /**
     * The current type is reported on every resume; the network fetch is gated separately.
     */
    @Override
    public void resumePlaying() {
        if (listener != null) {
            listener.onGiftTypeChanged(currentType);
        }
        if (!consumeFirstLoad()) {
            return;
        }
        loadGifts();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending backpack request by its request name after the base teardown.
        LiveHttpApi.cancel("Backpack.getBackpack");
    }

    @Override
    public int getPanelType() {
        return 2;
    }
}
