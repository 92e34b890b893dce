/*
 * Inflates the mission sign-in layout under AbsLinearView. It finds no child views and does
 * nothing in setData, so any list of days passed in has no effect on what is shown.
 */
package com.jalnorex.main.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.jalnorex.common.views.AbsLinearView;
import com.jalnorex.main.R;
import com.jalnorex.main.bean.CopDayBean;

import java.util.List;

public class MissionSignView extends AbsLinearView<List<CopDayBean>> {

    public MissionSignView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MissionSignView(Context context) {
        super(context);
    }

    public MissionSignView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_mission_sign;
    }

    /**
     * The passed list is neither stored nor shown.
     */
    @Override
    public void setData(List<CopDayBean> data) {

    }
}
