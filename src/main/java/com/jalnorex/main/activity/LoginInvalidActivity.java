/*
 * Ends a session the server has rejected: it shows the passed tip, flags the invalid login in
 * preferences, and immediately runs the same logout as the confirm button, which clears stored
 * login data, logs out of IM, opens the login screen and finishes.
 */
package com.jalnorex.main.activity;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.main.R;
import com.jalnorex.tx_im.manager.IMManager;

@Route(path = "/main/LoginInvalidActivity")
public class LoginInvalidActivity extends AbsActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_invalid;
    }

    @Override
    protected void afterInit() {
        TextView textView = findViewById(R.id.content);
        String msg = getIntent().getStringExtra("tip");
        textView.setText(msg);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        PreferenceUtils.getInstance().putBoolean("is_login_invalid", true);
        ToastUtils.showToast(StringResources.getString(com.tencent.qcloud.tim.demo.R.string.login_tip_0));
        // Calling onClick here starts the logout at once; onClick never reads its view, so null is
        // accepted.
        onClick(null);
    }

    /**
     * Back does nothing, so the screen is left only through onClick's logout.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        CommonAppConfig.getInstance().clearLoginData();
        IMManager.getInstance().logout();
        LoginPreActivity.startLoginActivity();
        finish();
    }
}
