/*
 * Opens the official notices screen and the notification-control screen against a CannedServer.
 * containing searches a view tree depth-first for the first TextView whose text holds a given
 * string, and both tests use it to find rows by their text instead of by position. The first test
 * waits for the report notice for Gus, then taps it and expects WebViewActivity to start. The
 * second test expands the switch list, taps the one switch and checks that it unticks only after
 * the server has answered.
 */
package com.jalnorex.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.activity.WebViewActivity;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Official notices: the welcome row and the server's report notices show; a notice opens the agreement page.
 * A notification switch changes only once the server has taken the new state.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemMsgActivityTest {

    /**
     * Checks the view itself first, so a matching TextView root is returned; otherwise its
     * children are searched in order. Views that are not groups skip the loop, because its
     * condition tests instanceof on every pass. Returns null when nothing matches.
     */
    private static TextView containing(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = containing(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void showsNoticesAndOpensTheAgreementFromOne() {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        // The reply has one item: a sys_info title with an avatar, and a single report entry for
        // Gus with number 777.
        new CannedServer().answer("Message.getSystemMsg", "[{\"title\":\"sys_info\",\"data\":{\"avatar\":\"a.png\"},"
                + "\"reportList\":[{\"type\":\"1\",\"to_username\":\"Gus\",\"to_goodnum\":\"777\"}]}]");
        View root = Robolectric.buildActivity(SystemMsgActivity.class).setup().get().getWindow().getDecorView();

        CannedServer.until(() -> containing(root, "Gus") != null);
        // The notice text holding Gus also holds his number 777.
        assertTrue(containing(root, "Gus").getText().toString().contains("777"));
        assertTrue(containing(root, "@demoaccount.") != null);
        ((View) containing(root, "Gus").getParent()).findViewById(R.id.ll_contain).performClick();
        // Tapping ll_contain in the Gus row's parent starts WebViewActivity, read here from the
        // application's shadow.
        assertEquals(WebViewActivity.class.getName(), Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNotificationSwitchTurnsOffOnceTheServerAgrees() {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        // One group, Live, with a single switch, id 4, with status "1"; no reply is registered for
        // the change request.
        CannedServer server = new CannedServer().answer("Notification.getNotificationSwitch",
                "[{\"title\":\"Live\",\"list\":[{\"id\":\"4\",\"title\":\"Anchor live\",\"status\":\"1\"}]}]");
        ExpandableListView list = Robolectric.buildActivity(NotificationControlActivity.class).setup().get()
                .findViewById(R.id.notification_control_rv);
        // Waits until the reply has filled the adapter with at least one group.
        CannedServer.until(() -> list.getExpandableListAdapter().getGroupCount() > 0);
        for (int pass = 0; pass < 2; pass++) { // the first pass expands the group, the second lays out its rows
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
        }
        // The checkbox is looked up in the parent of the "Anchor live" text, so it is the switch
        // of that row.
        CheckBox check = ((View) containing(list, "Anchor live").getParent()).findViewById(R.id.item_notification_check);
        // status "1" shows as ticked.
        assertTrue(check.isChecked());

        // A single up event at the checkbox's own origin is dispatched straight to it.
        check.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Read right after the touch: the box is still ticked, because the touch alone does not
        // flip it.
        assertTrue(check.isChecked());
        CannedServer.until(() -> !check.isChecked());
        // The request log must show SetNotificationSwitch with notificationid=4 and then status=0,
        // the off state for switch 4.
        assertTrue(server.asked.toString(), server.asked.toString().matches("(?s).*SetNotificationSwitch.*notificationid=4.*status=0.*"));
    }
}
