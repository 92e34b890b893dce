/*
 * Builds a presenter in NORMAL mode, gives it anchor and room info, then switches to MULTI and
 * checks the rebuilt tv_id still shows the anchor number.
 */
package com.jalnorex.live.presenter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalnorex.live.LiveRoomType;
import com.jalnorex.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The room's top bar keeps the anchor's number when the room changes its kind and the room view
 * is built again.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomPresenterTest {

    @Test
    public void anchorNumberStaysWhenTheRoomTypeChanges() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        LiveRoomPresenter room = new LiveRoomPresenter(activity, container, LiveRoomType.NORMAL, false);
        room.applyRoomType(LiveRoomType.NORMAL, false);
        room.setAnchorInfo("1001", "Anna");
        // The room number 77 is passed alongside the anchor number, and the assert below shows
        // that tv_id takes 1001, not 77.
        room.setRoomInfo(null, null, "77", "1001");

        room.applyRoomType(LiveRoomType.MULTI, true);

        TextView number = container.findViewById(R.id.tv_id);
        // The expected text is formatted from the same string resource, so the check holds
        // whatever the resource's wording or locale.
        assertEquals(activity.getString(R.string.l_live_id, "1001"), number.getText().toString());
    }
}
