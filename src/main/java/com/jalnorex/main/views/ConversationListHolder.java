/*
 * Message tab page: inflates the conversation layout, wires the top-right button to the contacts
 * screen and embeds a conversation list view in the container. Each refresh, pause and resume
 * checks for a stored cloud token and posts CloudTokenMissingEvent when it is empty.
 */
package com.jalnorex.main.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalnorex.common.event.CloudTokenMissingEvent;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.common.views.BaseView;
import com.jalnorex.main.R;
import com.jalnorex.main.activity.ContactsActivity;

import org.greenrobot.eventbus.EventBus;

public class ConversationListHolder extends MainHomeBaseView {
    public ConversationListHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    /**
     * Embeds a ConversationListFragment in the container; show() precedes loadData(), as with the
     * other child views.
     */
    private void setupViews() {
        findViewById(R.id.iv_message_right).setOnClickListener(this::onMessageClick);

        FrameLayout container = findViewById(R.id.container);
        BaseView childView = new ConversationListFragment(context, container, Boolean.FALSE);
        childView.show();
        childView.loadData();
    }

    private void onMessageClick(View v) {
        ContactsActivity.start(context, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rc_conversationlist;
    }

    @Override
    public void initView() {
        setupViews();
    }

    @Override
    public void refreshPage() {
        // An empty or missing token posts the event on every call, so repeated refreshes post it
        // repeatedly.
        String cloudToken = PreferenceUtils.getInstance().getString("cloud_token");
        if (TextUtils.isEmpty(cloudToken)) {
            EventBus.getDefault().post(new CloudTokenMissingEvent());
        }
    }

    @Override
    public void pauseRefresh() {
        // Pausing runs the same token check as a refresh.
        refreshPage();
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshPage();
    }
}
