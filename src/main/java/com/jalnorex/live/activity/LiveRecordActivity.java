/*
 * Shows a RecordView for the user passed as the "userBean" parcelable extra; without it, the
 * screen shows only its title.
 */
package com.jalnorex.live.activity;

import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.live.R;
import com.jalnorex.live.views.RecordView;

public class LiveRecordActivity extends AbsActivity {

    private UserBean userBean;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_record;
    }

    @Override
    protected void afterInit() {
        setTitle(StringResources.getString(R.string.live_record));
        userBean = getIntent().getParcelableExtra("userBean");
        if (userBean== null){
            return;
        }

        RecordView recordView = new RecordView(activityContext, findViewById(R.id.container),userBean.getId());
        // The provider hands the view the UserBean from the intent, while its id goes to the
        // constructor.
        recordView.setUserProvider(new RecordView.UserProvider() {
            @Override
            public UserBean getUser() {
                return userBean;
            }
        });
        recordView.initView();
        recordView.initData();
        recordView.loadData();
    }
}
