// Stand-in for the TUIKit contacts screen (TUIKit not available here): the app's title bar over the
// contact list.
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalnorex.common.custom.TitleBarLayout;

public class ContactLayout extends LinearLayout {

    private final TitleBarLayout titleBar;
    private final ContactListView contactListView;

    public ContactLayout(Context context) {
        this(context, null);
    }

    public ContactLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        addView(titleBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contactListView = new ContactListView(context);
        addView(contactListView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public ContactListView getContactListView() {
        return contactListView;
    }

    /**
     * Only the friend list is loaded; TUIKit's initDefault also sets up the title bar.
     */
    public void initDefault() {
        contactListView.loadDataSource(ContactListView.DATA_TYPE_FRIEND);
    }
}
