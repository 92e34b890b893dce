/*
 * Shows share targets as a four-column grid in a bottom sheet and reports the chosen target's type
 * string to an OnShareSelectListener. LiveShareAdapter sends clicks back to onItemClick, which
 * closes the sheet before calling the listener; the cancel button only closes it.
 */
package com.jalnorex.live.dialog;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.almetro.share.mob.MobBean;

import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.live.R;
import com.jalnorex.live.adapter.LiveShareAdapter;

public class LiveShareDialogFragment extends AbsDialogFragment implements ItemClickListener<MobBean> {

    private RecyclerView recyclerView;
    private OnShareSelectListener selectListener;
    private boolean showShareLink;
    private View containerView;

    @Override
    protected int getThemeResId() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_live_share;
    }

    @Override
    protected void configureWindow(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }


    /**
     * Receives the type of the chosen MobBean; with no listener set, a pick just closes the sheet.
     */
    public interface OnShareSelectListener {
        void onSelect(String type);
    }

    @Override
    public void onItemClick(MobBean bean, int position) {
        // A click for which allowClick() returns false is ignored, so no dismiss and no callback
        // happen.
        if (!allowClick()) {
            return;
        }
        dismiss();
        // mContext is cleared right after dismiss and before the listener runs, so the listener
        // must not rely on this fragment's context.
        mContext = null;
        if (selectListener != null) {
            selectListener.onSelect(bean.getType());
        }
    }

    public void setOnSelectListener(OnShareSelectListener selectListener) {
        this.selectListener = selectListener;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        containerView = rootView.findViewById(R.id.ll_contain);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false));
        // showShareLink is read once, when the adapter is built.
        LiveShareAdapter adapter = new LiveShareAdapter(mContext, showShareLink);
        adapter.setShareListener(this);
        recyclerView.setAdapter(adapter);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The cast requires icon_share_bg to resolve to a bitmap; any other drawable type throws
        // ClassCastException here.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.mipmap.icon_share_bg);
        containerView.setBackground(bitmapDrawable);
    }

    @Override
    public void onDestroy() {
        // Drops the listener and context references after super.onDestroy.
        super.onDestroy();
        this.selectListener = null;
        this.mContext = null;
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }
}
