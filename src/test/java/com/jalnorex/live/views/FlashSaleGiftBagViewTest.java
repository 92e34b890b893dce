/*
 * Builds the page directly, with an unattached parent and two default beans, runs initView and
 * counts the items the list's adapter reports.
 */
package com.jalnorex.live.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.live.R;
import com.jalnorex.live.bean.FlashSaleBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** A flash-sale page lists the gift bags it is built with, as the flash-sale dialog builds it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FlashSaleGiftBagViewTest {

    @Test
    public void thePageListsItsGiftBags() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Default-constructed beans are enough, since only the count is checked, not what a row
        // shows.
        List<FlashSaleBean.ListBean.ChargeLimitedBagListBean> bags = Arrays.asList(
                new FlashSaleBean.ListBean.ChargeLimitedBagListBean(),
                new FlashSaleBean.ListBean.ChargeLimitedBagListBean());
        FlashSaleGiftBagView page = new FlashSaleGiftBagView(activity, new FrameLayout(activity), bags);
        // The list is looked up in the content view only after initView. Its adapter is read
        // without any layout pass, so the count comes from the data, not from rows on screen.
        page.initView();
        RecyclerView list = page.getContentView().findViewById(R.id.flash_sale_gift_bag_rv);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
