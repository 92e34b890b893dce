/*
 * Drives the family members screen against canned Family.Members replies. One test checks that the
 * leader is shown in his own block, apart from two sections. The other loads a second page of
 * members, then makes a member admin, and checks that the list is reloaded from page one rather
 * than extended. The helpers members and member build reply JSON with the signed-in uid 1001 as
 * leader. memberRows finds the rows list nested in the last section after a fresh layout.
 */
package com.jalnorex.main.activity.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.Finger;
import com.jalnorex.main.Taps;
import com.jalnorex.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Family members: the leader heads the screen, admins and members follow in their own sections. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FamilyMemberTest {

    @Test
    public void showsTheLeaderThenTheAdminAndMemberSections() {
        PreferenceUtils.getInstance().putString("uid", "1001");
        PreferenceUtils.getInstance().putString("token", "t0k3n");
        CannedServer server = new CannedServer().answer("Family.Members", "[{"
                + "\"leaders\":[{\"uid\":\"1\",\"user_nicename\":\"Kim\",\"prestige\":70,\"is_leader\":\"1\"}],"
                + "\"admins\":[{\"uid\":\"2\",\"user_nicename\":\"Ada\",\"is_admin\":\"1\"}],"
                + "\"list\":[{\"uid\":\"3\",\"user_nicename\":\"Bo\"},{\"uid\":\"4\",\"user_nicename\":\"Cy\"}]}]");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FamilyMemberActivity.class)
                .putExtra("familyId", "9").putExtra("familyPermission", 0);
        FamilyMemberActivity activity = Robolectric.buildActivity(FamilyMemberActivity.class, open).setup().get();
        // The leader is looked up inside the cl_superadmin block, not inside the sections list.
        TextView leader = activity.findViewById(R.id.cl_superadmin).findViewById(R.id.tv_name);
        CannedServer.until(() -> "Kim".contentEquals(leader.getText()));
        assertEquals("Kim", leader.getText().toString());
        RecyclerView sections = activity.findViewById(R.id.recyclerView);
        // Two items: one section for the admins and one for the members, however many people each
        // section holds.
        assertEquals(2, sections.getAdapter().getItemCount());
        // The familyId extra goes out as the family_id request parameter.
        assertTrue(server.asked.toString().contains("family_id=9"));
    }

    /**
     * admins and users are comma-joined member objects that are inserted verbatim into the two
     * arrays.
     */
    private static String members(String admins, String users) {
        return "[{\"leaders\":[{\"uid\":\"1001\",\"user_nicename\":\"Kim\",\"is_leader\":\"1\"}],"
                + "\"admins\":[" + admins + "],\"list\":[" + users + "]}]";
    }

    /**
     * uid is placed in quotes, so member(3, "Bo") yields "uid":"3". Every member built this way
     * has is_admin "0".
     */
    private static String member(int uid, String name) {
        return "{\"uid\":\"" + uid + "\",\"family_id\":\"9\",\"user_nicename\":\"" + name + "\",\"is_admin\":\"0\"}";
    }

    /** The member rows the screen shows: the nested list of its member section, laid out on the screen. */
    private static RecyclerView memberRows(FamilyMemberActivity activity) {
        // The decor view is laid out first, so the sections list has created its child views
        // before getChildAt reads them.
        RecyclerView sections = (RecyclerView) Finger.layOut(activity.getWindow().getDecorView()).findViewById(R.id.recyclerView);
        // The member section is the last child. Its nested list has the lowercase id recyclerview,
        // which is distinct from the outer recyclerView.
        return sections.getChildAt(sections.getChildCount() - 1).findViewById(R.id.recyclerview);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void makingAMemberAdminAfterASecondPageShowsTheFirstPageAfresh() {
        PreferenceUtils.getInstance().putString("uid", "1001");
        PreferenceUtils.getInstance().putString("token", "t0k3n");
        CannedServer server = new CannedServer().answer("Family.Members", members(member(2, "Ada"), member(3, "Bo") + "," + member(4, "Cy")));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FamilyMemberActivity.class)
                .putExtra("familyId", "9").putExtra("familyPermission", 0);
        FamilyMemberActivity activity = Robolectric.buildActivity(FamilyMemberActivity.class, open).setup().get();
        RecyclerView sections = activity.findViewById(R.id.recyclerView);
        CannedServer.until(() -> sections.getAdapter().getItemCount() == 2);
        // The first page holds Bo and Cy, so the member section shows two rows.
        assertEquals(2, memberRows(activity).getChildCount());

        // the leader pulls the list up past its end for the second page
        server.answer("Family.Members", members(member(2, "Ada"), member(5, "Dee")));
        View list = Finger.layOut(activity.getWindow().getDecorView()).findViewById(R.id.refresh_custom);
        long now = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        // The finger goes down at 80% of the list's height, moves up 100 px and then 800 px above
        // the start, and lifts, all within 150 ms. This drags the content past its end.
        float y = list.getHeight() * 0.8f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y - 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x, y - 800, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, x, y - 800, 0));
        // Page two adds Dee after Bo and Cy, giving three rows. Ada stays in the admin section.
        CannedServer.until(() -> memberRows(activity).getChildCount() == 3);
        assertTrue(server.asked.toString(), server.asked.toString().contains("page=2"));

        // then makes Bo an admin: the list shown again is page one, Bo among the admins and Cy alone as a member
        server.answer("Family.Members", members(member(2, "Ada") + "," + member(3, "Bo"), member(4, "Cy")));
        // Row 0 is Bo. His settings icon opens the options dialog, whose admin entry leads to the
        // confirmation tapped next.
        Finger.tap(memberRows(activity).getChildAt(0).findViewById(R.id.iv_setting));
        Taps.tapShown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_setting_admin);
        Taps.tapShown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_sure);
        // With limit -1 the split keeps trailing empty parts, so n requests give n+1 parts. A
        // length of 4 means a third Members request, after the first load and page two.
        CannedServer.until(() -> server.asked.toString().split("\\?service=Family.Members", -1).length == 4);
        // The row count is read only once the list no longer shows the three paged rows.
        CannedServer.until(() -> memberRows(activity).getChildCount() != 3);
        RecyclerView rows = memberRows(activity);
        // A single row shows that the reload replaced the three rows instead of appending to them.
        assertEquals(1, rows.getChildCount());
        assertEquals("Cy", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }
}
