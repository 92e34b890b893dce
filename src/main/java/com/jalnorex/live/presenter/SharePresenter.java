/*
 * Builds a share link from a stored id, then either sends it with a title, description and image
 * through MobShareUtil or copies it to the clipboard. The setters return this so fields can be
 * chained before share or copyLink, and both of those do nothing while shareId is empty. release
 * frees the share helper and clears every field.
 */
package com.jalnorex.live.presenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import cn.almetro.share.mob.MobShareUtil;
import cn.almetro.share.mob.ShareData;

import com.jalnorex.common.AppUrls;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.live.R;

public class SharePresenter {

    /**
     * Used only to reach the clipboard service in copyLink.
     */
    private Context context;
    private MobShareUtil shareUtil;
    private String shareId;
    private String shareUserName;
    private String shareImgUrl;
    private String shareDesc;

    public SharePresenter(Context context) {
        this.context = context;
        shareUtil = new MobShareUtil();
    }

    public SharePresenter setImgUrl(String imgUrl) {
        shareImgUrl = imgUrl;
        return this;
    }

    public SharePresenter setDesc(String desc) {
        shareDesc = desc;
        return this;
    }

    public SharePresenter setUserName(String userName) {
        shareUserName = userName;
        return this;
    }

    public SharePresenter setShareId(String id) {
        shareId = id;
        return this;
    }

    /**
     * 分享
     *
     * @param target 分享到哪
     */
    public void share(AbsActivity activity, String target) {
        // Without an id there is no link, so the call returns silently. A null user name or
        // description is formatted into the text, not rejected.
        if (TextUtils.isEmpty(shareId)) {
            return;
        }
        ShareData shareData = new ShareData();
        shareData.setTitle(String.format(StringResources.getString(R.string.home_page_share_1), shareUserName, StringResources.getString(R.string.app_name)));
        shareData.setDes(String.format(StringResources.getString(R.string.home_page_share_2), shareDesc));
        shareData.setImgUrl(shareImgUrl);
        shareData.setWebUrl(AppUrls.SHARE_URL + shareId);
        // The web URL is the fixed share prefix with shareId appended. The last argument passes no
        // callback.
        shareUtil.execute(activity, target, shareData, null);

    }

    /**
     * 复制链接
     */
    public void copyLink() {
        if (TextUtils.isEmpty(shareId)) {
            return;
        }
        String url = AppUrls.SHARE_URL + shareId;
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("text", url));
        ToastUtils.showToastFromRes(R.string.copy_success);
    }

    /**
     * 释放资源
     */
    public void release() {
        if (shareUtil != null) {
            shareUtil.release();
        }
        // With the fields cleared, later share and copyLink calls return early until setShareId is
        // called again.
        shareId = null;
        shareUserName = null;
        shareImgUrl = null;
        shareDesc = null;
    }
}
