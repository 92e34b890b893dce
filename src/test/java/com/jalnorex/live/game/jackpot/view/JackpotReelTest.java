/*
 * Binds JackpotAdapter rows by hand, creating and binding one holder per position with no
 * RecyclerView around them. It checks which resource each row's icon was created from through
 * Robolectric's shadow. setUp gives a two-symbol reel, cherry then kiwi, so positions past the
 * list's end show how the reel wraps.
 */
package com.jalnorex.live.game.jackpot.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalnorex.live.R;
import com.jalnorex.live.bean.game.JackpotProduct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The fruit slot's reel (jackpot): the round's three winning symbols are put in front of the
 * reel, the reel repeats endlessly, the winners are taken out again after the round, and the
 * symbol stopped under the line lights up.
 */
@RunWith(RobolectricTestRunner.class)
public class JackpotReelTest {

    private JackpotAdapter adapter;
    private FrameLayout parent;

    @Before
    public void setUp() {
        List<JackpotProduct> reel = new ArrayList<>();
        reel.add(new JackpotProduct(R.mipmap.ic_fruit_line_cherry, 4));
        reel.add(new JackpotProduct(R.mipmap.ic_fruit_line_kiwi, 5));
        adapter = new JackpotAdapter(RuntimeEnvironment.getApplication(), reel);
        parent = new FrameLayout(RuntimeEnvironment.getApplication());
    }

    /**
     * Each call makes a new holder, so a check sees only what onBindViewHolder set for that one
     * position.
     */
    private JackpotAdapter.AskRequestHolder bind(int position) {
        JackpotAdapter.AskRequestHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    /**
     * Compares resource ids rather than bitmaps: getCreatedFromResId returns the id the drawable
     * was loaded from.
     */
    private int icon(int position) {
        ImageView icon = bind(position).itemView.findViewById(R.id.iv_ico);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void winnersLeadTheReelWhichRepeatsAndAreRemovedAfter() {
        // Three winners in front give five symbols: positions 0-2 are the winners, 3 is cherry and
        // 4 is kiwi. Position 5 wraps to 5 mod 5 = 0, the first winner again.
        adapter.prependWinners(1, 2, 3);
        assertEquals(R.mipmap.ic_fruit_line_orange, icon(0));
        assertEquals(R.mipmap.ic_fruit_line_grape, icon(1));
        assertEquals(R.mipmap.ic_fruit_line_waterlemon, icon(2));
        assertEquals(R.mipmap.ic_fruit_line_cherry, icon(3));
        assertEquals(R.mipmap.ic_fruit_line_orange, icon(5));
        // Removing the winners leaves only cherry and kiwi, so position 3 maps to 3 mod 2 = 1,
        // kiwi.
        adapter.removeNamedProducts();
        assertEquals(R.mipmap.ic_fruit_line_cherry, icon(0));
        assertEquals(R.mipmap.ic_fruit_line_kiwi, icon(3));
    }

    @Test
    public void symbolStoppedUnderTheLineLightsOnlyNearTheStop() {
        // Lighting follows the position, not the symbol. Row 5 gets an animation background, but
        // row 1 stays blank, although 5 mod 2 = 1 shows the same symbol.
        adapter.setCurrentPosition(5);
        adapter.animateCurrent();
        assertNotNull(bind(5).itemView.findViewById(R.id.iv_animation).getBackground());
        assertNull(bind(1).itemView.findViewById(R.id.iv_animation).getBackground());
    }

    @Test
    public void stopAtTheEndOfTheReelLightsTheSymbolAndItsNeighbours() {
        // Position 2 is one past the two-symbol list, where the reel wraps. The current row and
        // its previous neighbour 1 must both be lit.
        adapter.setCurrentPosition(2);
        adapter.animateCurrent();
        adapter.animateNext();
        adapter.animatePrevious();
        assertNotNull(bind(2).itemView.findViewById(R.id.iv_animation).getBackground());
        assertNotNull(bind(1).itemView.findViewById(R.id.iv_animation).getBackground());
    }
}
