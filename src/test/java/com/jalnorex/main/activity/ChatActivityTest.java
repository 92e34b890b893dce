/*
 * Builds ChatActivity twice. With a sender extra, its first fragment must be a ChatFragment whose
 * chatInfo argument carries that id. With only a chatFrom extra, the activity must finish during
 * setup.
 */
package com.jalnorex.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jalnorex.tx_im.chat.ChatFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Private chat: opened for a sender, the chat is with that user; opened without one, it closes. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ChatActivityTest {

    @Test
    public void opensTheChatWithTheSenderAndClosesWithoutOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("sender", "2002");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // The chat fragment must be the first attached fragment; the cast fails the test
        // otherwise.
        ChatFragment fragment = (ChatFragment) chat.getSupportFragmentManager().getFragments().get(0);
        assertEquals("2002", ((ChatInfo) fragment.getArguments().getSerializable("chatInfo")).getId());

        // chatFrom is set but sender is not, so the missing sender alone must make the screen
        // close.
        ChatActivity empty = Robolectric.buildActivity(ChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("chatFrom", "live")).setup().get();
        assertTrue(empty.isFinishing());
    }
}
