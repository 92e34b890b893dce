/*
 * Shows a user's posts through a NearbySquareView and lets the viewer start a new post. The uid
 * comes from the launching intent, falls back to the logged-in user when empty, and switches the
 * title when it belongs to someone else. The add button opens the composer at once when the
 * agreement flag is stored or no agreement URL is saved, and otherwise first shows the agreement
 * in a web dialog. A touch-down outside the focused EditText hides the keyboard.
 */
package com.jalnorex.main.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.live.dialog.AgreementWebDialog;
import com.jalnorex.main.R;
import com.jalnorex.main.views.NearbySquareView;

/**
 * 个人动态列表
 */
public class MyActiveActivity extends AbsActivity implements View.OnClickListener {

    private TextView titleView;

    public static void startWithUid(Context context, String uid) {
        Intent intent = new Intent(context, MyActiveActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    /**
     * Returns true only for an EditText when the touch lies outside its window rectangle; the
     * checks are strict, so a touch exactly on an edge counts as outside, and a null or
     * non-EditText view gives false.
     */
    public static boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        } else {
            return false;
        }
    }

    /**
     * 打开动态发布
     */
    private void openActivePub() {
        Intent intent = new Intent(activityContext, ActivePubActivity.class);
        // Passes needToHome as false to the composer.
        intent.putExtra("needToHome", false);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_active;
    }

    @Override
    protected void afterInit() {
        titleView = findViewById(R.id.titleView);
        findViewById(R.id.btn_add).setOnClickListener(this);
        //获取当前的uid
        String mUid = getIntent().getStringExtra("uid");
        if (TextUtils.isEmpty(mUid)) {
            mUid = CommonAppConfig.getInstance().getUserId();
        } else {
            // Only another user's uid changes the title; the user's own list keeps the layout's
            // title.
            if (!mUid.equals(CommonAppConfig.getInstance().getUserId()))//不是自己 → 查看他人发布的动态
            {
                titleView.setText(getString(R.string.active_dynamic));
            }
        }
        // The view is attached, set up and refreshed in that order, using the resolved uid.
        NearbySquareView squareView = new NearbySquareView(activityContext, findViewById(R.id.
                container), mUid);
        squareView.addToParent();
        squareView.initData();
        squareView.refreshPage();

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //隐藏键盘
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                hideKeyboard();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_add) {
            //打开发布动态
            boolean pub_agreement = PreferenceUtils.getInstance().getBooleanWithDefault
                    ("pub_agreement", Boolean.FALSE);
            String url_agreement = PreferenceUtils.getInstance().getString("url_agreement");
            // The stored flag defaults to false, so the agreement dialog shows until the flag is
            // saved, unless no agreement URL exists.
            if (pub_agreement || TextUtils.isEmpty(url_agreement)) {
                openActivePub();
            } else {
                AgreementWebDialog dialog = new AgreementWebDialog();
                dialog.setUrl(url_agreement);
                // The composer opens only when the dialog's listener fires.
                dialog.setListener(() -> openActivePub());
                dialog.show(getSupportFragmentManager(), "agreementWebDialog");
            }
        }
    }

}
