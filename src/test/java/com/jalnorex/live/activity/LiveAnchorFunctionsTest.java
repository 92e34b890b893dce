package com.jalnorex.live.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The live anchor's more button opens his function sheet (J14); its function 2005 opens the red-packet sheet (J13). */
@RunWith(RobolectricTestRunner.class)
public class LiveAnchorFunctionsTest {

    @Test
    public void moreOpensTheFunctionsAndARedPacketCanBeSent() {
        CommonAppConfig.getInstance().saveLogin("3008", "tk", true);
        UserBean user = new UserBean();
        user.setId("3008");
        CommonAppConfig.getInstance().setUser(user);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LiveAnchorActivity.forward(home, 2, 0);
        LiveAnchorActivity room = Robolectric.buildActivity(LiveAnchorActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        room.createRoom("{\"stream\":\"s8\",\"roomid\":\"48\",\"type\":\"0\"}", 0, 0, "t");

        room.findViewById(R.id.btn_more).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment functions = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("LiveFunctionDialogFragment");
        RecyclerView grid = functions.getDialog().findViewById(R.id.recyclerView);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, 1920);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (Integer.valueOf(2005).equals(grid.getChildAt(i).getTag())) {
                grid.getChildAt(i).performClick();
            }
        }
        ShadowLooper.idleMainLooper();
        assertNotNull(room.getSupportFragmentManager().findFragmentByTag("LiveRedPackSendDialogFragment"));
    }
}
