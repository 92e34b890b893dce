/*
 * Opens the user's video list against a canned Video.getHomeVideo answer with two videos, taps the
 * second, and follows the start intent into the player. In the player it taps the comment and
 * share counts. It checks that comments are requested for that video and that the comment and
 * share fragments are added under their tags. The player controller is kept in a field, so it is
 * torn down after the test even when an assertion fails.
 */
package com.jalnorex.main.activity;

import static com.jalnorex.main.ScreenTexts.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.R;
import com.jalnorex.video.activity.VideoPlayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** My videos (Me tab): the screen lists the user's published videos and plays the one tapped, with its comments and share sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MyVideoActivityTest {

    /**
     * Null until the player is built; closePlayer skips teardown when the test stops before that.
     */
    private ActivityController<VideoPlayActivity> player;

    @After
    public void closePlayer() {
        if (player != null) {
            // Steps the started player back through pause and stop before destroying it.
            player.pause().stop().destroy();
        }
    }

    @Test
    public void listsTheUsersVideosAndPlaysTheTappedOneWithCommentsAndShare() {
        PreferenceUtils.getInstance().putString("uid", "1001");
        PreferenceUtils.getInstance().putString("token", "t0k3n");
        // The second video, id 8, carries the href and the counts 12 and 34; the player shows
        // those counts and the test taps them by text.
        CannedServer server = new CannedServer().answer("Video.getHomeVideo",
                "[{\"id\":\"7\",\"thumb\":\"a.jpg\",\"viewNum\":\"3\"},{\"id\":\"8\",\"uid\":\"1001\",\"thumb\":\"b.jpg\",\"viewNum\":\"5\","
                + "\"href\":\"http://127.0.0.1/8.mp4\",\"commentNum\":\"12\",\"shareNum\":\"34\"}]");
        MyVideoActivity activity = Robolectric.buildActivity(MyVideoActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.refreshView).findViewById(R.id.recyclerView);
        CannedServer.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        // touid comes from the uid stored above, so the list asked for the signed-in user's own
        // videos.
        assertEquals(true, server.asked.toString().contains("touid=1001"));

        // Measuring and laying out gives the RecyclerView its child rows; without it getChildAt(1)
        // would have nothing to return.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(1).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // Tapping child 1 hands position 1, the video with id 8, to the player.
        assertEquals(1, play.getIntExtra("videoPosition", -1));

        // The player is built from the very intent the list started, so it gets the same position
        // extra.
        player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup();
        View page = player.get().getWindow().getDecorView();
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        withText(page, "12").performClick();
        // (?s) lets .* cross line breaks, so the service name and videoid may sit apart in the
        // request log but must appear in this order.
        CannedServer.until(() -> server.asked.toString().matches("(?s).*service=Video.getComments.*videoid=8.*"));
        assertNotNull(player.get().getSupportFragmentManager().findFragmentByTag("VideoCommentFragment"));
        withText(page, "34").performClick();
        CannedServer.until(() -> player.get().getSupportFragmentManager().findFragmentByTag("VideoShareDialogFragment") != null);
        assertNotNull(player.get().getSupportFragmentManager().findFragmentByTag("VideoShareDialogFragment"));
    }
}
