/*
 * Pushes JSON messages through ImMessageHandler and records which LiveRoomListener callbacks run,
 * using a dynamic proxy. The proxy also keeps each callback's first argument. Every receive builds
 * a fresh handler and proxy, but all of them write to the test instance's calls and args lists.
 * Two receives in one test therefore add up into one record, which lets the last test check that
 * neither message produced a call.
 */
package com.jalnorex.live;

import static org.junit.Assert.assertEquals;

import android.os.Message;

import com.jalnorex.live.bean.LiveDanMuBean;
import com.jalnorex.live.chat.ImMessageHandler;
import com.jalnorex.live.chat.LiveRoomListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * A live room's IM group messages reach the room screen: each method/action pair is
 * handed to the room under its own callback, and a message the room does not know is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomMessagesTest {

    private final List<String> calls = new ArrayList<>();
    private final List<Object> args = new ArrayList<>();

    private void receive(String json) {
        // A Proxy implements every LiveRoomListener method at once, so each callback the handler
        // makes is logged by name without a hand-written stub. Returning null suits the void
        // callbacks used here.
        LiveRoomListener room = (LiveRoomListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{LiveRoomListener.class}, (proxy, method, a) -> {
                    calls.add(method.getName());
                    // A call with no parameters passes a null array, so only calls with arguments
                    // add to args.
                    if (a != null) {
                        args.add(a[0]);
                    }
                    return null;
                });
        ImMessageHandler handler = new ImMessageHandler(room, null, null);
        // The handler is called directly with what 1 and the JSON string as obj, so no looper has
        // to run.
        handler.handleMessage(Message.obtain(handler, 1, json));
    }

    @Test
    public void danmuReachesTheRoomAsADanmu() {
        receive("{\"method\":\"msg\",\"action\":\"barrage\",\"data\":{\"content\":\"hello\"}}");
        assertEquals("[onDanmuReceived]", calls.toString());
        // The barrage data is expected to be parsed into a LiveDanMuBean before it reaches the
        // room.
        assertEquals(LiveDanMuBean.class, args.get(0).getClass());
    }

    @Test
    public void closedRoomSendsTheViewerOut() {
        receive("{\"method\":\"live\",\"action\":\"close\",\"data\":{}}");
        assertEquals("[onLiveClosed]", calls.toString());
    }

    @Test
    public void noticeReachesTheRoomAsItsNotice() {
        receive("{\"method\":\"live\",\"action\":\"notice\",\"data\":{\"data\":\"welcome all\"}}");
        assertEquals("[onRoomNotice]", calls.toString());
        // For a notice, the nested data string itself is handed to the room.
        assertEquals("welcome all", args.get(0));
    }

    @Test
    public void stopPlayAndUnknownMessagesAreDropped() {
        // stopplay is dropped even with action close, which under method live means the room
        // closed.
        receive("{\"method\":\"stopplay\",\"action\":\"close\",\"data\":{}}");
        receive("{\"method\":\"nothing\",\"action\":\"x\",\"data\":{}}");
        assertEquals("[]", calls.toString());
    }
}
