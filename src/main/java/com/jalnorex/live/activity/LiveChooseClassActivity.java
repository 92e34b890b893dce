/*
 * Lists the live classes from the app config and returns the tapped one to the caller. The class
 * whose id equals the "classID" extra is marked checked before the adapter is built. A tap sends
 * back "classID" and "className" with RESULT_OK, then finishes.
 */
package com.jalnorex.live.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.bean.ConfigBean;
import com.jalnorex.common.bean.LiveClassBean;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.callback2.ResultCallback2;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.live.R;
import com.jalnorex.live.adapter.LiveReadyClassAdapter;

import java.util.ArrayList;
import java.util.List;

public class LiveChooseClassActivity extends AbsActivity implements ItemClickListener<LiveClassBean> {

    private RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_choose_class;
    }

    @Override
    protected void afterInit() {
        setTitle(StringResources.getString(R.string.live_class_choose));
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // With no extra the id is 0, so nothing is marked unless some class has id 0.
        int classId = getIntent().getIntExtra("classID", 0);
        CommonAppConfig.getInstance().requestConfig(new ResultCallback2<ConfigBean>() {
            @Override
            public void onSuccess(ConfigBean configBean) {
                // A missing class list becomes an empty one, giving an empty list view.
                List<LiveClassBean> classes = configBean.getLiveClass() != null ? configBean.getLiveClass() : new ArrayList<>();
                for (LiveClassBean bean : classes) {
                    bean.setChecked(bean.getId() == classId);
                }
                // The adapter's listener reads the bean from the clicked view's tag; the position
                // passed on is always 0, and onItemClick ignores it.
                recyclerView.setAdapter(new LiveReadyClassAdapter(activityContext, v -> onItemClick((LiveClassBean) v.getTag(), 0), classes));
            }
        });

    }

    @Override
    public void onItemClick(LiveClassBean bean, int position) {
        Intent intent = new Intent();
        intent.putExtra("classID", bean.getId());
        intent.putExtra("className", bean.getName());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
