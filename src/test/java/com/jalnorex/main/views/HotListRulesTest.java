/*
 * Tests how the hot list merges one Home.GetHot answer into the rows of its adapter. HomeLiveView
 * is built directly inside a plain AppCompatActivity host, its RecyclerView's
 * MainHomeRecommendAllAdapter is read, and CannedServer.until waits for the expected row count.
 * Each row is then described by its layout type and uid. The last test drives
 * MainHomeHotViewHolder instead and delivers live classes only after the view has been added and
 * laid out.
 */
package com.jalnorex.main.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.LiveClassBean;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.R;
import com.jalnorex.main.adapter.MainHomeRecommendAllAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** How the hot tab places what the server sends: collections at their sort index, the banner row at 4, the featured list on the page shown. */
@RunWith(RobolectricTestRunner.class)
public class HotListRulesTest {

    @Test
    public void collectionGoesToItsSortIndexAndBannerRowToIndexFour() {
        // One slide, one collection with sort "1" and five rooms.
        new CannedServer().answer("Home.GetHot", "[{\"entrance\":{},\"liveclass\":[],\"slide\":[{\"slide_pic\":\"x\"}],"
                + "\"collection\":[{\"id\":\"9\",\"sort\":\"1\"}],\"list\":[{\"uid\":\"1\"},{\"uid\":\"2\"},{\"uid\":\"3\"},{\"uid\":\"4\"},{\"uid\":\"5\"}]}]");
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeLiveView hot = new HomeLiveView(host, new FrameLayout(host), 0, null);
        RecyclerView list = hot.findViewById(R.id.recyclerView);
        MainHomeRecommendAllAdapter adapter = (MainHomeRecommendAllAdapter) list.getAdapter();

        // Five rooms, one collection row and one banner row make seven rows.
        CannedServer.until(() -> adapter.getData().size() == 7);
        List<String> rows = new ArrayList<>();
        for (LiveBean bean : adapter.getData()) {
            rows.add(bean.getLayoutType() + ":" + bean.getUid());
        }
        // Rooms are type 0 in server order; the collection (5:null) is placed at index 1 as its
        // sort value says, and the banner row (2:null) is placed at index 4, pushing rooms 4 and 5
        // down.
        assertEquals("[0:1, 5:null, 0:2, 0:3, 2:null, 0:4, 0:5]", rows.toString());
    }

    @Test
    public void aPageWithOnlyRoomsIsListed() {
        // The answer has no entrance, liveclass, slide or collection keys at all.
        new CannedServer().answer("Home.GetHot", "[{\"list\":[{\"uid\":\"1\"},{\"uid\":\"2\"}]}]");
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeLiveView hot = new HomeLiveView(host, new FrameLayout(host), 0, null);
        RecyclerView list = hot.findViewById(R.id.recyclerView);
        MainHomeRecommendAllAdapter adapter = (MainHomeRecommendAllAdapter) list.getAdapter();

        CannedServer.until(() -> adapter.getData().size() == 2);
        // Exactly the two rooms, with no banner or collection rows added when those keys are
        // missing.
        assertEquals(2, adapter.getData().size());
    }

    @Test
    public void classesArrivingAfterLayoutKeepTheFeaturedListOnItsPage() {
        // A CannedServer with no answers is set up before anything is built.
        new CannedServer();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(host);
        host.setContentView(parent);
        MainHomeHotViewHolder hot = new MainHomeHotViewHolder(host, parent);
        hot.addToParent();
        // Runs the work the view posted on the main looper during addToParent before the classes
        // arrive.
        shadowOf(Looper.getMainLooper()).idle();

        LiveClassBean music = new LiveClassBean();
        music.setId(3);
        music.setName("Music");
        // The live classes come only after the first layout.
        hot.onLiveClassesLoaded(Collections.singletonList(music));
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup pager = hot.findViewById(R.id.home_hot_vp);
        // The first page of the hot pager must still hold the featured list's RecyclerView after
        // the class pages are added.
        assertNotNull(((ViewGroup) pager.getChildAt(0)).findViewById(R.id.recyclerView));
    }
}
