package com.jalnorex.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.R;
import com.jalnorex.video.activity.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My videos (Me tab): the screen lists the user's published videos and plays the one tapped. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MyVideoActivityTest {

    @Test
    public void listsTheUsersVideosAndPlaysTheTappedOne() {
        PreferenceUtils.getInstance().putString("uid", "1001");
        PreferenceUtils.getInstance().putString("token", "t0k3n");
        CannedServer server = new CannedServer().answer("Video.getHomeVideo",
                "[{\"id\":\"7\",\"thumb\":\"a.jpg\",\"viewNum\":\"3\"},{\"id\":\"8\",\"thumb\":\"b.jpg\",\"viewNum\":\"5\"}]");
        MyVideoActivity activity = Robolectric.buildActivity(MyVideoActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.refreshView).findViewById(R.id.recyclerView);
        CannedServer.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(true, server.asked.toString().contains("touid=1001"));

        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(1).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("videoPosition", -1));
    }
}
