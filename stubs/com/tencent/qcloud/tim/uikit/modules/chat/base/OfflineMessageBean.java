// Stand-in for the TUIKit offline push payload (TUIKit not available here).
package com.tencent.qcloud.tim.uikit.modules.chat.base;

public class OfflineMessageBean {
    /** 1 = one-to-one chat, 2 = group. */
    public int chatType = 1;
    public String sender = "";
}
