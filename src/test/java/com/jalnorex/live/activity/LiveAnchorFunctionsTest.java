/*
 * Robolectric tests that sign in user 3008, start LiveAnchorActivity through its forward intent
 * and create a room of a given type, then drive the room's controls. Each test taps a view, calls
 * the room's onClick with a function id, or feeds an IM JSON message through ImMessageHandler. It
 * then idles the main looper and looks up the resulting DialogFragment by its tag. Sheets are
 * measured at 1080 wide with laidOut so their RecyclerViews create children that can be found and
 * clicked. CannedServer supplies canned answers, and its `asked` record is searched for the
 * service paths and parameters a tap must send.
 */
package com.jalnorex.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.faceunity.nama.ui.FaceUnityView;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.live.R;
import com.jalnorex.live.chat.ImMessageHandler;
import com.jalnorex.live.fragment.LiveRadioStationUserManagementFragment;
import com.jalnorex.main.CannedServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The live anchor's more button opens his function sheet, in a party room the bar's share button
 * does (without PK); its Share (2005) opens the share sheet and Red pack (2007) the red-packet sheet,
 * 2001 the beauty panel once the beauty engine is prepared, 2021 the gift wall whose cards
 * open their details. A viewer's seat request reaches the radio anchor's room, whose add and mic
 * controls work, and whose seat sheet accepts a waiting viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveAnchorFunctionsTest {

    /**
     * Type 0 is the room every test here opens unless it needs a party room (1) or a radio room
     * (2).
     */
    private LiveAnchorActivity openRoom() {
        return openRoom(0);
    }

    private LiveAnchorActivity openRoom(int type) {
        // The login is saved and a UserBean with the same id 3008 is set before the activity
        // starts, so the room sees a signed-in anchor from its first lifecycle call.
        CommonAppConfig.getInstance().saveLogin("3008", "tk", true);
        UserBean user = new UserBean();
        user.setId("3008");
        CommonAppConfig.getInstance().setUser(user);
        // forward is called from a plain home activity, and the intent it started is read back
        // from the shadow to build the real room, so the room gets exactly the extras forward put
        // in.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LiveAnchorActivity.forward(home, 2, 0);
        LiveAnchorActivity room = Robolectric.buildActivity(LiveAnchorActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The type goes into the room JSON as a string and is also passed as an int; the room id
        // 48 here is the goodnum the seat-sheet test expects in its request.
        room.createRoom("{\"stream\":\"s8\",\"roomid\":\"48\",\"type\":\"" + type + "\"}", type, 4, "t");
        return room;
    }

    /** Share (2005) opens the share sheet and Red pack (2007, the tools row) the red-packet sheet. */
    @Test
    public void moreOpensTheFunctionsWhoseShareAndRedPackOpenTheirSheets() {
        LiveAnchorActivity room = openRoom();
        room.findViewById(R.id.btn_more).performClick();
        tapFunction(room, R.id.recyclerView, 2005);
        assertNotNull(room.getSupportFragmentManager().findFragmentByTag("LiveShareDialogFragment"));
        // Checking that the red-packet sheet is absent after Share shows that one tap opens only
        // its own sheet.
        assertNull(room.getSupportFragmentManager().findFragmentByTag("LiveRedPackSendDialogFragment"));

        // The function sheet is opened again before the second tap; tapFunction looks it up by tag
        // each time.
        room.findViewById(R.id.btn_more).performClick();
        tapFunction(room, R.id.tool_recycler, 2007);
        assertNotNull(room.getSupportFragmentManager().findFragmentByTag("LiveRedPackSendDialogFragment"));
    }

    /**
     * Idles so the committed sheet is shown, then lays out its window so the grid has child views.
     * Each direct child whose tag equals the function id is clicked, after asserting it is visible
     * with a non-zero size. If no child carries the id, nothing is clicked, and the caller's check
     * for the expected sheet fails.
     */
    private static void tapFunction(LiveAnchorActivity room, int grid, int function) {
        ShadowLooper.idleMainLooper();
        DialogFragment functions = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("LiveFunctionDialogFragment");
        RecyclerView items = laidOut(functions.getDialog().getWindow().getDecorView()).findViewById(grid);
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            // Comparing through Integer.equals gives false for a null or non-Integer tag instead
            // of throwing.
            if (Integer.valueOf(function).equals(item.getTag())) {
                assertTrue(item.isShown() && item.getWidth() > 0 && item.getHeight() > 0);
                item.performClick();
            }
        }
        // A second idle commits the sheet the click opened before the caller looks it up.
        ShadowLooper.idleMainLooper();
    }

    /** A sheet's window laid out on a 1080x1920 screen, as it shows. */
    private static View laidOut(View decor) {
        // The width is fixed at 1080, while AT_MOST 1920 lets a bottom sheet take its content
        // height. The layout then uses that measured height, so a sheet of, say, 700 px is laid
        // out 0..700.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, 1080, decor.getMeasuredHeight());
        return decor;
    }

    @Test
    public void partyRoomsBarButtonOpensTheFunctionsWithoutPk() {
        LiveAnchorActivity room = openRoom(1);
        // In a party room (type 1) the bar's share button opens the function sheet, not a share
        // sheet.
        room.findViewById(R.id.btn_share).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment functions = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("LiveFunctionDialogFragment");
        // No layout is needed here, because only the adapter's item count is read, not its child
        // views.
        RecyclerView tools = functions.getDialog().findViewById(R.id.tool_recycler);
        assertEquals(3, tools.getAdapter().getItemCount()); // red packet, wish, draw
    }

    @Test
    public void aViewersSeatRequestReachesTheRadioAnchor() {
        LiveAnchorActivity room = openRoom(2);
        // The handler takes the room and null for its other two arguments; what 1 carries the IM
        // JSON as obj, the same shape the audience tests use.
        new ImMessageHandler(room, null, null).handleMessage(Message.obtain(null, 1,
                "{\"method\":\"radio\",\"action\":\"applyMic\",\"data\":{\"uid\":\"5009\"}}"));
        assertEquals(StringResources.getString(R.string.apply_mic_title), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGiftWallCardOpensItsDetails() {
        // The canned gift wall has one entry whose completed list holds one gift, so the wall gets
        // one card with one gift in its inner grid.
        new CannedServer().answer("Live.GetGiftWall", "[{\"h5ExplainUrl\":\"\",\"username\":\"bo\",\"ratio\":\"1/2\","
                + "\"completed\":{\"completedNum\":1,\"list\":[{\"gifticon\":\"\",\"price\":10,\"ratioUp\":\"1\",\"ratioDown\":\"1\"}]},"
                + "\"uncompleted\":{\"uncompletedNum\":0,\"list\":[]}}]");
        LiveAnchorActivity room = openRoom();
        // 2021 is passed straight to onClick rather than tapped in the function sheet.
        room.onClick(2021);
        ShadowLooper.idleMainLooper();
        RecyclerView wall = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("LiveGiftWallDialogFragment")).getDialog().findViewById(R.id.recyclerView);
        // The wall is filled from an asynchronous answer, so the test polls until the adapter has
        // an item before laying it out.
        CannedServer.until(() -> wall.getAdapter().getItemCount() > 0);
        wall.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        wall.layout(0, 0, 1080, wall.getMeasuredHeight());

        ((RecyclerView) wall.getChildAt(0).findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(room.getSupportFragmentManager().findFragmentByTag("LiveGiftWallDialogDetailsFragment"));
    }

    /** A radio anchor's add control opens his seat sheet on its invite page; his mic control switches his mic on and off. */
    @Test
    public void radioAnchorsSeatAndMicControls() {
        LiveAnchorActivity room = openRoom(2);
        room.findViewById(R.id.live_room_guest_add).performClick();
        ShadowLooper.idleMainLooper();
        // showType 1 in the sheet's arguments is the invite page the add control opens.
        assertEquals(1, room.getSupportFragmentManager().findFragmentByTag("liveRadioStationUMDialogFragment").getArguments().getInt("showType"));

        ImageView mic = room.findViewById(R.id.live_room_mic_switch);
        mic.performClick();
        // The drawable's resource id is read between the two clicks, so volume holds the icon
        // after switching on; the final drawable is the one after switching off.
        int volume = shadowOf(mic.getDrawable()).getCreatedFromResId();
        mic.performClick();
        assertEquals(R.mipmap.icon_voice_volume_1, volume);
        assertEquals(R.mipmap.icon_voice_off, shadowOf(mic.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void firstBeautyTapPreparesTheEngineAndTheNextOpensThePanel() {
        LiveAnchorActivity room = openRoom();
        // The first 2001 only starts preparing the beauty engine: it shows the loading toast and
        // adds no FaceUnityView to the window.
        room.onClick(2001);
        assertEquals(StringResources.getString(R.string.resource_is_loading), ShadowToast.getTextOfLatestToast());
        assertEquals(null, find((ViewGroup) room.getWindow().getDecorView(), FaceUnityView.class));

        room.onClick(2001);
        // find returns null when no FaceUnityView exists, so this line fails with an exception if
        // the second tap adds no panel.
        assertEquals(View.VISIBLE, find((ViewGroup) room.getWindow().getDecorView(), FaceUnityView.class).getVisibility());
    }

    /** The wait tab of a radio anchor's seat sheet accepts a waiting viewer (agreeMic), not an invitation. */
    @Test
    public void theSeatSheetsWaitTabAcceptsAWaitingViewer() {
        // The wait list answers one waiting viewer, uid 5009, and becomes the only row of the wait
        // page.
        CannedServer server = new CannedServer().answerPath("/yayatalk/radioRoom/waitList",
                "{\"totalCount\":\"1\",\"result\":[{\"id\":\"11\",\"uid\":\"5009\",\"userNicename\":\"Ann\"}]}");
        LiveAnchorActivity room = openRoom(2);
        // goodnum 48 matches the room id from createRoom and is expected in the agreeMic request.
        CommonAppConfig.getInstance().getUserBean().setGoodnum("48");
        room.findViewById(R.id.live_room_guest_add).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment sheet = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("liveRadioStationUMDialogFragment");
        View decor = laidOut(sheet.getDialog().getWindow().getDecorView());
        // The tab layout's first child is its strip, and the strip's first child is the wait tab.
        View waitTab = ((ViewGroup) ((ViewGroup) decor.findViewById(R.id.dialog_live_rs_um_tabLayout)).getChildAt(0)).getChildAt(0);
        assertTrue(waitTab.isShown() && waitTab.getWidth() > 0 && waitTab.getHeight() > 0);
        waitTab.performClick();
        RecyclerView waiting = null;
        // Among the sheet's child pages, the one whose getType is 0 is the wait list;
        // Integer.equals tolerates a null type.
        for (Fragment page : sheet.getChildFragmentManager().getFragments()) {
            if (page instanceof LiveRadioStationUserManagementFragment && Integer.valueOf(0).equals(((LiveRadioStationUserManagementFragment) page).getType())) {
                waiting = page.getView().findViewById(R.id.recyclerView);
            }
        }
        // A final copy is needed for the lambda below.
        RecyclerView list = waiting;
        // laidOut always returns decor, so the first condition only re-runs layout on each poll,
        // letting the list create rows once the wait list arrives.
        CannedServer.until(() -> laidOut(decor) != null && list.getChildCount() > 0);
        View accept = list.getChildAt(0).findViewById(R.id.item_radio_station_um_right_iv);
        assertTrue(accept.isShown() && accept.getWidth() > 0 && accept.getHeight() > 0);
        accept.performClick();
        CannedServer.until(() -> server.asked.toString().contains("/radioRoom/agreeMic"));

        String asked = server.asked.toString();
        // Cutting from the first agreeMic request keeps the goodnum and userId checks off the
        // earlier waitList request.
        String agree = asked.substring(asked.indexOf("/radioRoom/agreeMic"));
        assertTrue(asked, agree.contains("goodnum=48") && agree.contains("userId=5009"));
        // The accept control must not send an invitation anywhere in the recorded requests.
        assertFalse(asked.contains("/radioRoom/inviteMic"));
    }

    /**
     * Depth-first, pre-order search of the descendants of group, not group itself; it returns the
     * first view of the given class, or null if there is none.
     */
    private static View find(ViewGroup group, Class<?> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            View found = type.isInstance(child) ? child : child instanceof ViewGroup ? find((ViewGroup) child, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
