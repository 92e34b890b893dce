/*
 * Drives the gift panel. initPanel wires the views, and loadGiftList builds the backpack page and
 * asks the presenter for the coin balance and gift classes. Each answer rebuilds one tab and page
 * per unfiltered class, with the backpack last. The tabs and pages lists stay parallel, and
 * selectPage shows one page as currentPage. The count button cycles a fixed set of counts. Sending
 * posts the selected gift and count to the server and, on a zero code, updates the balance and
 * calls the gift listener.
 */
package com.jalnorex.live.views;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.bean.GiftClass;
import com.jalnorex.common.bean.LiveGiftBean;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.common.views.BaseView;
import com.jalnorex.live.LiveRoomType;
import com.jalnorex.live.R;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.callback.GiftSelectListener;
import com.jalnorex.live.presenter.GiftPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift panel of the chat screens: one page per gift class from the gift list (classes named
 * in the class-id filter are left out) and the user's backpack, the coin balance and level, a
 * count and a send button. Sending asks the server to send the selected gift; once it agrees the
 * gift and count go to the gift listener, which posts the gift into the chat.
 */
public class LiveGiftPanel extends BaseView implements View.OnClickListener {

    /**
     * Counts offered by the count button. countIndex points into this array, starting at the first
     * entry (1) and wrapping after the last.
     */
    private static final int[] COUNTS = {1, 10, 66, 99, 188, 520, 1314};

    private final GiftPresenter presenter = new GiftPresenter();
    /**
     * Every page in tab order, backpack included; index i here matches index i in tabs.
     */
    private final List<LiveGiftPanelView> pages = new ArrayList<>();
    private final List<TextView> tabs = new ArrayList<>();
    private LinearLayout tabLayout;
    private FrameLayout pageContainer;
    private TextView coinText;
    private TextView expText;
    private TextView countText;
    private TextView luckyTip;
    private LiveGiftPanelView currentPage;
    private LiveGiftPackageView packageView;
    /**
     * Lets initPanel look up the views and wire the clicks only once, even when called directly
     * and again through initViews.
     */
    private boolean panelReady;
    /**
     * Set once a gift list arrives; until then every show() asks for the list again with force.
     */
    private boolean giftsLoaded;
    private boolean pkEnabled = true;
    private int source;
    private int countIndex;
    private List<String> classIdFilter = new ArrayList<>();
    private String liveUid;
    private String stream;
    private String roomId;
    private LiveRoomType roomType = LiveRoomType.NORMAL;
    private GiftSelectListener giftListener;

    public LiveGiftPanel(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_gift_panel;
    }

    @Override
    public void initViews() {
        initPanel();
    }

    /**
     * Finds the views and wires the clicks; later calls change nothing.
     */
    public void initPanel() {
        if (panelReady) {
            return;
        }
        panelReady = true;
        tabLayout = findViewById(R.id.gift_tabs);
        pageContainer = findViewById(R.id.page_container);
        coinText = findViewById(R.id.coin);
        expText = findViewById(R.id.exp);
        countText = findViewById(R.id.gift_count);
        luckyTip = findViewById(R.id.lucky_tip);
        findViewById(R.id.panel_outside).setOnClickListener(this);
        findViewById(R.id.btn_send).setOnClickListener(this);
        countText.setOnClickListener(this);
    }

    /**
     * Builds the backpack page; the class pages follow when the gift list arrives.
     */
    public void setupPages() {
        if (packageView == null) {
            // Reads pageContainer from initPanel, and liveUid and roomType from setLiveInfo, at
            // creation time. The backpack is built only once, so these must be set before the
            // first call.
            packageView = new LiveGiftPackageView(mContext, pageContainer, String.valueOf(roomType.getValue()), liveUid);
            packageView.markReady();
        }
    }

    public void disablePk() {
        pkEnabled = false;
    }

    public void setClassIdFilter(List<String> classIds) {
        // A null filter becomes an empty one. A given list is kept by reference and read only when
        // pages are rebuilt.
        classIdFilter = classIds == null ? new ArrayList<>() : classIds;
    }

    /**
     * 0: a live room, where the lucky-gift winners run along the top; 1: a chat.
     */
    public void setSource(int source) {
        this.source = source;
    }

    public void setLiveInfo(String liveUid, String stream, String roomId, LiveRoomType roomType) {
        this.liveUid = liveUid;
        this.stream = stream;
        this.roomId = roomId;
        this.roomType = roomType;
    }

    public void setGiftListener(GiftSelectListener giftListener) {
        this.giftListener = giftListener;
    }

    /**
     * Asks for the gift list (force: even when it is cached) and builds a page per class.
     */
    public void loadGiftList(boolean force) {
        // Makes sure the backpack exists before any answer arrives, because buildPages appends it
        // as the last page.
        setupPages();
        presenter.loadGifts(force, liveUid, (coin, giftClasses) -> {
            giftsLoaded = true;
            coinText.setText(coin);
            buildPages(giftClasses);
        });
        if (source == 0) {
            // Lucky-gift records are asked for only in live rooms (source 0); only the text is
            // shown, and the star URL is ignored.
            presenter.loadLuckRecords((SpannableString luck, String starUrl) -> luckyTip.setText(luck));
        }
    }

