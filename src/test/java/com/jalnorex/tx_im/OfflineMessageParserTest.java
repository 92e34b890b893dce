/*
 * Feeds OfflineMessageParser.parse hand-built intents. One carries an "ext" JSON extra with an
 * entity; the other two lack a usable entity. The first must yield a bean holding the entity's
 * sender and chatType, and the others must yield null.
 */
package com.jalnorex.tx_im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import com.jalnorex.tx_im.thirdpush.OfflineMessageParser;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * IM push: a chat opened from an offline push finds its sender in the push's payload.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class OfflineMessageParserTest {

    @Test
    public void pushPayloadNamesTheChat() {
        // sender is a JSON string and chatType a JSON number, matching the String "42" and int 2
        // asserted below.
        Intent intent = new Intent().putExtra("ext", "{\"entity\":{\"sender\":\"42\",\"chatType\":2}}");

        OfflineMessageBean bean = OfflineMessageParser.parse(intent);

        assertEquals("42", bean.sender);
        assertEquals(2, bean.chatType);
    }

    @Test
    public void intentFromNoPushHasNoMessage() {
        // First no "ext" extra at all, then an "ext" without an "entity" object. Both give null
        // rather than an empty bean.
        assertNull(OfflineMessageParser.parse(new Intent().putExtra("chatFrom", "live")));
        assertNull(OfflineMessageParser.parse(new Intent().putExtra("ext", "{\"other\":1}")));
    }
}
