/*
 * Checks that the level screen fills its progress bar and privilege list from the canned
 * User.GetLevel and User.GetPrivilege replies. It then checks that tapping a privilege adds a
 * dialog fragment tagged "dialog".
 */
package com.jalnorex.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Level and privileges: progress to the next level, the privilege list, a privilege's preview. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class GradePrivilegeTest {

    @Test
    public void showsProgressAndPrivilegesAndPreviewsOne() {
        // The saved uid and token are in place before the activity is built and its requests go
        // out.
        PreferenceUtils.getInstance().putString("uid", "1001");
        PreferenceUtils.getInstance().putString("token", "t0k3n");
        new CannedServer()
                .answer("User.GetLevel", "[{\"level\":\"5\",\"exp\":\"350\",\"level_up\":1000,\"exp_last\":650}]")
                .answer("User.GetPrivilege", "[{\"unlocked_count\":\"1\",\"locked_count\":\"1\",\"privilege\":["
                        + "{\"name\":\"Car\",\"icon\":\"c.png\",\"thumb\":\"t.png\",\"is_unlocked\":1},"
                        + "{\"name\":\"Frame\",\"icon\":\"f.png\",\"thumb\":\"u.png\",\"is_unlocked\":0}]}]");
        GradePrivilegeActivity activity = Robolectric.buildActivity(GradePrivilegeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.refreshView);
        ProgressBar progress = activity.findViewById(R.id.progressBar);
        // The two replies come from separate requests, so both results are awaited together before
        // any assertion.
        CannedServer.until(() -> list.getAdapter().getItemCount() == 2 && progress.getProgress() > 0);
        // 35 is exp 350 as a percentage of level_up 1000 in the canned level reply.
        assertEquals(35, progress.getProgress());

        // Laying out the list creates its rows; row 1 is the locked Frame privilege.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(1).performClick();
        // Idling lets the dialog's fragment transaction commit before findFragmentByTag looks for
        // it.
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));
    }
}
