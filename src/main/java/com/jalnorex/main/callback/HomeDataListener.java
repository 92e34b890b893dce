package com.jalnorex.main.callback;

import com.jalnorex.common.bean.LiveClassBean;
import com.jalnorex.main.bean.HotSmallBannerBean;

import java.util.List;

/**
 * 首页数据获取完成后通知外部使用
 */
public interface HomeDataListener {
    /**
     * 直播分类加载完成
     */
    void onLiveClassesLoaded(List<LiveClassBean> datas);

    /**
     * 轮播图信息获取完成
     */
    void onBannersLoaded(List<HotSmallBannerBean> datas);
}
