/*
 * Abstract gift panel that shows gifts in a paged view with one radio-button indicator per page,
 * and reports gift selections and gift-type changes to a GiftPanelListener. A subclass runs init
 * first, which finds the pager and radio group and hooks page changes, then calls setGiftList to
 * build a LiveGiftPagerAdapter for its getPanelType along with one indicator button per adapter
 * page. The adapter calls back onGiftSelected, which stores the chosen gift and forwards it. Page
 * swipes check the matching indicator and notify an optional PageSelectListener. currentType,
 * giftMap and firstLoad are protected state that subclasses share with this class.
 */
package com.jalnorex.live.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.jalnorex.common.bean.LiveGiftBean;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.views.BaseView;
import com.jalnorex.live.R;
import com.jalnorex.live.adapter.LiveGiftPagerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base class for gift panels. Sub-classes provide the panel type
 * while this view handles the view-pager wiring and selection handling.
 */
public abstract class LiveGiftPanelView extends BaseView
        implements View.OnClickListener, LiveGiftPagerAdapter.OnGiftSelectedListener, ItemClickListener<String> {

    protected RadioGroup radioGroup;
    protected ViewPager viewPager;
    protected View loadingView;
    protected LiveGiftPagerAdapter pagerAdapter;
    /**
     * Starts at "1". onGiftSelected puts it back to "1" on panels whose type is not 1, and
     * onItemClick replaces it only on those panels.
     */
    protected String currentType = "1";
    protected String defaultType;
    protected GiftPanelListener listener;
    /**
     * Lookup table that getGiftById reads.
     */
    protected Map<String, LiveGiftBean> giftMap = new HashMap<>();
    /**
     * Stays true until the first consumeFirstLoad call.
     */
    protected boolean firstLoad = true;
    private LiveGiftBean selectedGift;
    private PageSelectListener pageListener;

    public LiveGiftPanelView(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }

    /**
     * Panel type, passed to the pager adapter.
     */
    public abstract int getPanelType();

    public abstract void resumePlaying();

    @Override
    public void init() {
        loadingView = findViewById(R.id.loading);
        ContextCompat.getDrawable(mContext, R.drawable.bg_live_gift_send);
        ContextCompat.getDrawable(mContext, R.drawable.bg_live_gift_send_2);
        viewPager = findViewById(R.id.viewPager);
        // Keeps up to five pages on each side of the current one alive, so nearby gift pages are
        // not rebuilt during swipes.
        viewPager.setOffscreenPageLimit(5);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // radioGroup is assigned after this listener is registered, so a page event
                // arriving before that is skipped by this check.
                if (radioGroup != null) {
                    // setGiftList adds indicator buttons in page order, so child index equals page
                    // position; getChildAt gives null past the last button, which the next check
                    // covers.
                    RadioButton rb = (RadioButton) radioGroup.getChildAt(position);
                    if (rb != null) {
                        rb.setChecked(true);
                    }
                }
                if (pageListener != null) {
                    pageListener.onPageChanged();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        radioGroup = findViewById(R.id.radio_group);
    }

    public void clearSelectedGift() {
        if (pagerAdapter != null) {
            pagerAdapter.clearSelection();
        }
        selectedGift = null;
    }

    public LiveGiftBean getSelectedGift() {
        return selectedGift;
    }

    /**
     * Returns null for a null or empty key and for a key not in the map.
     */
    public LiveGiftBean getGiftById(String key) {
        if (TextUtils.isEmpty(key)) return null;
        if (giftMap != null && giftMap.containsKey(key)) {
            return giftMap.get(key);
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Called by the pager adapter. On panels whose type is not 1, a selection forces currentType
     * back to "1" and notifies only when it actually changed; on type-1 panels the current type is
     * re-sent every time. Example: panel type 2 with currentType "3" sets "1" and sends
     * onGiftTypeChanged("1"), and a second selection sends nothing.
     */
    @Override
    public void onGiftSelected(LiveGiftBean bean) {
        selectedGift = bean;
        if (listener != null) {
            listener.onGiftChanged(bean);
        }
        if (getPanelType() != 1) {
            if (!"1".equals(currentType)) {
                currentType = "1";
                if (listener != null) {
                    listener.onGiftTypeChanged(currentType);
                }
            }
            bean.getType();
        } else {
            if (listener != null) {
                listener.onGiftTypeChanged(currentType);
            }
        }
    }

    /**
     * Returns true exactly once, on the first call; every later call returns false.
     */
    protected boolean consumeFirstLoad() {
        if (firstLoad) {
            firstLoad = false;
            return true;
        }
        return false;
    }

    /**
     * Tab clicks change currentType only on panels whose getPanelType is not 1; type-1 panels
     * ignore them.
     */
    @Override
    public void onItemClick(String type, int position) {
        if (getPanelType() != 1) {
            currentType = type;
            if (listener != null) {
                listener.onGiftTypeChanged(currentType);
            }
        }
    }

    public void setListener(GiftPanelListener listener) {
        this.listener = listener;
    }

    public void setPageListener(PageSelectListener pageListener) {
        this.pageListener = pageListener;
    }

    /**
     * Must run after init, because it uses viewPager and radioGroup. It replaces any earlier
     * adapter and rebuilds all indicators.
     */
    protected <T extends LiveGiftBean> void setGiftList(List<T> list) {
        pagerAdapter = new LiveGiftPagerAdapter<>(mContext, list, getPanelType());
        pagerAdapter.setListener(this);
        viewPager.setAdapter(pagerAdapter);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        radioGroup.removeAllViews();
        int pages = pagerAdapter.getCount();
        for (int i = 0; i < pages; i++) {
            RadioButton button = (RadioButton) inflater.inflate(R.layout.view_gift_indicator, radioGroup, false);
            // Ids start at 10000, so page 0 gets 10000 and page 3 gets 10003.
            button.setId(i + 10000);
            // The first button is checked to match the pager's starting page.
            if (i == 0) {
                button.setChecked(true);
            }
            radioGroup.addView(button);
        }
    }

    /**
     * Does nothing until setGiftList has created an adapter.
     */
    public void selectPage(int index) {
        if (pagerAdapter != null) {
            pagerAdapter.refreshPage(index);
        }
    }

    public interface GiftPanelListener {
        void onGiftChanged(LiveGiftBean bean);

        void onGiftTypeChanged(String Type);

        void onGiftKeyChanged(String key);
    }

    public interface PageSelectListener {
        void onPageChanged();
    }

}
