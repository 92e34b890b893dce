/*
 * Opens prompts from DialogUtils on one FragmentActivity and presses their controls as a user
 * would. Most prompts are shown by DialogUtils itself, so shown() idles the main looper and takes
 * the latest dialog from the shadow. The game pop-up comes back unshown, so the test shows it
 * itself. tap() requires a control to be shown and laid out with a non-zero size, so a hidden or
 * collapsed control fails the test instead of being clicked in code.
 */
package com.jalnorex.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jalnorex.common.R;
import com.jalnorex.common.bean.HomeEntranceBean;
import com.jalnorex.common.dialog.ImmersiveDialog;
import com.jalnorex.common.event.UserRankInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Calendar;

/**
 * The app's prompts from DialogUtils, each with its controls doing their job: the avatar sheet's rows, the lottery
 * notice's button, the game-centre pop-up, the level-up notice and the month picker.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogUtilsPromptsTest {

    /**
     * Built as a field, so each test method gets a fresh host activity.
     */
    private final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    /**
     * Idling first lets a dialog whose show was posted to the main thread appear before the latest
     * dialog is read.
     */
    private static Dialog shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void tap(Dialog dialog, int id) {
        View view = dialog.findViewById(id);
        // isShown needs the view and all its ancestors visible and attached, and the size check
        // rejects a zero-sized view that a finger could not hit.
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        // Idling after the click runs any dismissal or callback that the listener posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void avatarSheetReportsTheAlbumRowAndCloses() {
        int[] chosen = {-1};
        // The listener records the chosen row position, and -1 remains if it never runs.
        DialogUtils.showChooseAvatarDialog(host, position -> chosen[0] = position);
        Dialog sheet = shown();

        tap(sheet, R.id.dialog_select_album);
        // The album row is expected to report position 1 and close the sheet.
        assertEquals(1, chosen[0]);
        assertFalse(sheet.isShowing());
    }

    @Test
    public void lotteryNoticeHidesAnEmptyCancelAndItsButtonConfirms() {
        String[] heard = {""};
        // The empty fourth argument is the cancel label, and an empty label is expected to hide
        // the cancel button.
        DialogUtils.showLotteryDialog(host, "Sorry", "Not enough coins", "", "I know", new DialogUtils.CancelListener() {
            public void onCancel() {
                heard[0] = "cancel";
            }

            public void onConfirm(Dialog dialog, String content) {
                heard[0] = "confirm";
            }
        });
        Dialog notice = shown();
        assertEquals(View.GONE, notice.findViewById(R.id.dialog_lottery_cancel).getVisibility());

        tap(notice, R.id.dialog_lottery_confirm);
        assertEquals("confirm", heard[0]);
        assertFalse(notice.isShowing());
    }

    @Test
    public void gamePopUpOpensTheGameAndItsCloseButtonCloses() {
        HomeEntranceBean entrance = new HomeEntranceBean();
        entrance.setPopUrlType("app");
        entrance.setPopUrl("page=game");
        // A popUrlType of app with page=game makes the pop-up start the given activity class.
        // FragmentActivity is passed so the started intent can be matched by class name.
        ImmersiveDialog popUp = DialogUtils.showGameDialog(host, entrance, FragmentActivity.class);
        popUp.show();
        shadowOf(Looper.getMainLooper()).idle();

        tap(popUp, R.id.iv_bg);
        assertEquals(FragmentActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        tap(popUp, R.id.iv_close);
        assertFalse(popUp.isShowing());
    }

    @Test
    public void levelUpNoticeNamesTheNewLevelAndCloses() throws Exception {
        UserRankInfo rank = new UserRankInfo();
        // Sets the rank field to 5 by reflection, and the title is expected to be level_up_title
        // formatted with that 5.
        Field level = UserRankInfo.class.getDeclaredField("rank");
        level.setAccessible(true);
        level.setInt(rank, 5);
        DialogUtils.showLevelUpDialog(rank, host, R.layout.dialog_leve_up);
        Dialog notice = shown();
        assertEquals(host.getString(R.string.level_up_title, 5), ((TextView) notice.findViewById(R.id.tv_level_title)).getText().toString());

        tap(notice, R.id.image_close);
        assertFalse(notice.isShowing());
    }

    @Test
    public void monthPickerReportsTheShownMonthOnConfirm() {
        String[] month = {null};
        DialogUtils.showYearMonthPickerWithCallback(host, date -> month[0] = date);
        Dialog picker = shown();

        tap(picker, R.id.btn_confirm);
        // Without any scrolling the picker stays on the current month, so confirming must report
        // it in yyyy-MM form.
        assertEquals(DateFormat.format("yyyy-MM", Calendar.getInstance()).toString(), month[0]);
        assertFalse(picker.isShowing());
    }
}
