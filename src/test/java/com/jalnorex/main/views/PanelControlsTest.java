/*
 * Tests for the voice recorder panel of ActivePubActivity and the back button of the gifts page.
 * tapShown taps a shown view by id inside a root, and ShadowLooper.idleMainLooper moves the main
 * looper's clock forward to stand for recording time. The recorder tests open the panel, record
 * for some time and either confirm, which attaches a voice with its length, or cancel, which
 * removes the panel. The last test opens GiftReceiverActivity through its launch method and
 * presses back.
 */
package com.jalnorex.main.views;

import static com.jalnorex.main.Taps.tapShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.R;
import com.jalnorex.main.activity.ActivePubActivity;
import com.jalnorex.main.activity.GiftReceiverActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The voice recorder under a new post and the back of a chat partner's gifts page. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PanelControlsTest {

    @Test
    public void aVoiceRecordedInThePanelIsAttachedToThePost() {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        ActivePubActivity pub = Robolectric.buildActivity(ActivePubActivity.class).setup().get();
        View screen = pub.getWindow().getDecorView();
        // Opens the voice panel; its record button can only be tapped after this.
        tapShown(screen, R.id.btn_voice);
        tapShown(screen, R.id.btn_record);
        // Five seconds pass between starting and stopping the recording.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        tapShown(screen, R.id.btn_record);
        tapShown(screen, R.id.btn_confirm);

        assertTrue(pub.findViewById(R.id.voice_group).isShown());
        // The length label shows the whole seconds recorded, followed by a double quote: 5 seconds
        // gives 5".
        assertEquals("5\"", ((TextView) pub.findViewById(R.id.voice_length)).getText().toString());
    }

    @Test
    public void aVoiceRecordedToTheOneMinuteLimitCanBeAttached() {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        ActivePubActivity pub = Robolectric.buildActivity(ActivePubActivity.class).setup().get();
        View screen = pub.getWindow().getDecorView();
        tapShown(screen, R.id.btn_voice);
        tapShown(screen, R.id.btn_record);
        // 65 seconds pass with no second tap on record, more than the one-minute limit.
        ShadowLooper.idleMainLooper(65, TimeUnit.SECONDS);
        tapShown(screen, R.id.btn_confirm);

        assertTrue(pub.findViewById(R.id.voice_group).isShown());
        // The recording is attached as 60", the limit, not the 65 seconds that passed.
        assertEquals("60\"", ((TextView) pub.findViewById(R.id.voice_length)).getText().toString());
    }

    @Test
    public void cancelDropsTheRecordingAndClosesThePanel() {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        ActivePubActivity pub = Robolectric.buildActivity(ActivePubActivity.class).setup().get();
        View screen = pub.getWindow().getDecorView();
        tapShown(screen, R.id.btn_voice);
        tapShown(screen, R.id.btn_record);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Cancel is tapped two seconds into recording.
        tapShown(screen, R.id.btn_cancel);

        // The record button is gone from the view tree, so the panel was removed, not just hidden.
        assertNull(pub.findViewById(R.id.btn_record));
        assertFalse(pub.findViewById(R.id.voice_group).isShown());
    }

    @Test
    public void theGiftsPagesBackLeavesIt() {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        new CannedServer();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The launch method is given a name and a uid, and the intent it starts is used to build
        // the gifts page.
        GiftReceiverActivity.launch(host, "Eve", "3003");
        Activity gifts = Robolectric.buildActivity(GiftReceiverActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        tapShown(gifts.findViewById(R.id.root_view), R.id.btn_back);
        // isFinishing is true once back has called finish.
        assertTrue(gifts.isFinishing());
    }
}
