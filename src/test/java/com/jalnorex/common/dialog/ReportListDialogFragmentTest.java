/*
 * Opens the report sheet with one ReportBean on a FragmentActivity, recreates the activity as a
 * rotation would, and expects the new activity's fragment manager to hold the sheet under its tag.
 */
package com.jalnorex.common.dialog;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.jalnorex.common.bean.ReportBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** The report sheet stays open when its screen is recreated (a rotation). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ReportListDialogFragmentTest {

    @Test
    public void theOpenReportSheetSurvivesARotation() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        ArrayList<ReportBean> reports = new ArrayList<>();
        // A single default ReportBean gives the sheet one row to show.
        reports.add(new ReportBean());
        new ReportListDialogFragment(reports).show(screen.get().getSupportFragmentManager(), "ReportListDialogFragment");
        shadowOf(Looper.getMainLooper()).idle();

        // recreate replaces the activity with a new instance built from saved state. screen.get()
        // is therefore called again so the lookup runs on the new activity's fragment manager.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        // The tag must match the one passed to show, or the lookup finds nothing.
        assertNotNull(screen.get().getSupportFragmentManager().findFragmentByTag("ReportListDialogFragment"));
    }
}
