/*
 * Hosts a GiftReceiverView for one target user. launch stores the nickname and uid in the intent,
 * afterInit reads them back, attaches the view to root_view and loads its data, and onDestroy
 * releases the view.
 */
package com.jalnorex.main.activity;

import android.content.Context;
import android.content.Intent;

import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.main.R;
import com.jalnorex.main.views.GiftReceiverView;

public class GiftReceiverActivity extends AbsActivity {

    /**
     * launch and afterInit share these keys, so the extras written in one are the ones read in the
     * other.
     */
    private static final String uidKey = "toUid";
    private static final String nickNameKey = "nickname";
    private String toUid;
    private String nickname;

    GiftReceiverView receiverView;

    public static void launch(Context context, String nickName, String toUid) {
        Intent intent = new Intent(context, GiftReceiverActivity.class);
        intent.putExtra(nickNameKey, nickName);
        intent.putExtra(uidKey, toUid);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_received;
    }

    @Override
    protected void afterInit() {
        Intent intent = getIntent();
        toUid = intent.getStringExtra(uidKey);
        nickname = intent.getStringExtra(nickNameKey);
        receiverView = new GiftReceiverView(activityContext, findViewById(R.id.root_view), nickname, toUid);
        receiverView.addToParent();
        receiverView.loadData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the case where afterInit never created the view before the activity was
        // destroyed.
        if (receiverView != null) {
            receiverView.release();
        }
    }
}
