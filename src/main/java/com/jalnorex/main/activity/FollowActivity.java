/*
 * Reuses the fans page for the users a person follows, overriding only the layout, the title, the
 * request and its tag.
 */
package com.jalnorex.main.activity;

import android.content.Context;
import android.content.Intent;

import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.main.R;
import com.jalnorex.main.api.MainApi;

/**
 * 关注列表: the users followed by the user in the "toUid" extra; same page as the fans list.
 */
public class FollowActivity extends FansActivity {

    public static void forward(Context context, String toUid) {
        // The "toUid" extra is what the inherited afterInit reads.
        Intent intent = new Intent(context, FollowActivity.class);
        intent.putExtra("toUid", toUid);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow;
    }

    @Override
    protected String getPageTitle() {
        return StringResources.getString(R.string.follow);
    }

    @Override
    protected void requestPage(int p, HttpCallback callback) {
        // Each page comes from MainApi.getFollowList; parsing, paging and the click that opens a
        // home page are inherited.
        MainApi.getFollowList(toUid, p, callback);
    }

    @Override
    protected String getRequestTag() {
        return "getFollowList";
    }
}
