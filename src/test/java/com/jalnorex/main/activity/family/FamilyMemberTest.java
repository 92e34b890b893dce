package com.jalnorex.main.activity.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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
        TextView leader = activity.findViewById(R.id.cl_superadmin).findViewById(R.id.tv_name);
        CannedServer.until(() -> "Kim".contentEquals(leader.getText()));
        assertEquals("Kim", leader.getText().toString());
        RecyclerView sections = activity.findViewById(R.id.recyclerView);
        assertEquals(2, sections.getAdapter().getItemCount());
        assertTrue(server.asked.toString().contains("family_id=9"));
    }
}
