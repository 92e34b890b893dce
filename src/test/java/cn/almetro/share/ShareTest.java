/*
 * Robolectric tests that run MobShareUtil.execute with the "copy_link" action inside a minimal
 * AbsActivity and read the result back from the system clipboard. One checks the exact text for a
 * plain share. The other checks that a live share keeps a streamer name containing "$".
 */
package cn.almetro.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import cn.almetro.share.mob.MobShareUtil;
import cn.almetro.share.mob.ShareData;

import com.jalnorex.common.activity.AbsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Share: "copy link" puts the description and the link on the clipboard.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ShareTest {

    /**
     * Just enough to make the abstract activity concrete: layout id 0 and no work after init.
     */
    public static class Host extends AbsActivity {
        @Override
        protected int getLayoutId() {
            return 0;
        }

        @Override
        protected void afterInit() {
        }
    }

    @Test
    public void copyLinkPutsDescriptionAndLinkOnTheClipboard() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ShareData data = new ShareData();
        data.setDes("Watch this");
        data.setWebUrl("http://127.0.0.1/s/42");

        new MobShareUtil().execute(host, "copy_link", data, null);

        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        // The expected clip is the description, a newline, then the link.
        assertEquals("Watch this\nhttp://127.0.0.1/s/42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void liveShareNamesAStreamerWhoseNameHasADollarSign() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ShareData data = new ShareData();
        data.setType(1);
        // '$' has a special meaning in java.util.regex replacement strings, so this checks that
        // the name arrives literally.
        data.setLiveName("Jo$h");
        data.setWebUrl("http://127.0.0.1/s/42");

        new MobShareUtil().execute(host, "copy_link", data, null);

        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("Jo$h"));
    }
}
