/*
 * Tests the report flow with a CannedServer for replies. The category list for user 2002 loads two
 * categories, and tapping one starts the submit screen, which the test opens from the recorded
 * intent. Submitting sends the target and the category id to the server and closes the screen. A
 * second test runs the list screen through its full lifecycle and checks that the stored token
 * survives. A third checks that text alone does not enable submit.
 */
package com.jalnorex.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.Finger;
import com.jalnorex.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Report a user: pick a category, then submit; the report goes to the server and the screen closes. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ReportTest {

    @Test
    public void choosingACategoryAndSubmittingSendsTheReport() {
        // The login is written straight into preferences under uid and token rather than through
        // saveLogin.
        PreferenceUtils.getInstance().putString("uid", "1001");
        PreferenceUtils.getInstance().putString("token", "t0k3n");
        CannedServer server = new CannedServer()
                .answer("Report.getReportClass", "[{\"id\":3,\"name\":\"Spam\"},{\"id\":4,\"name\":\"Abuse\"}]")
                .answer("Report.SetReport", "[{\"msg\":\"Thanks\"}]");
        // toUid names the reported user, and its value 2002 comes back below as touid in the
        // report request.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ReportTypeListActivity.class)
                .putExtra("toUid", "2002").putExtra("reportType", "1");
        ReportTypeListActivity types = Robolectric.buildActivity(ReportTypeListActivity.class, open).setup().get();
        RecyclerView list = types.findViewById(R.id.recyclerView);
        // Waits until both categories, Spam (3) and Abuse (4), are bound.
        CannedServer.until(() -> list.getAdapter().getItemCount() == 2);
        Finger.layOut(types.getWindow().getDecorView());
        assertTrue(((TextView) types.findViewById(R.id.titleView)).getText().toString().equals(types.getString(R.string.report)));
        // Child 1 is the second category, Abuse, with id 4.
        Finger.tap(list.getChildAt(1));
        // The started intent is read from the application's shadow rather than the activity's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReportSubmitActivity.class.getName(), next.getComponent().getClassName());
        // Back finishes the list screen on its own; the submit screen is then opened from the
        // intent captured before.
        Finger.tap(types.findViewById(R.id.btn_back));
        assertTrue(types.isFinishing());

        ReportSubmitActivity submit = Robolectric.buildActivity(ReportSubmitActivity.class, next).setup().get();
        // The chosen category name reaches the submit screen through the intent.
        assertTrue(((TextView) submit.findViewById(R.id.tv_reason)).getText().toString().contains("Abuse"));
        submit.findViewById(R.id.tv_submit).performClick();
        // The submit screen finishes only once the SetReport reply has come back.
        CannedServer.until(submit::isFinishing);
        assertTrue(server.asked.toString().contains("Report.SetReport"));
        assertTrue(server.asked.toString().contains("touid=2002"));
        // rid=4 is the id of Abuse, the row tapped, so the category travels from the list screen
        // to the request.
        assertTrue(server.asked.toString().contains("rid=4"));
    }

    @Test
    public void leavingTheCategoryListKeepsTheLogin() {
        // This test uses saveLogin rather than raw preference writes, and the assertion reads the
        // token back through the same class.
        CommonAppConfig.getInstance().saveLogin("1001", "t0k3n", true);
        new CannedServer().answer("Report.getReportClass", "[{\"id\":3,\"name\":\"Spam\"}]");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ReportTypeListActivity.class)
                .putExtra("toUid", "2002").putExtra("reportType", "1");
        // Drives the activity from setup all the way to destroy, so any teardown code runs before
        // the token is read.
        Robolectric.buildActivity(ReportTypeListActivity.class, open).setup().pause().stop().destroy();
        assertEquals("t0k3n", CommonAppConfig.getInstance().getToken());
    }

    @Test
    public void submitNeedsTextAndAnImage() {
        // The intent carries an empty LiveReportBean, and no image is ever attached, so the only
        // input is the typed text.
        ReportSubmitActivity submit = Robolectric.buildActivity(ReportSubmitActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReportSubmitActivity.class)
                        .putExtra("reportData", new com.jalnorex.common.bean.LiveReportBean())).setup().get();
        ((EditText) submit.findViewById(R.id.et_content)).setText("he spams");
        assertFalse(submit.findViewById(R.id.tv_submit).isEnabled());
    }
}
