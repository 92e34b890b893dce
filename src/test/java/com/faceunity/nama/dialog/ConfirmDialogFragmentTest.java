/*
 * Shows a ConfirmDialogFragment on a Robolectric activity and checks that its window takes the
 * sizes of the x562 and x294 dimension resources. The fixed screen qualifiers make those
 * dimensions resolve the same way on every run, so both assertions compare exact pixel counts.
 */
package com.faceunity.nama.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.faceunity.nama.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The confirm dialog opens wide and low, as its message and two buttons need. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xxhdpi")
public class ConfirmDialogFragmentTest {

    @Test
    public void confirmDialogOpensWiderThanItIsTall() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Both listener callbacks are left empty because the test only measures the window and
        // never presses a button.
        ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance("Leave?", new BaseDialogFragment.OnDialogClickListener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
            }
        });

        dialog.show(host.getSupportFragmentManager(), "confirm");
        // show() commits its fragment transaction asynchronously, so the main looper is idled to
        // let the dialog build its window before the attributes are read.
        shadowOf(Looper.getMainLooper()).idle();

        WindowManager.LayoutParams window = dialog.getDialog().getWindow().getAttributes();
        // The expected values come from resources rather than literals, so changing a dimension
        // file changes both sides of the comparison.
        assertEquals(host.getResources().getDimensionPixelSize(R.dimen.x562), window.width);
        assertEquals(host.getResources().getDimensionPixelSize(R.dimen.x294), window.height);
    }
}
