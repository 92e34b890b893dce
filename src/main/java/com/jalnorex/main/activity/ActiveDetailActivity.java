package com.jalnorex.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalnorex.common.bean.ActiveBean;

/**
 * 动态详情: the comment page of one dynamic, opened from a push, a message or the route
 * "/main/ActiveDetailActivity" with the dynamic in the "activeBean" extra. The emoji panel opens
 * inside this activity.
 */
@Route(path = "/main/ActiveDetailActivity")
public class ActiveDetailActivity extends ActiveDetailDialog {

    public static void start(Context context, ActiveBean activeBean) {
        Intent intent = new Intent(context, ActiveDetailActivity.class);
        intent.putExtra("activeBean", activeBean);
        context.startActivity(intent);
    }

    @Override
    protected void afterInit() {
        ActiveBean bean = getIntent().getParcelableExtra("activeBean");
        if (bean != null && !getIntent().hasExtra("activityID")) {
            getIntent().putExtra("activityID", bean.getId());
            getIntent().putExtra("activityUID", bean.getUid());
        }
        super.afterInit();
    }

    /**
     * The emoji panel the input dialog shows over this page; null until the input was opened.
     */
    public View getFaceAnchorView() {
        return faceView;
    }
}
