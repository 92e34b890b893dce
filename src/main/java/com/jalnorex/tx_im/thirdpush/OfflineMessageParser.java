package com.jalnorex.tx_im.thirdpush;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.utils.DebugLog;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;

/**
 * Reads the chat an offline push was for from the intent a push opened: the "ext" extra holds
 * JSON whose "entity" object is the message (sender, chat type...).
 */
public class OfflineMessageParser {

    /**
     * Null when the intent came from no push or its payload can't be read.
     */
    public static OfflineMessageBean parse(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            return null;
        }
        String ext = extras.getString("ext");
        if (TextUtils.isEmpty(ext)) {
            return null;
        }
        try {
            JSONObject entity = JSON.parseObject(ext).getJSONObject("entity");
            return entity == null ? null : entity.toJavaObject(OfflineMessageBean.class);
        } catch (Exception e) {
            DebugLog.logError("OfflineMessageParser", e.toString());
            return null;
        }
    }
}
