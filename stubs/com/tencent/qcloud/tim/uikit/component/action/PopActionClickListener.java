// Stand-in for the TUIKit popup menu action callback (TUIKit not available here).
package com.tencent.qcloud.tim.uikit.component.action;

public interface PopActionClickListener {
    void onActionClick(int position, Object data);
}
