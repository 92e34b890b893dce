// Stand-in for the TUIKit layout contract (TUIKit not available here).
package com.tencent.qcloud.tim.uikit.base;

import android.view.View;

public interface ILayout {
    View getTitleBar();

    void setParentLayout(Object parent);
}
