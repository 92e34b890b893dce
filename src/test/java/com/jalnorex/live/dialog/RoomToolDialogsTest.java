/*
 * Robolectric tests that drive a room's activity through its dialogs and check the dialogs that
 * open and the requests the CannedServer logs. openAnchorRoom logs in user 3018, starts
 * LiveAnchorActivity from a throwaway home activity and creates room 418, and the viewer test
 * builds a LiveAudienceActivity the same way. Either way, room is the activity whose fragment
 * manager dialog(tag) searches. laidOut measures and lays out a list so its rows exist to be
 * clicked. request pulls one service's logged line for the assertions. After each test, restore
 * closes whichever room was opened and puts back OkGo's client.
 */
package com.jalnorex.live.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveActivity;
import com.jalnorex.live.activity.LiveAnchorActivity;
import com.jalnorex.live.activity.LiveAudienceActivity;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.main.CannedServer;
import com.lzy.okgo.OkGo;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/**
 * Room tools: a viewer's more sheet opens his animation settings; a radio-station
 * anchor rewrites the room's announcement; an anchor picks a wish gift and saves his wish list.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomToolDialogsTest {
    /**
     * Read when JUnit builds the instance for a test, before that test's CannedServer exists, so
     * restore can put this client back.
     */
    private final OkHttpClient network = OkGo.getInstance().getOkHttpClient();
    private ActivityController<LiveAnchorActivity> anchor;
    private LiveAudienceActivity viewer;
    private LiveActivity room;

    /**
     * Only the room a test opened is non-null. The anchor is held as a controller so its lifecycle
     * is run down, while the viewer is the bare activity and leaves through exitLiveRoom.
     */
    @After
    public void restore() {
        if (anchor != null) {
            anchor.destroy();
        }
        if (viewer != null) {
            viewer.exitLiveRoom();
        }
        OkGo.getInstance().setOkHttpClient(network);
    }

    /**
     * type goes into the room JSON as a string, while mode and seats go straight to createRoom.
     * For example, the radio test passes "2", 2, 8 and the wish tests pass "0", 0, 0.
     */
    private void openAnchorRoom(String type, int mode, int seats) {
        CommonAppConfig.getInstance().saveLogin("3018", "tk", true);
        UserBean user = new UserBean();
        user.setId("3018");
        CommonAppConfig.getInstance().setUser(user);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LiveAnchorActivity.forward(home, 2, 0);
        // Built from the intent that forward started, so the activity sees the extras forward put
        // on it.
        anchor = Robolectric.buildActivity(LiveAnchorActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        // The room answer is handed in directly, so roomid 418 is what later requests carry as
        // goodnum=418.
        anchor.get().createRoom("{\"stream\":\"s18\",\"roomid\":\"418\",\"type\":\"" + type + "\"}", mode, seats, "t");
        room = anchor.get();
    }

    /**
     * Idling first lets pending fragment transactions and clicks settle. It returns null when no
     * fragment has the tag, which the wish test uses to see a dialog close.
     */
    private Dialog dialog(String tag) {
        ShadowLooper.idleMainLooper();
        DialogFragment fragment = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null ? null : fragment.getDialog();
    }

    /**
     * Measures 1080 wide exactly and at most 1920 tall, then lays out. Without this, a
     * RecyclerView or ViewPager may have no child views, and getChildAt returns null.
     */
    private static <T extends View> T laidOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** The first request to this service, as one line. */
    private static String request(CannedServer server, String service) {
        // The trailing "&" keeps a service from matching a longer name that starts with it. The
        // result is "" when no line matches, so the failing assertion prints an empty message.
        return Arrays.stream(server.asked.toString().split("\n")).filter(line -> line.contains("service=" + service + "&"))
                .findFirst().orElse("");
    }

    /**
     * Depth-first: the view itself is checked before its children, the first match wins, and null
     * means no match in the whole tree.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void viewersMoreSheetOpensTheAnimationSettings() {
        // No reference is kept because this test checks no request.
        new CannedServer();
        CommonAppConfig.getInstance().saveLogin("5018", "tk", true);
        UserBean user = new UserBean();
        user.setId("5018");
        CommonAppConfig.getInstance().setUser(user);
        LiveBean bean = new LiveBean();
        bean.setUid("1018");
        bean.setRoomid("2018");
        bean.setStream("s2018");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LiveAudienceActivity.start(home, bean, 0, 0, "home", 0, 0);
        viewer = Robolectric.buildActivity(LiveAudienceActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        room = viewer;

        viewer.findViewById(R.id.btn_more).performClick();
        dialog("LiveMoreDialogFragment").findViewById(R.id.tv_animation_setting).performClick();
        assertNotNull(dialog("animationSettingDialogFragment"));
    }

    /**
     * Picks the function tagged 2011 from the anchor's function sheet, types a notice and checks
     * the request that publishes it.
     */
    @Test
    public void radioAnchorPublishesANewAnnouncement() {
        CannedServer server = new CannedServer();
        openAnchorRoom("2", 2, 8);
        room.findViewById(R.id.btn_more).performClick();
        RecyclerView functions = laidOut(dialog("LiveFunctionDialogFragment").findViewById(R.id.recyclerView));
        for (int i = 0; i < functions.getChildCount(); i++) {
            // Integer.valueOf(...).equals is false for a null tag or a tag of another type, so
            // only the row tagged with the Integer 2011 is clicked.
            if (Integer.valueOf(2011).equals(functions.getChildAt(i).getTag())) {
                functions.getChildAt(i).performClick();
            }
        }
        // The field is the dialog's only EditText searched for. The next-but-one line clicks the
        // second child of its parent to submit.
        EditText text = find(dialog("editAnnouncementDialog").getWindow().getDecorView(), EditText.class);
        text.setText("Songs at nine");
        ((ViewGroup) text.getParent()).getChildAt(1).performClick();
        // The request goes out asynchronously, so the test polls for it before reading the log.
        CannedServer.until(() -> server.asked.toString().contains("service=Live.sendSystemNotice"));

        String notice = request(server, "Live.sendSystemNotice");
        // The content is URL-encoded, with spaces as %20, and goodnum comes from roomid 418.
        assertTrue(notice, notice.contains("goodnum=418") && notice.contains("content=Songs%20at%20nine"));
    }

    @Test
    public void anchorPicksAWishGiftAndSavesHisWishes() {
        // Gifts in answer order: id 9 priced 10, then id 12 priced 500.
        CannedServer server = new CannedServer()
                .answer("Live.getWishGift", "[[{\"id\":9,\"name\":\"Rose\",\"price\":\"10\"},{\"id\":12,\"name\":\"Car\",\"price\":\"500\"}]]");
        openAnchorRoom("0", 0, 0);
        room.findViewById(R.id.anchor_wish_rl).performClick();
        Dialog gifts = dialog("wishGiftDialog");
        ViewPager pages = gifts.findViewById(R.id.anchor_wish_gift_vp);
        CannedServer.until(() -> pages.getAdapter() != null);
        // The pager's first page is a RecyclerView, and child 1 is the second gift in the answer,
        // id 12.
        RecyclerView page = (RecyclerView) laidOut(pages).getChildAt(0);
        laidOut(page).getChildAt(1).findViewById(R.id.radioButton).performClick();
        gifts.findViewById(R.id.anchor_wish_confirm).performClick();

        dialog("liveAnchorWishDialog").findViewById(R.id.wish_mark_tv).performClick();
        CannedServer.until(() -> server.asked.toString().contains("service=Live.setWish"));
        String wish = request(server, "Live.setWish");
        // No count was typed, yet nums=10 is expected with gift 12.
        assertTrue(wish, wish.contains("giftids=12&") && wish.contains("nums=10&"));
        // dialog returns null once the wish dialog's fragment is removed after the save.
        CannedServer.until(() -> dialog("liveAnchorWishDialog") == null);
        assertEquals(View.VISIBLE, room.findViewById(R.id.btn_wish).getVisibility());
    }

    @Test
    public void aWishCountTypedInOneRowStaysWithItWhenTheAnchorEditsTheNext() {
        CannedServer server = new CannedServer()
                .answer("Live.getWishGift", "[[{\"id\":9,\"name\":\"Rose\",\"price\":\"10\"},{\"id\":12,\"name\":\"Car\",\"price\":\"500\"}]]");
        openAnchorRoom("0", 0, 0);
        room.findViewById(R.id.anchor_wish_rl).performClick();
        // pick counts down, so the first pass clicks gift row 1 and the second clicks gift row 0.
        for (int pick = 1; pick >= 0; pick--) { // the Car, then the Rose from the add slot
            Dialog gifts = dialog("wishGiftDialog");
            ViewPager pages = gifts.findViewById(R.id.anchor_wish_gift_vp);
            CannedServer.until(() -> pages.getAdapter() != null);
            laidOut((RecyclerView) laidOut(pages).getChildAt(0)).getChildAt(pick).findViewById(R.id.radioButton).performClick();
            gifts.findViewById(R.id.anchor_wish_confirm).performClick();
            if (pick == 1) {
                // The second pass expects the gift picker again, and this tap on the wish list's
                // row 1 is what brings it back.
                laidOut((RecyclerView) dialog("liveAnchorWishDialog").findViewById(R.id.wish_rv)).getChildAt(1).performClick();
            }
        }
        Dialog wish = dialog("liveAnchorWishDialog");
        RecyclerView rows = laidOut((RecyclerView) wish.findViewById(R.id.wish_rv));
        // The tap opens row 0's count for editing, and the second layout lets the edit field show
        // before it is looked up.
        rows.getChildAt(0).findViewById(R.id.item_anchor_wish_pro_tv).performClick();
        laidOut(rows);
        find(rows.getChildAt(0).findViewById(R.id.item_anchor_wish_ed), EditText.class).setText("5");
        // Moving the edit to row 1 must leave row 0 holding its "5".
        rows.getChildAt(1).findViewById(R.id.item_anchor_wish_pro_tv).performClick();
        wish.findViewById(R.id.wish_mark_tv).performClick();
        CannedServer.until(() -> server.asked.toString().contains("service=Live.setWish"));

        String saved = request(server, "Live.setWish");
        // %2C is an encoded comma. Row order gives giftids 12,9 with nums 5 (typed) and 10 (left
        // as is).
        assertTrue(saved, saved.contains("giftids=12%2C9&") && saved.contains("nums=5%2C10&"));
    }
}
