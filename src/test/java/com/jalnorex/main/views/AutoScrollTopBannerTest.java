/*
 * Puts an AutoScrollTopBanner in a bare activity with three headlines, each with its own link. It
 * lets the banner's scrolling run for 3.6 s, then taps the strip and checks that the started
 * intent carries the link of the headline on show.
 */
package com.jalnorex.main.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.jalnorex.common.bean.HomeTextBean;
import com.jalnorex.main.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The home headline strip: a tap opens the link of the headline on show. */
@RunWith(RobolectricTestRunner.class)
public class AutoScrollTopBannerTest {

    @Test
    public void aTapOpensTheLinkOfTheHeadlineShown() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AutoScrollTopBanner banner = new AutoScrollTopBanner(host);
        host.setContentView(banner);
        List<HomeTextBean> items = new ArrayList<>();
        for (String name : new String[]{"a", "b", "c"}) {
            HomeTextBean item = new HomeTextBean();
            item.setTopline_title(name);
            // A distinct link per headline shows which one the tap used.
            item.setTopline_url("http://x.test/" + name);
            items.add(item);
        }
        banner.setList(items);
        banner.startScrolling();
        // The second step, 3 s in, slides the first headline in.
        ShadowLooper.idleMainLooper(3600, TimeUnit.MILLISECONDS);
        // At 3.6 s the first headline, "a", is in view.
        assertEquals("a", ((TextView) banner.findViewById(R.id.tv_content)).getText().toString());

        banner.findViewById(R.id.ll_contain).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        // The whole extras bundle is turned into text, so the link is found whatever key carries
        // it.
        String extras = String.valueOf(next.getExtras());
        // The link of "a" is passed on with a query appended after it.
        assertTrue(extras, extras.contains("http://x.test/a?"));
    }
}
