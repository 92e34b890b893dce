/*
 * Signs in as user 1001, gives the Family.MyFamily service a canned reply, and opens the details
 * screen for family 9. It checks the fields the screen renders from that reply. It then taps the
 * member row and checks that the members screen starts with a permission value that follows from
 * the signed-in user's entry in the reply.
 */
package com.jalnorex.main.activity.family;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Family details: a member sees the family, its prestige and members, and opens the members with his role. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FamilyDetailsTest {

    @Test
    public void anAdminSeesHisFamilyAndOpensTheMembersAsAdmin() {
        // The uid 1001 is the same uid as in f_user_info below, so that entry, with is_admin "1"
        // and is_leader "0", describes the signed-in user.
        PreferenceUtils.getInstance().putString("uid", "1001");
        PreferenceUtils.getInstance().putString("token", "t0k3n");
        new CannedServer().answer("Family.MyFamily", "[{\"f_income\":10,\"f_max_member\":50,\"f_member\":\"12\","
                + "\"f_member_list\":[{\"uid\":\"1\",\"avatar\":\"a.png\"}],\"f_member_prestige\":3,\"f_out\":4,"
                + "\"f_user_info\":[{\"is_admin\":\"1\",\"is_leader\":\"0\",\"uid\":\"1001\"}],"
                + "\"finfo\":{\"family_level\":5,\"family_next\":1000,\"familynum\":\"1024\",\"familynum_prefix\":\"K\","
                + "\"name\":\"Lions\",\"prestige\":800,\"introduce\":\"\",\"avatar\":\"\",\"back_image\":\"\"},"
                + "\"h5IntroduceUrl\":\"\",\"h5rankingUrl\":\"\",\"isOpenTask\":0,\"love_data\":[],\"max_love\":5}]");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FamilyDetailsActivity.class).putExtra("familyId", "9");
        FamilyDetailsActivity activity = Robolectric.buildActivity(FamilyDetailsActivity.class, open).setup().get();
        TextView id = activity.findViewById(R.id.tv_id);
        // The reply is handled after setup returns, so the checks wait until the ID text has been
        // filled in.
        CannedServer.until(() -> id.getText().length() > 0);
        // Built from the reply as "ID:", then familynum_prefix "K", then familynum "1024".
        assertEquals("ID:K1024", id.getText().toString());
        // f_member "12" over f_max_member 50, followed by a ">".
        assertEquals("12/50>", ((TextView) activity.findViewById(R.id.tv_family_number)).getText().toString());
        // The progress bar takes finfo.prestige, 800, as its value.
        assertEquals(800, ((ProgressBar) activity.findViewById(R.id.pb_prestige)).getProgress());
        // A user who already belongs to the family is not offered the apply button.
        assertEquals(View.GONE, activity.findViewById(R.id.bt_apply).getVisibility());

        activity.findViewById(R.id.cl_family_member).performClick();
        Intent members = shadowOf(activity).getNextStartedActivity();
        assertEquals(FamilyMemberActivity.class.getName(), members.getComponent().getClassName());
        // The admin in the reply is passed on as 1. The other tests pass 0 for the leader and 2
        // for a plain member.
        assertEquals(1, members.getIntExtra("familyPermission", -1));
    }
}
