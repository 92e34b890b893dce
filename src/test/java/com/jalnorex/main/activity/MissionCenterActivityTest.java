package com.jalnorex.main.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Mission centre: the daily missions are listed; a section the server sends empty is hidden. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MissionCenterActivityTest {

    @Test
    public void listsDailyMissionsAndHidesTheEmptyNewcomerSection() {
        PreferenceUtils.getInstance().putString("uid", "1001");
        PreferenceUtils.getInstance().putString("token", "t0k3n");
        new CannedServer().answer("Task.taskList", "[{\"daily\":[{\"id\":\"1\",\"name\":\"Watch\"},{\"id\":\"2\",\"name\":\"Share\"}],\"new\":[]}]");
        MissionCenterActivity activity = Robolectric.buildActivity(MissionCenterActivity.class).setup().get();
        RecyclerView daily = activity.findViewById(R.id.rv_day);
        CannedServer.until(() -> daily.getAdapter().getItemCount() == 2);
        assertEquals(2, daily.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, daily.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_new_holder).getVisibility());
    }
}
