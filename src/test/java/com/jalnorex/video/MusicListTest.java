/*
 * Builds two MusicAdapters holding separate MusicBean objects that share id "9", plus an unrelated
 * bean with id "10". After the hot list's bean is marked collected, onItemChanged on the collected
 * list gets the hot adapter, position 0 and the collect payload. Only the same-id bean must take
 * the new state.
 */
package com.jalnorex.video;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.jalnorex.video.adapter.MusicAdapter;
import com.jalnorex.video.bean.MusicBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Short video music: a track shown in two lists stays in step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MusicListTest {

    @Test
    public void collectingInOneMusicListMarksTheTrackInTheOther() {
        Context context = RuntimeEnvironment.getApplication();
        MusicAdapter hot = new MusicAdapter(context);
        MusicAdapter collected = new MusicAdapter(context);
        MusicBean inHot = new MusicBean();
        inHot.setId("9");
        MusicBean inCollected = new MusicBean();
        // This is a distinct object with the same id, so the link between lists has to go by id,
        // not by reference.
        inCollected.setId("9");
        MusicBean other = new MusicBean();
        other.setId("10");
        hot.getData().add(inHot);
        collected.getData().add(inCollected);
        collected.getData().add(other);

        inHot.setCollect(1);
        // The source adapter and position name the changed bean; the payload names the field that
        // changed.
        collected.onItemChanged(hot, 0, MusicAdapter.PAYLOAD_COLLECT);

        assertEquals(1, inCollected.getCollect());
        // Id "10" stays at 0, so the update does not spread to every item.
        assertEquals(0, other.getCollect());
    }
}
