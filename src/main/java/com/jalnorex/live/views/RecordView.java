package com.jalnorex.live.views;

import android.content.Context;
import android.view.ViewGroup;

import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.views.BaseView;

/**
 * A user's live records page (LiveRecordActivity), written from its caller: it keeps the user's id
 * and the provider that hands back the user whose records these are.
 */
public class RecordView extends BaseView {

    public interface UserProvider {
        UserBean getUser();
    }

    private final String userId;
    private UserProvider userProvider;

    public RecordView(Context context, ViewGroup parentView, String userId) {
        super(context, parentView);
        this.userId = userId;
    }

    public void setUserProvider(UserProvider userProvider) {
        this.userProvider = userProvider;
    }
}
