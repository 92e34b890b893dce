/*
 * Shows LuckGiftJackpotDialogFragment over a plain activity and checks the digits its adapter
 * holds, and the effect of a LuckyJackpotEvent posted on the default EventBus. The pool starts
 * from CommonAppConfig.luckGiftBalance, whose 4321 is padded to 0,0,0,4,3,2,1. After an event
 * whose first value is 4399, the stored balance must be 4399 and the digits 0,0,0,4,3,9,9.
 */
package com.jalnorex.live.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.event.LuckyJackpotEvent;
import com.jalnorex.live.R;
import com.jalnorex.live.adapter.LiveGiftLuckNumberAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The lucky-gift jackpot: the pool shows as seven digits, most significant first, and a
 * pool update from the room is kept as the new value.
 */
@RunWith(RobolectricTestRunner.class)
public class LuckyJackpotTest {

    @Test
    public void poolShowsAsSevenDigitsAndFollowsRoomUpdates() {
        // Set before the dialog is shown, because the first digits asserted come from this value.
        CommonAppConfig.getInstance().luckGiftBalance = 4321L;
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LuckGiftJackpotDialogFragment jackpot = new LuckGiftJackpotDialogFragment();
        jackpot.show(activity.getSupportFragmentManager(), "jackpot");
        // Idling runs the show transaction so that requireDialog has a dialog with its views.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView digits = jackpot.requireDialog().findViewById(R.id.rv_lucky_number);
        assertEquals(Arrays.asList(0L, 0L, 0L, 4L, 3L, 2L, 1L),
                ((LiveGiftLuckNumberAdapter) digits.getAdapter()).getData());

        // The event's first value, 4399, is the one asserted as the new balance; the second
        // repeats the earlier 4321.
        EventBus.getDefault().post(new LuckyJackpotEvent(4399L, 4321L, 0));
        assertEquals(4399L, CommonAppConfig.getInstance().luckGiftBalance);
    }

    @Test
    public void aPoolUpdateShowsTheNewDigits() {
        // Each test sets the balance itself because CommonAppConfig is shared and the other test
        // leaves it at 4399.
        CommonAppConfig.getInstance().luckGiftBalance = 4321L;
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LuckGiftJackpotDialogFragment jackpot = new LuckGiftJackpotDialogFragment();
        jackpot.show(activity.getSupportFragmentManager(), "jackpot");
        shadowOf(Looper.getMainLooper()).idle();

        EventBus.getDefault().post(new LuckyJackpotEvent(4399L, 4321L, 0));
        RecyclerView digits = jackpot.requireDialog().findViewById(R.id.rv_lucky_number);
        assertEquals(Arrays.asList(0L, 0L, 0L, 4L, 3L, 9L, 9L),
                ((LiveGiftLuckNumberAdapter) digits.getAdapter()).getData());
    }
}
