package com.jalnorex.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.main.CannedServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Log in (J2): the code typed on the code screen goes out with the phone, and the answer's login is kept. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void phoneCodeLoginSendsCodeSavesLoginAndOpensMain() {
        CannedServer server = new CannedServer()
                .answer("Login.userLogin", "[{\"id\":\"1001\",\"token\":\"tk1\",\"isreg\":0}]")
                .answer("User.getBaseInfo", "[{\"id\":\"1001\",\"user_nicename\":\"Ann\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ValidateCodeActivity.class)
                .putExtra("county", "86").putExtra("phoneNum", "13800000000");
        ValidateCodeActivity screen = Robolectric.buildActivity(ValidateCodeActivity.class, intent).setup().get();

        screen.onCodeComplete("4321");
        CannedServer.until(() -> shadowOf(screen).peekNextStartedActivity() != null);

        String asked = server.asked.toString();
        String login = asked.substring(asked.indexOf("service=Login.userLogin"));
        assertTrue(asked, login.contains("user_login=13800000000") && login.contains("&code=4321") && login.contains("area_code=86"));
        assertEquals("1001", PreferenceUtils.getInstance().getString("uid"));
        assertEquals("tk1", PreferenceUtils.getInstance().getString("token"));
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
