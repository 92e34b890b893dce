/*
 * Filter picker panel with a horizontal RecyclerView of filter items. Item clicks arrive through
 * onItemClick and are turned into a decoded bitmap for the listener, while a tap on the root view
 * closes the panel and reports onHide.
 */
package com.jalnorex.video.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.utils.BitmapHelper;
import com.jalnorex.common.views.BaseView;
import com.jalnorex.video.R;
import com.jalnorex.video.bean.SimpleFilterBean;

/**
 * 滤镜
 */

public class FilterView extends BaseView implements ItemClickListener<SimpleFilterBean>, View.OnClickListener {
    private FilterListener listener;
    /**
     * Value returned by isPanelShowing; hidePanel clears it.
     */
    private boolean visible;

    protected FilterView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_video_edit_filter;
    }

    @Override
    public void initViews() {
        findViewById(R.id.root).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // The list's own size does not depend on its items, which lets RecyclerView skip relayout
        // of itself when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void onRelease() {
        listener = null;
    }

    public void hidePanel() {
        visible = false;
        if (contentView != null && contentView.getVisibility() == View.VISIBLE) {
            contentView.setVisibility(View.INVISIBLE);
        }
        if (listener != null) {
            listener.onHide();
        }
    }

    public boolean isPanelShowing() {
        return visible;
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }


    @Override
    public void onItemClick(SimpleFilterBean bean, int position) {
        if (listener != null) {
            // A resource id of 0 means the item has no filter image. The listener then gets null,
            // just as it does when decoding fails, so null covers both cases.
            int resId = bean.getFilterSrc();
            if (resId != 0) {
                Bitmap bitmap = BitmapHelper.getInstance().decodeResource(resId);
                if (bitmap != null) {
                    listener.onFilterLoaded(bitmap);
                } else {
                    listener.onFilterLoaded(null);
                }
            } else {
                listener.onFilterLoaded(null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // This listener is attached only to the root, so any click here closes the panel.
        hidePanel();
    }

    public interface FilterListener {
        void onFilterLoaded(Bitmap bitmap);

        void onHide();
    }

}
