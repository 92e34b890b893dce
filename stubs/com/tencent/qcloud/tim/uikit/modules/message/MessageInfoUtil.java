// Stand-in for the TUIKit message builders (TUIKit not available here). Messages are built as sent
// by the current user at the current time; custom data is kept in dataPath, its description shown.
package com.tencent.qcloud.tim.uikit.modules.message;

import java.util.UUID;

public class MessageInfoUtil {

    public static MessageInfo buildTextMessage(String text) {
        return build(MessageInfo.MSG_TYPE_TEXT, text);
    }

    public static MessageInfo buildCustomMessage(String data, String description) {
        MessageInfo info = build(MessageInfo.MSG_TYPE_CUSTOM, description);
        info.setDataPath(data);
        return info;
    }

    private static MessageInfo build(int type, String extra) {
        MessageInfo info = new MessageInfo();
        info.setId(UUID.randomUUID().toString());
        info.setMsgType(type);
        info.setExtra(extra);
        info.setSelf(true);
        info.setMsgTime(System.currentTimeMillis() / 1000);
        return info;
    }
}
