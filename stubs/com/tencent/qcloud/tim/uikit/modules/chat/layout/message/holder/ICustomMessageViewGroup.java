// Stand-in for the TUIKit custom message container (TUIKit not available here).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {
    /** Puts view in the message's content area, replacing what was there. */
    void addMessageContentView(View view);

    /** Shows (true) or hides (false) the message row around the content (avatar, name). */
    void visibilityMessageItemView(boolean visible);
}
