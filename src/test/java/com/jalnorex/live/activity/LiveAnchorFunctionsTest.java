package com.jalnorex.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.faceunity.nama.ui.FaceUnityView;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.live.R;
import com.jalnorex.live.chat.ImMessageHandler;
import com.jalnorex.main.CannedServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The live anchor's more button opens his function sheet (J14), in a party room the bar's share button
 * does (without PK); its function 2005 opens the red-packet sheet (J13), and 2001 the beauty panel once
 * the beauty engine is prepared (J15), 2021 the gift wall whose cards open their details. A viewer's seat
 * request reaches the radio anchor's room, whose add and mic controls work.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveAnchorFunctionsTest {

    private LiveAnchorActivity openRoom() {
        return openRoom(0);
    }

    private LiveAnchorActivity openRoom(int type) {
        CommonAppConfig.getInstance().saveLogin("3008", "tk", true);
        UserBean user = new UserBean();
        user.setId("3008");
        CommonAppConfig.getInstance().setUser(user);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LiveAnchorActivity.forward(home, 2, 0);
        LiveAnchorActivity room = Robolectric.buildActivity(LiveAnchorActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        room.createRoom("{\"stream\":\"s8\",\"roomid\":\"48\",\"type\":\"" + type + "\"}", type, 4, "t");
        return room;
    }

    @Test
    public void moreOpensTheFunctionsAndARedPacketCanBeSent() {
        LiveAnchorActivity room = openRoom();

        room.findViewById(R.id.btn_more).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment functions = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("LiveFunctionDialogFragment");
        RecyclerView grid = functions.getDialog().findViewById(R.id.recyclerView);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, 1920);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (Integer.valueOf(2005).equals(grid.getChildAt(i).getTag())) {
                grid.getChildAt(i).performClick();
            }
        }
        ShadowLooper.idleMainLooper();
        assertNotNull(room.getSupportFragmentManager().findFragmentByTag("LiveRedPackSendDialogFragment"));
    }

    @Test
    public void partyRoomsBarButtonOpensTheFunctionsWithoutPk() {
        LiveAnchorActivity room = openRoom(1);
        room.findViewById(R.id.btn_share).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment functions = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("LiveFunctionDialogFragment");
        RecyclerView tools = functions.getDialog().findViewById(R.id.tool_recycler);
        assertEquals(3, tools.getAdapter().getItemCount()); // red packet, wish, draw
    }

    @Test
    public void aViewersSeatRequestReachesTheRadioAnchor() {
        LiveAnchorActivity room = openRoom(2);
        new ImMessageHandler(room, null, null).handleMessage(Message.obtain(null, 1,
                "{\"method\":\"radio\",\"action\":\"applyMic\",\"data\":{\"uid\":\"5009\"}}"));
        assertEquals(StringResources.getString(R.string.apply_mic_title), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGiftWallCardOpensItsDetails() {
        new CannedServer().answer("Live.GetGiftWall", "[{\"h5ExplainUrl\":\"\",\"username\":\"bo\",\"ratio\":\"1/2\","
                + "\"completed\":{\"completedNum\":1,\"list\":[{\"gifticon\":\"\",\"price\":10,\"ratioUp\":\"1\",\"ratioDown\":\"1\"}]},"
                + "\"uncompleted\":{\"uncompletedNum\":0,\"list\":[]}}]");
        LiveAnchorActivity room = openRoom();
        room.onClick(2021);
        ShadowLooper.idleMainLooper();
        RecyclerView wall = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("LiveGiftWallDialogFragment")).getDialog().findViewById(R.id.recyclerView);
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
        assertEquals(1, room.getSupportFragmentManager().findFragmentByTag("liveRadioStationUMDialogFragment").getArguments().getInt("showType"));

        ImageView mic = room.findViewById(R.id.live_room_mic_switch);
        mic.performClick();
        int volume = shadowOf(mic.getDrawable()).getCreatedFromResId();
        mic.performClick();
        assertEquals(R.mipmap.icon_voice_volume_1, volume);
        assertEquals(R.mipmap.icon_voice_off, shadowOf(mic.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void firstBeautyTapPreparesTheEngineAndTheNextOpensThePanel() {
        LiveAnchorActivity room = openRoom();
        room.onClick(2001);
        assertEquals(StringResources.getString(R.string.resource_is_loading), ShadowToast.getTextOfLatestToast());
        assertEquals(null, find((ViewGroup) room.getWindow().getDecorView(), FaceUnityView.class));

        room.onClick(2001);
        assertEquals(View.VISIBLE, find((ViewGroup) room.getWindow().getDecorView(), FaceUnityView.class).getVisibility());
    }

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
