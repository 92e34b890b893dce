/*
 * Bottom dialog, 220dp high, that shows one goods item's thumbnail, name, description and current
 * price. setGoods stores the item, and bindData copies it into the views once they are found in
 * onActivityCreated, so the item must be set before then. The close button dismisses; the buy
 * button goes to onBuyClick.
 */
package com.jalnorex.video.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalnorex.common.bean.GoodsBean;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.video.R;

public class VideoGoodsDialogFragment extends AbsDialogFragment implements View.OnClickListener {
    private ImageView thumbView;
    private TextView titleView;
    private TextView desView;
    private TextView priceView;

    private GoodsBean goods;

    public void setGoods(GoodsBean goods) {
        // Only stored; the views are not refreshed, so a later call does not change what is shown.
        this.goods = goods;
    }

    private void bindData() {
        // Without goods the views keep their layout content.
        if (goods == null) {
            return;
        }
        ImageLoader.loadUrl(context, goods.getThumb(), thumbView);
        titleView.setText(goods.getName());
        desView.setText(goods.getDes());
        priceView.setText(goods.getPriceNow());
    }

    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_video_goods;
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    @Override
    protected void configureWindow(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Fixed height converted from 220dp through DensityUtils.
        layoutParams.height = DensityUtils.dp2px(220);
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findView(R.id.btn_close).setOnClickListener(this);
        findView(R.id.btn_buy).setOnClickListener(this);

        thumbView = (ImageView) findView(R.id.thumb);
        titleView = (TextView) findView(R.id.title);
        desView = (TextView) findView(R.id.des);
        priceView = (TextView) findView(R.id.price);
        TextView originPriceView = (TextView) findView(R.id.price_origin);
        // Runs after the views are looked up, since bindData writes to them.
        bindData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_close) {
            dismiss();
        } else if (id == R.id.btn_buy) {
            onBuyClick();
        }
    }

    private void onBuyClick() {
    }
}
