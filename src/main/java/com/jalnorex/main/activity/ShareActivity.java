/*
 * Hosts the live share dialog for a URL passed in the "shareUrl" extra and closes itself when that
 * dialog is dismissed. Choosing a target in the dialog calls share, which hands the URL to a
 * MobShareUtil created on first use. That helper is released in onDestroy.
 */
package com.jalnorex.main.activity;

import android.text.TextUtils;

import cn.almetro.share.mob.MobCallback;
import cn.almetro.share.mob.MobShareUtil;
import cn.almetro.share.mob.ShareData;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.live.dialog.LiveShareDialogFragment;
import com.jalnorex.main.R;

/**
 * Registered as an ARouter route so other modules can open it by path.
 */
@Route(path = "/main/ShareActivity")
public class ShareActivity extends AbsActivity implements AbsDialogFragment.LifecycleListener, LiveShareDialogFragment.OnShareSelectListener {
    private MobShareUtil shareUtil;
    private String shareUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void afterInit() {
        shareUrl = getIntent().getStringExtra("shareUrl");
        LiveShareDialogFragment fragment = new LiveShareDialogFragment();
        fragment.setLifecycleListener(this);
        fragment.setOnSelectListener(this);
        // Dismissing the dialog finishes the activity, so the screen lives only as long as the
        // dialog.
        fragment.setDismissListener(new AbsDialogFragment.DismissListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
        fragment.show(getSupportFragmentManager(), "LiveShareDialogFragment");
    }


    /**
     * Returns without sharing when there is no share URL or no loaded app config. Otherwise only
     * the web URL is filled into the share data.
     */
    public void share(String type, MobCallback callback) {
        if (TextUtils.isEmpty(shareUrl)) {
            return;
        }
        if (CommonAppConfig.getInstance().getConfig() == null) {
            return;
        }
        if (shareUtil == null) {
            shareUtil = new MobShareUtil();
        }

        ShareData shareData = new ShareData();
        shareData.setWebUrl(shareUrl);
        shareUtil.execute(this, type, shareData, callback);
    }

    @Override
    public void onDialogCreated(AbsDialogFragment fragment) {

    }

    @Override
    public void onDialogDestroy(AbsDialogFragment fragment) {

    }

    @Override
    public void onSelect(String type) {
        // Every share result callback is a no-op, so success, failure and cancel all look the same
        // to the user here.
        share(type, new MobCallback() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onGetShareUrlSuccess(String url) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is released and nulled after super.onDestroy.
        if (shareUtil != null) {
            shareUtil.release();
            shareUtil = null;
        }
    }
}
