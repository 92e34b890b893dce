// Stand-in for the TUIKit emoji text helper (TUIKit not available here). No emoji images are
// bundled here, so the text is shown as written.
package com.tencent.qcloud.tim.uikit.component.face;

import android.widget.TextView;

public class FaceManager {
    public static void handlerEmojiText(TextView view, String text, boolean typing) {
        view.setText(text);
    }
}
