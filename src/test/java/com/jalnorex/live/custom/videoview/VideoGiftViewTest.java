/*
 * Plays a 3-second video gift through VideoGiftView on a simulated media player, pauses and
 * resumes the hosting activity midway, and counts how often the player action's endAction fires.
 */
package com.jalnorex.live.custom.videoview;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.ScaleType;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A video gift that the screen paused halfway still plays to its end once the screen is back, so
 * the host hears that it ended and plays the next gift.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoGiftViewTest {

    @Test
    public void giftPausedWithTheScreenEndsAfterTheScreenResumes() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = screen.get();
        File dir = activity.getCacheDir();
        // Registers the gift file with the media player shadow as 3000 ms long with a 0 ms prepare
        // delay, so playback runs on simulated time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(dir, "rocket.mp4").getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        // An array, so the anonymous listener can count into it.
        int[] ended = {0};
        VideoGiftView view = new VideoGiftView(activity);
        view.initPlayer(activity, activity, new IPlayerAction() {
            @Override
            public void onVideoSizeChanged(int videoWidth, int videoHeight, ScaleType scaleType) {
            }

            @Override
            public void startAction() {
            }

            @Override
            public void endAction() {
                ended[0]++;
            }
        }, null);

        // The directory and file name must match the path registered above.
        view.startVideoGift(dir.getAbsolutePath(), "rocket.mp4");
        // Timeline: 1 s played, then 5 s paused, longer than the 2 s left, then 5 s resumed; the
        // gift should end during the last span.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        screen.pause();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        screen.resume();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        // A count of 0 would mean the gift never finished after the pause, and 2 that its end was
        // reported twice.
        assertEquals(1, ended[0]);
    }
}
