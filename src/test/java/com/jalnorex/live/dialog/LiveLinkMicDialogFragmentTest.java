/*
 * Checks the held link-mic request list of LiveLinkMicDialogFragment without showing it. Three
 * addApply calls from two user ids must leave two entries, and removeApply by id must drop only
 * that user's entry.
 */
package com.jalnorex.live.dialog;

import static org.junit.Assert.assertEquals;

import com.jalnorex.common.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Link-mic requests held before the anchor opens the list: one per user, and a withdrawn one leaves. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LiveLinkMicDialogFragmentTest {

    /**
     * Builds a bean that carries only an id, because the assertions read back nothing but getId.
     */
    private static UserBean user(String id) {
        UserBean bean = new UserBean();
        bean.setId(id);
        return bean;
    }

    @Test
    public void heldRequestsAreOnePerUserAndAWithdrawnOneLeaves() {
        LiveLinkMicDialogFragment dialog = new LiveLinkMicDialogFragment("900", "s900");
        dialog.addApply(user("1"), "a");
        dialog.addApply(user("1"), "again");
        dialog.addApply(user("2"), "b");
        assertEquals(2, dialog.applyList.size());

        dialog.removeApply("1");
        assertEquals(1, dialog.applyList.size());
        assertEquals("2", dialog.applyList.get(0).getUserBean().getId());
    }
}
