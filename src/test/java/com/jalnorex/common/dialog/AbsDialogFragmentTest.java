/*
 * Calls show twice on one ReportListDialogFragment before the main looper runs, then checks that
 * only one fragment was added and that the dialog reports itself as showing.
 */
package com.jalnorex.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** A dialog shown twice before the first show has taken effect (a double tap) opens once. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AbsDialogFragmentTest {

    @Test
    public void showingTheSameDialogTwiceAtOnceOpensItOnce() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ReportListDialogFragment dialog = new ReportListDialogFragment(new ArrayList<>());

        dialog.show(host.getSupportFragmentManager(), "report");
        // The second show comes before the first transaction has committed, while the fragment
        // manager does not yet list the dialog, so the guard against a second show has to cover
        // that gap.
        dialog.show(host.getSupportFragmentManager(), "report");
        // Idling commits the pending transactions, and the size of the fragment list then counts
        // how many of the shows took effect.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, host.getSupportFragmentManager().getFragments().size());
        assertTrue(dialog.isShowingDialog());
    }
}
