/*
 * Robolectric tests of signing in. The first drives the code-entry screen with a phone number and
 * a code. It then checks the request text that the canned server logged, the uid and token saved
 * in PreferenceUtils, and the launch of MainActivity. The second clicks the Google and the
 * Facebook buttons on the pre-login screen, runs each sign-in screen they start and hands its
 * result back. It expects a failure toast and no third-party login request. Each test builds its
 * own CannedServer, and the assertions search its asked log.
 */
package com.jalnorex.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Log in: the code typed on the code screen goes out with the phone, and the answer's login is kept. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void phoneCodeLoginSendsCodeSavesLoginAndOpensMain() {
        // The login answer carries id 1001 and token tk1, which the assertions below expect to
        // find saved under "uid" and "token".
        CannedServer server = new CannedServer()
                .answer("Login.userLogin", "[{\"id\":\"1001\",\"token\":\"tk1\",\"isreg\":0}]")
                .answer("User.getBaseInfo", "[{\"id\":\"1001\",\"user_nicename\":\"Ann\"}]");
        // The "county" and "phoneNum" extras must come back in the login request as area_code=86
        // and user_login=13800000000.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ValidateCodeActivity.class)
                .putExtra("county", "86").putExtra("phoneNum", "13800000000");
        ValidateCodeActivity screen = Robolectric.buildActivity(ValidateCodeActivity.class, intent).setup().get();

        // onCodeComplete is called directly with the code. The wait that follows ends only once
        // the screen has started another activity, and the saved-login assertions rely on that.
        screen.onCodeComplete("4321");
        CannedServer.until(() -> shadowOf(screen).peekNextStartedActivity() != null);

        String asked = server.asked.toString();
        // The log is cut from the login request onward, so the parameter checks skip earlier
        // requests. If the marker is absent, indexOf gives -1 and substring throws, failing the
        // test.
        String login = asked.substring(asked.indexOf("service=Login.userLogin"));
        // The leading "&" keeps "&code=4321" from matching the tail of another parameter such as
        // area_code. The whole log is the failure message.
        assertTrue(asked, login.contains("user_login=13800000000") && login.contains("&code=4321") && login.contains("area_code=86"));
        assertEquals("1001", PreferenceUtils.getInstance().getString("uid"));
        assertEquals("tk1", PreferenceUtils.getInstance().getString("token"));
        // Unlike the peek used while waiting, getNextStartedActivity removes the intent it
        // returns.
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void googleAndFacebookOpenTheirSignInWhichAnswersNotSignedIn() throws Exception {
        // The server exists before the screen, so its log covers every request made while both
        // buttons are tried; the final assertion reads it.
        CannedServer server = new CannedServer();
        // Play services read the manifest's version once per JVM (zzaf); the Facebook SDK's own thread may have read it
        // while an earlier test's package manager was torn down, leaving 0: read it again from this test's manifest.
        Field read = Class.forName("com.google.android.gms.common.internal.zzaf").getDeclaredField("zzb");
        // The field is written through reflection, and the null receiver only works because it is
        // static.
        read.setAccessible(true);
        read.setBoolean(null, false);
        LoginPreActivity login = Robolectric.buildActivity(LoginPreActivity.class).setup().get();
        // The same click, run, hand-back and toast check is repeated for each of the two buttons.
        for (int button : new int[] {R.id.btn_login_google, R.id.btn_login_facebook}) {
            login.findViewById(button).performClick();
            // Intents started for a result are taken off in the order they were started.
            ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
            while (signIn.intent.getComponent() == null) { // the permission request made on opening
                signIn = shadowOf(login).getNextStartedActivityForResult();
            }
            // The started class is loaded by name and built with the same intent, so the SDK's own
            // sign-in screen actually runs here.
            Class<? extends Activity> screen = Class.forName(signIn.intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity kit = Robolectric.buildActivity(screen, signIn.intent).setup().get();
            // That screen finishes during setup, and its result code and data are delivered back
            // to the login screen as if it had returned.
            assertTrue(kit.isFinishing());
            shadowOf(login).receiveResult(signIn.intent, shadowOf(kit).getResultCode(), shadowOf(kit).getResultIntent());
            assertEquals(login.getString(R.string.login_auth_failure), ShadowToast.getTextOfLatestToast());
        }
        // No sign-in succeeded, so no third-party login request may appear anywhere in the log.
        assertFalse(server.asked.toString(), server.asked.toString().contains("Login.userLoginByThird"));
    }
}