    private void buildPages(List<GiftClass> giftClasses) {
        // Old class pages are taken off and released, but the backpack is kept and added again, so
        // its state survives a reload.
        for (LiveGiftPanelView page : pages) {
            if (page != packageView) {
                page.removeFromParent();
                page.release();
            }
        }
        pages.clear();
        tabs.clear();
        tabLayout.removeAllViews();
        for (GiftClass giftClass : giftClasses) {
            // A class whose id is in the filter gets neither a tab nor a page.
            if (classIdFilter.contains(giftClass.getId())) {
                continue;
            }
            addPage(giftClass.getName(), new LiveGiftGiftView(mContext, pageContainer, stream, roomId, giftClass.getId()));
        }
        addPage(StringResources.getString(R.string.live_parts_gift_backpack), packageView);
        // The first page is the first unfiltered class; if every class is filtered out, it is the
        // backpack.
        selectPage(0);
    }

    private void addPage(String name, LiveGiftPanelView page) {
        TextView tab = new TextView(mContext);
        tab.setText(name);
        tab.setPadding(24, 0, 24, 0);
        tab.setGravity(android.view.Gravity.CENTER_VERTICAL);
        // The tab keeps the position its page gets in pages; this matches its tab position because
        // both lists grow together.
        final int index = pages.size();
        tab.setOnClickListener(v -> selectPage(index));
        tabLayout.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tabs.add(tab);
        pages.add(page);
        page.addToParent();
        // Pages start hidden; selectPage shows the chosen one.
        page.hide();
    }

    private void selectPage(int index) {
        for (int i = 0; i < pages.size(); i++) {
            LiveGiftPanelView page = pages.get(i);
            // Only the chosen tab is marked and given the highlight colour. Its page is shown,
            // becomes currentPage and resumes playing, while the others are hidden.
            tabs.get(i).setSelected(i == index);
            tabs.get(i).setTextColor(i == index ? 0xFFFFD700 : Color.WHITE);
            if (i == index) {
                currentPage = page;
                page.show();
                page.resumePlaying();
            } else {
                page.hide();
            }
        }
    }

    @Override
    public void show() {
        super.show();
        // Until a list has arrived, each show forces a fresh request instead of relying on a
        // cached one.
        if (!giftsLoaded) {
            loadGiftList(true);
        }
    }

    /**
     * Shows the user's level and experience under the gifts.
     */
    public void loadExp() {
        // The level and exp strings from the returned JSON fill the formatted level text.
        presenter.loadUserLevel((JSONObject levels) -> expText.setText(StringResources.getFormattedString(
                R.string.live_parts_gift_level, levels.getString("level"), levels.getString("exp"))));
    }

    public void hideLuckyTip() {
        luckyTip.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.panel_outside) {
            hide();
        } else if (id == R.id.gift_count) {
            // Each tap moves to the next count, for example from 1314 back to 1.
            countIndex = (countIndex + 1) % COUNTS.length;
            countText.setText(String.valueOf(COUNTS[countIndex]));
        } else if (id == R.id.btn_send) {
            sendGift();
        }
    }

    private void sendGift() {
        // Without a selected gift on the current page or a known anchor uid, nothing is sent and
        // the user gets no message.
        final LiveGiftBean gift = currentPage == null ? null : currentPage.getSelectedGift();
        if (gift == null || TextUtils.isEmpty(liveUid)) {
            return;
        }
        // The count is captured now, so taps on the count button during the request do not change
        // what the listener receives.
        final String count = String.valueOf(COUNTS[countIndex]);
        // 1 marks a gift sent from the backpack page.
        int isPack = currentPage == packageView ? 1 : 0;
        // normal is false only when PK is enabled and a room id is known, so after disablePk every
        // send is normal.
        boolean normal = !(pkEnabled && !TextUtils.isEmpty(roomId));
        LiveHttpApi.sendGift(liveUid, roomId, gift.getId(), count, roomType.getValue(), isPack, 0, normal, 0, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A nonzero code shows the server's message, and the listener is not called.
                if (code != 0) {
                    ToastUtils.showToast(msg);
                    return;
                }
                // The first info entry is parsed as JSON; its coin field, when present, becomes
                // the shown balance.
                if (info != null && info.length > 0 && info[0] != null) {
                    String coin = JSONObject.parseObject(info[0]).getString("coin");
                    if (coin != null) {
                        coinText.setText(coin);
                    }
                }
                if (giftListener != null) {
                    giftListener.onGiftSelected(gift, count);
                }
            }
        });
    }

    public void releasePanel() {
        // Pending presenter requests are cancelled, then every page, backpack included, is
        // released and the panel is removed.
        presenter.cancelRequests();
        for (LiveGiftPanelView page : pages) {
            page.release();
        }
        removeFromParent();
    }

    @Override
    public void onRelease() {
        releasePanel();
    }
}
