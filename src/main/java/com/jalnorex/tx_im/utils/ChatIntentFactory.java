package com.jalnorex.tx_im.utils;

import android.content.Context;
import android.content.Intent;

import com.jalnorex.main.activity.ChatActivity;

/**
 * The intent that opens a Tencent-IM chat; callers add the "chatInfo" extra.
 */
public class ChatIntentFactory {

    public static Intent create(Context context) {
        return new Intent(context, ChatActivity.class);
    }
}
