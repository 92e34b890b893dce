/*
 * Checks how a video reaches the player, and two VideoScrollAdapter rules. VideoPlayActivity.start
 * is expected to store the list in VideoCache under a key and pass only that key in the intent, so
 * the player reads back the same bean objects. Building the adapter sets each bean's next-video
 * URL from its successor, and updateComments changes only the bean whose id matches.
 */
package com.jalnorex.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.jalnorex.video.activity.VideoPlayActivity;
import com.jalnorex.video.adapter.VideoScrollAdapter;
import com.jalnorex.video.bean.VideoBean;
import com.jalnorex.video.media.VideoCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Short video: opening a video in the player, and the pager's list rules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class VideoTest {

    /**
     * The href is a loopback URL named after the id, so next-URL checks can be read off the ids.
     */
    private static VideoBean video(String id) {
        VideoBean bean = new VideoBean();
        bean.setId(id);
        bean.setHref("http://127.0.0.1/" + id + ".mp4");
        return bean;
    }

    @Test
    public void pushedVideoOpensInThePlayer() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoBean bean = video("7");

        VideoPlayActivity.start(host, bean);

        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        // The intent carries "videoKey", and the cache returns the very bean passed to start, not
        // a copy.
        List<VideoBean> shown = VideoCache.getInstance().getVideos(intent.getStringExtra("videoKey"));
        assertEquals(1, shown.size());
        assertSame(bean, shown.get(0));

        // create() alone, without start or resume, is enough for the pager to get its adapter.
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, intent).create().get();
        RecyclerView pager = player.findViewById(R.id.recyclerView);
        assertEquals(1, pager.getAdapter().getItemCount());
    }

    @Test
    public void eachVideoKnowsTheNextOneToPreload() {
        Context context = RuntimeEnvironment.getApplication();
        List<VideoBean> list = new ArrayList<>(Arrays.asList(video("a"), video("b"), video("c")));

        // The adapter is not kept; its constructor alone writes the next URLs into the beans.
        new VideoScrollAdapter(context, list, 0);

        // For a, b and c: a gets b's href, b gets c's href, and the last bean gets none.
        assertEquals("http://127.0.0.1/b.mp4", list.get(0).getVideoUrlNext());
        assertEquals("http://127.0.0.1/c.mp4", list.get(1).getVideoUrlNext());
        assertNull(list.get(2).getVideoUrlNext());
    }

    @Test
    public void newCommentCountReachesOnlyThatVideo() {
        Context context = RuntimeEnvironment.getApplication();
        VideoBean a = video("a");
        VideoBean b = video("b");
        a.setCommentNum("1");
        b.setCommentNum("1");
        VideoScrollAdapter adapter = new VideoScrollAdapter(context, new ArrayList<>(Arrays.asList(a, b)), 0);

        // The id "b" picks the bean; a, which holds the same old count, keeps "1".
        adapter.updateComments("b", "2");

        assertEquals("1", a.getCommentNum());
        assertEquals("2", b.getCommentNum());
    }
}
