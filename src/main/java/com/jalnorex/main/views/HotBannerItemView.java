/*
 * Shows one hot-section banner image, loaded from the bean's banner URL, and passes a tap to an
 * optional listener. setData stores the bean, and the click handler hands that same bean to the
 * listener.
 */
package com.jalnorex.main.views;

import android.content.Context;
import android.view.View;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.views.AbsFrameLayout;
import com.jalnorex.main.R;
import com.jalnorex.main.bean.HotSmallBannerBean;

public class HotBannerItemView extends AbsFrameLayout<HotSmallBannerBean> {

    public HotBannerItemView(Context context) {
        super(context);
    }

    private HotSmallBannerBean banner;
    private RoundedImageView bannerImage;
    private ItemClickListener itemClickListener;

    @Override
    protected void initViews() {
        bannerImage = (RoundedImageView) findView(R.id.item_hot_banner_iv);
        bannerImage.setOnClickListener((v) -> {
            onBannerClick(v);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_hot_banner;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Stores the bean so a later click can return it, then loads its image into the rounded view.
     */
    @Override
    public void setData(HotSmallBannerBean bean) {
        banner = bean;
        ImageLoader.loadUrl(context, banner.getBanner(), bannerImage);
    }

    /**
     * If a tap comes before setData has run, the listener receives null.
     */
    private void onBannerClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(banner);
        }
    }

    public interface ItemClickListener {
        void onItemClick(HotSmallBannerBean banner);
    }
}
