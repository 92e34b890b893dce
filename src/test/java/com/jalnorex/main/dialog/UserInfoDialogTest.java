/*
 * Signs in, answers the base-info request with a profile marked as incomplete, and opens the main
 * screen. Moving to the Me tab (page 4) must show userInfoDialogFragment, and its edit button must
 * start UserInformationEditorActivity.
 */
package com.jalnorex.main.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.R;
import com.jalnorex.main.activity.MainActivity;
import com.jalnorex.main.activity.UserInformationEditorActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The Me tab prompts a user whose profile is incomplete; "edit" opens the profile editor. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoDialogTest {

    /**
     * Held in a field so that closeMain can destroy the main screen after the test.
     */
    private ActivityController<MainActivity> home;

    @After
    public void closeMain() {
        home.pause().stop().destroy();
    }

    @Test
    public void incompleteProfilePromptOpensTheEditor() {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        PreferenceUtils.getInstance().putBoolean("showUserDialog", false); // not prompted before
        // data_point 40 and a default avatar are the profile details that the Me tab prompts
        // about.
        new CannedServer().answer("User.getBaseInfo", "[{\"id\":\"1001\",\"user_nicename\":\"Carol\","
                + "\"data_point\":40,\"is_default_avatar\":\"1\",\"list\":[]}]");
        home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(4);
        // The prompt appears only after the base-info answer arrives, so it is awaited.
        CannedServer.until(() -> main.getSupportFragmentManager().findFragmentByTag("userInfoDialogFragment") != null);
        Dialog prompt = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("userInfoDialogFragment")).getDialog();
        prompt.findViewById(R.id.dialog_user_info_edit).performClick();

        // Robolectric records the editor launch instead of starting it.
        assertEquals(UserInformationEditorActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
