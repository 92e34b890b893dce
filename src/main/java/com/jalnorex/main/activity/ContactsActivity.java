/*
 * Hosts a ContactsPagerView for one user's contacts inside fl_top. The uid comes from the "uid"
 * extra and falls back to the current user's id when it is empty. selectPoi comes from the
 * "selectPoi" extra, defaults to 0, and is passed straight to the view. The view is then set up by
 * calling init, addToParent, subscribeActivityLifeCycle and loadData in that order.
 */
package com.jalnorex.main.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.views.BaseView;
import com.jalnorex.main.R;
import com.jalnorex.main.views.ContactsPagerView;

/**
 * 联系人
 */
@Route(path = "/main/ContactsActivity")
public class ContactsActivity extends AbsActivity {
    private String uid;
    private int selectPoi = 0;

    /**
     * Sets only selectPoi, so screens opened this way always show the current user's contacts.
     */
    public static void start(Context context,int selectPoi) {
        Intent intent = new Intent(context, ContactsActivity.class);
        intent.putExtra("selectPoi", selectPoi);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_contacts;
    }


    @Override
    protected void afterInit() {
        uid = getIntent().getStringExtra("uid");
        selectPoi = getIntent().getIntExtra("selectPoi", 0);
        // An empty or missing uid extra falls back to the logged-in user.
        if (TextUtils.isEmpty(uid)) {
            uid = CommonAppConfig.getInstance().getUserId();
        }
        FrameLayout topLayout = findViewById(R.id.fl_top);
        BaseView view = new ContactsPagerView(activityContext, topLayout, uid, selectPoi,Boolean.FALSE);
        view.init();
        view.addToParent();
        view.subscribeActivityLifeCycle();
        view.loadData();
    }
}
