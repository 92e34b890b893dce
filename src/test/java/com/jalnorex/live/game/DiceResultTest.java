package com.jalnorex.live.game;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.jalnorex.live.R;
import com.jalnorex.live.game.view.ThreeDiceResultView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The dice game's draw (Guess Size): the three dice of a result are shown and their sum is
 * the round's total, shown after the dice.
 */
@RunWith(RobolectricTestRunner.class)
public class DiceResultTest {

    @Test
    public void totalOfTheThreeDiceIsShownAfterThem() {
        ThreeDiceResultView view = new ThreeDiceResultView(RuntimeEnvironment.getApplication(), null);
        view.hideDice();
        view.showDiceResultNum("3,5,6", 0L);
        ShadowLooper.idleMainLooper();
        TextView total = view.findViewById(R.id.tv_dice_result_num);
        assertEquals("14", total.getText().toString());
        assertEquals(View.VISIBLE, total.getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_dice03).getVisibility());
    }
}
