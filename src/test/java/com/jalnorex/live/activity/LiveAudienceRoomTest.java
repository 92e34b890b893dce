package com.jalnorex.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.live.chat.ImMessageHandler;
import com.jalnorex.main.CannedServer;

import com.lzy.okgo.OkGo;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * A viewer in anchor 1009's room 2009: his paid danmu (J11), a poke answered with a gift (J11, J12),
 * a red packet sent in the room that he grabs (J13), and his request to join the mic by video.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveAudienceRoomTest {
    private final OkHttpClient network = OkGo.getInstance().getOkHttpClient();
    private ActivityController<LiveAudienceActivity> opened;
    private LiveAudienceActivity room;

    @After
    public void leave() {
        room.exitLiveRoom();
        opened.pause().stop().destroy();
        OkGo.getInstance().setOkHttpClient(network);
    }

    /** Viewer 5009 enters anchor 1009's room 2009 from the home list; the caller closes it. */
    public static ActivityController<LiveAudienceActivity> openAsViewer() {
        CommonAppConfig.getInstance().saveLogin("5009", "tk", true);
        UserBean viewer = new UserBean();
        viewer.setId("5009");
        CommonAppConfig.getInstance().setUser(viewer);
        LiveBean bean = new LiveBean();
        bean.setUid("1009");
        bean.setRoomid("2009");
        bean.setStream("s2009");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LiveAudienceActivity.start(home, bean, 0, 0, "home", 0, 0);
        return Robolectric.buildActivity(LiveAudienceActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    private ImMessageHandler enterRoom() {
        opened = openAsViewer();
        room = opened.get();
        return new ImMessageHandler(room, null, null);
    }

    private Dialog dialog(String tag) {
        ShadowLooper.idleMainLooper();
        return ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    @Test
    public void paidDanmuIsSentAndTheCoinsFollow() {
        CannedServer server = new CannedServer().answer("Live.sendBarrage", "[{\"coin\":\"90\",\"level\":\"3\"}]");
        enterRoom();
        room.sendDanmuInput("", false); // as the user card's "@" opens it
        Dialog input = dialog("LiveInputDialogFragment");
        input.findViewById(R.id.rb_bullet_chat).performClick();
        ((EditText) input.findViewById(R.id.input)).setText("hello all");
        input.findViewById(R.id.btn_send).performClick();
        CannedServer.until(() -> "90".equals(CommonAppConfig.getInstance().getUser().getCoin()));

        String asked = server.asked.toString();
        assertTrue(asked.contains("service=Live.sendBarrage") && asked.contains("goodnum=2009") && asked.contains("type=1"));
        assertTrue(asked.contains("content=hello"));
        assertEquals("90", CommonAppConfig.getInstance().getUser().getCoin());
    }

    @Test
    public void aPokeIsAnsweredWithAGiftThenAFollow() {
        CannedServer server = new CannedServer()
                .answer("Live.getPokeGifts", "[{\"gift_list\":[{\"id\":9,\"name\":\"Rose\",\"price\":\"10\"}]}]")
                .answer("Live.sendGift", "[{\"coin\":\"90\"}]");
        ImMessageHandler im = enterRoom();
        im.handleMessage(Message.obtain(im, 1, "{\"method\":\"poke\",\"action\":\"vjPoke\",\"data\":{\"msg\":\"hi\","
                + "\"userInfo\":{\"id\":\"5009\"},\"vjInfo\":{\"id\":\"1009\",\"user_nicename\":\"bo\",\"level\":\"1\"}}}"));
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS); // the poke animation runs out
        Dialog sheet = dialog("livePokeGiftDialogFragment");
        RecyclerView list = sheet.findViewById(R.id.poke_recycler);
        CannedServer.until(() -> list.getAdapter() != null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.ll_holder).performClick();
        sheet.findViewById(R.id.tv_gift_confirm).performClick();
        CannedServer.until(() -> server.asked.toString().contains("User.setAttent"));

        String asked = server.asked.toString();
        assertTrue(asked.contains("service=Live.sendGift") && asked.contains("giftid=9") && asked.contains("goodnum=2009"));
        assertTrue(asked.contains("touid=1009"));
    }

    @Test
    public void aRedPacketInTheRoomCanBeGrabbed() {
        CannedServer server = new CannedServer().answer("Red.robRed", "[{\"win\":\"50\",\"coin\":\"150\"}]");
        ImMessageHandler im = enterRoom();
        im.handleMessage(Message.obtain(im, 1, "{\"method\":\"red\",\"action\":\"send\",\"data\":{\"red_info\":"
                + "\"{\\\"id\\\":\\\"31\\\",\\\"coin\\\":\\\"100\\\",\\\"user_nicename\\\":\\\"ann\\\",\\\"red_time\\\":-1}\"}}"));
        Dialog sheet = dialog("LiveRedPackListDialogFragment");
        sheet.findViewById(R.id.red_open).performClick();
        TextView won = sheet.findViewById(R.id.red_open_coin);
        CannedServer.until(() -> "50".contentEquals(won.getText()));

        assertTrue(server.asked.toString().contains("service=Red.robRed") && server.asked.toString().contains("redid=31"));
        assertEquals("50", won.getText().toString());
    }

    @Test
    public void theMicSheetShowsItsTwoChoicesAndVideoIsApplied() {
        CannedServer server = new CannedServer();
        enterRoom();
        room.findViewById(R.id.link_mic_icon).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        View decor = sheet.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
        ViewGroup voice = sheet.findViewById(R.id.rl_apply_voice);
        ViewGroup video = sheet.findViewById(R.id.rl_apply_video);
        assertTrue(voice.getHeight() > 0 && video.getWidth() > 0 && video.getHeight() > 0);
        assertEquals(room.getString(R.string.d_live_apply_video), ((TextView) video.getChildAt(0)).getText().toString());

        video.performClick();
        CannedServer.until(() -> server.asked.toString().contains("service=Linkmic.apply"));
        assertTrue(server.asked.toString().contains("type=1"));
    }
}
