package com.jalnorex.live;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalnorex.live.chat.MessageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The IM session follows the live room the user is in: entering a room marks its group
 * joined, leaving it drops that, and a leave for another room leaves the current one alone.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveImSessionTest {

    @Test
    public void roomGroupFollowsEnterAndLeave() {
        MessageManager im = MessageManager.getInstance();
        im.enterRoom("room-1");
        assertTrue(im.isRoomJoined());

        im.leaveRoom("room-2");
        assertTrue(im.isRoomJoined());

        im.leaveRoom("room-1");
        assertFalse(im.isRoomJoined());
    }
}
