/*
 * Puts a party room view into a bare activity's content and seats users through
 * insertUserAndClear. It then reads seat and chat views back by resource id, one test filling five
 * seats and one filling a single seat.
 */
package com.jalnorex.live.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalnorex.common.bean.AccostBean;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.LiveUserGiftBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A party room's chat bubble shows beside the seat of the user who spoke, the fifth seat too; an empty seat shows its number. */
@RunWith(RobolectricTestRunner.class)
public class PartyRoomViewTest {

    @Test
    public void theFifthSeatShowsItsChatBubble() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        PartyRoomView party = new PartyRoomView(activity, container);
        List<LiveUserGiftBean> users = new ArrayList<>();
        // Ids run "701" to "705"; the chat below names the last of them.
        for (int i = 1; i <= 5; i++) {
            LiveUserGiftBean user = new LiveUserGiftBean();
            user.setId("70" + i);
            users.add(user);
        }
        // The count passed equals the number of users in the list, here 5.
        party.insertUserAndClear(users, 5);

        AccostBean.LiveChatBean chat = new AccostBean.LiveChatBean();
        chat.setId("705");
        party.onChatShown(chat);

        // One child in this container is the single bubble added for the fifth user's chat.
        assertEquals(1, ((ViewGroup) party.findViewById(R.id.room_chat_fl_sex)).getChildCount());
    }

    @Test
    public void anEmptySeatShowsItsNumber() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        PartyRoomView party = new PartyRoomView(activity, container);
        LiveUserGiftBean user = new LiveUserGiftBean();
        user.setId("701");
        List<LiveUserGiftBean> users = new ArrayList<>();
        users.add(user);
        // Only one user is seated, so the seat read below has no user in it.
        party.insertUserAndClear(users, 1);

        // That seat's second child must be a TextView, and "5" is the number the empty seat shows.
        ViewGroup lastSeat = (ViewGroup) party.findViewById(R.id.room_party_sofa_right_avatr_bottom);
        assertEquals("5", ((TextView) lastSeat.getChildAt(1)).getText().toString());
    }
}
