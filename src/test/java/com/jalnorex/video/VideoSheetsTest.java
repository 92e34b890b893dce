/*
 * Exercises the short-video player's bottom sheets against a CannedServer. Its answers are keyed
 * by service name, and its asked log is read back as request text. play() starts VideoPlayActivity
 * through its own start method and lays out the pager so the first item's counters exist.
 * dialogView() idles the looper and fetches a shown DialogFragment's window by tag. Tests tap
 * counters found by text ("1" for comments, "5" for shares), drive the sheets, wait with
 * CannedServer.until, then assert on requests or on fragments left. Each test logs in as user
 * 1001, which decides ownership in the delete test.
 */
package com.jalnorex.video;

import static com.jalnorex.main.ScreenTexts.withText;
import static com.jalnorex.main.Taps.tapShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.Finger;
import com.jalnorex.video.activity.VideoPlayActivity;
import com.jalnorex.video.bean.VideoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Short video: the comment sheet sends a comment and the counter follows; the share sheet lets only the owner delete, and reports with a reason. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class VideoSheetsTest {

    /**
     * Idling first lets the pending show transaction commit; before that, findFragmentByTag can
     * return null and the cast would fail.
     */
    private static View dialogView(VideoPlayActivity player, String tag) {
        ShadowLooper.idleMainLooper();
        return ((DialogFragment) player.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    /**
     * Counts start at one comment and five shares so the counters can be found by text. Id "7"
     * reappears as videoid=7 in requests.
     */
    private static VideoBean video(String owner) {
        VideoBean video = new VideoBean();
        video.setId("7");
        video.setUid(owner);
        video.setCommentNum("1");
        video.setShareNum("5");
        return video;
    }

    /**
     * A bare Activity launches the player, so the intent built by VideoPlayActivity.start is
     * captured and replayed unchanged.
     */
    private static VideoPlayActivity play(VideoBean video) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPlayActivity.start(host, video);
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView pager = player.findViewById(R.id.recyclerView);
        // measure(0, 0) passes UNSPECIFIED specs. The fixed layout then gives the pager a
        // 1080x1920 frame, so it binds its first item and that item's counters.
        pager.measure(0, 0);
        pager.layout(0, 0, 1080, 1920);
        return player;
    }

    /** Taps are throttled through one static time; an earlier test's last tap must not swallow this one. */
    @Before
    public void forgetEarlierTaps() {
        CannedServer.forgetEarlierTaps();
    }

    @Test
    public void commentIsSentAndTheCounterShowsTheNewCount() {
        // The logged-in user 1001 is not the owner "3" of this video.
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        // getComments returns one comment, and setComment returns the new count "2" that the pager
        // should then show.
        CannedServer server = new CannedServer()
                .answer("Video.getComments", "[{\"id\":\"c1\",\"uid\":\"4\",\"content\":\"first!\"}]")
                .answer("Video.setComment", "[{\"comments\":\"2\"}]");
        VideoBean video = video("3");
        VideoPlayActivity player = play(video);
        RecyclerView pager = player.findViewById(R.id.recyclerView);

        // With a single video, the view reading "1" is its comment counter.
        withText(pager, "1").performClick();
        View sheet = dialogView(player, "VideoCommentFragment");
        // The sheet must show the canned comment before its reply entry is used.
        CannedServer.until(() -> withText(sheet, "first!") != null);
        withText(sheet, player.getString(R.string.video_comment_reply_2)).performClick();
        View input = Finger.layOut(dialogView(player, "VideoInputDialogFragment"));
        ((EditText) input.findViewById(R.id.input)).setText("nice");
        Finger.tap(input.findViewById(R.id.btn_send));

        // Waiting for "2" on the pager checks that the count from the setComment reply reaches the
        // item.
        CannedServer.until(() -> withText(pager, "2") != null);
        // touid=3 is the owner passed to video("3"), and the typed text goes up as content.
        assertTrue(server.asked.toString(), server.asked.toString().contains("touid=3") && server.asked.toString().contains("content=nice"));
        // The bean itself is updated, not only the view.
        assertEquals("2", video.getCommentNum());
    }

    @Test
    public void onlyTheOwnerMayDeleteFromTheShareSheet() {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        CannedServer server = new CannedServer();
        // Owner 3 differs from the logged-in 1001, so Report must appear and Delete must not.
        VideoPlayActivity other = play(video("3"));
        withText(other.findViewById(R.id.recyclerView), "5").performClick();
        View sheet = dialogView(other, "VideoShareDialogFragment");
        assertTrue(withText(sheet, other.getString(R.string.report)) != null && withText(sheet, other.getString(R.string.delete)) == null);

        // Owner 1001 matches the login, so Delete is offered.
        VideoPlayActivity mine = play(video("1001"));
        withText(mine.findViewById(R.id.recyclerView), "5").performClick();
        ((View) withText(dialogView(mine, "VideoShareDialogFragment"), mine.getString(R.string.delete)).getParent()).performClick();
        // Confirming the dialog is what sends the delete request.
        ShadowDialog.getLatestDialog().findViewById(com.jalnorex.common.R.id.btn_confirm).performClick();
        String delete = "service=Video.deleteVideo";
        // Both strings are required before the checks below read the log.
        CannedServer.until(() -> server.asked.toString().contains(delete) && server.asked.toString().contains("videoid=7"));
        String asked = server.asked.toString();
        // videoid=7 is looked for only after the delete service name, so an earlier request
        // carrying videoid=7 cannot satisfy the check.
        assertTrue(asked, asked.contains(delete) && asked.substring(asked.indexOf(delete)).contains("videoid=7"));
    }

    @Test
    public void reportFromTheShareSheetSendsTheChosenReasonWithTheNote() {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        // Two reasons, with ids 4 and 5.
        CannedServer server = new CannedServer().answer("Video.getReportList",
                "[{\"id\":\"4\",\"name\":\"Spam\"},{\"id\":\"5\",\"name\":\"Violence\"}]");
        VideoPlayActivity player = play(video("3"));
        withText(player.findViewById(R.id.recyclerView), "5").performClick();
        ((View) withText(dialogView(player, "VideoShareDialogFragment"), player.getString(R.string.report)).getParent()).performClick();
        RecyclerView reasons = dialogView(player, "VideoReportFragment").findViewById(R.id.recyclerView);
        CannedServer.until(() -> reasons.getAdapter() != null);
        // Exact measure and layout make the list create view holders for the position lookups
        // below.
        reasons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        reasons.layout(0, 0, 1080, 1920);
        // The items run: position 0 before the reasons, 1 Spam, 2 Violence, and 3 the footer with
        // the note field and the report button.
        View spam = reasons.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(withText(spam, "Spam") != null);
        spam.performClick();
        View foot = reasons.findViewHolderForAdapterPosition(3).itemView;
        ((EditText) foot.findViewById(R.id.edit)).setText("ads");
        foot.findViewById(R.id.btn_report).performClick();

        CannedServer.until(() -> server.asked.toString().contains("service=Video.videoReport")
                && player.getSupportFragmentManager().findFragmentByTag("VideoReportFragment") == null);
        String asked = server.asked.toString();
        String report = asked.substring(asked.indexOf("service=Video.videoReport"));
        // type=4 is Spam's id. content=Spam%20ads joins the chosen reason and the note with an
        // encoded space.
        assertTrue(asked, report.contains("videoid=7") && report.contains("type=4") && report.contains("content=Spam%20ads"));
        // The report sheet closes once the report is sent.
        assertTrue(player.getSupportFragmentManager().findFragmentByTag("VideoReportFragment") == null);
    }

    /** The face panel under the comment input sends what was typed. */
    @Test
    public void theFacePanelsSendPostsTheTypedComment() {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        // Only setComment is answered; the comment list is not needed here.
        CannedServer server = new CannedServer().answer("Video.setComment", "[{\"comments\":\"2\"}]");
        VideoPlayActivity player = play(video("3"));
        withText(player.findViewById(R.id.recyclerView), "1").performClick();
        withText(dialogView(player, "VideoCommentFragment"), player.getString(R.string.video_comment_reply_2)).performClick();
        View input = dialogView(player, "VideoInputDialogFragment");
        ((EditText) input.findViewById(R.id.input)).setText("nice");
        tapShown(input, R.id.btn_face);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // the face panel opens 200 ms later
        // The send button tapped here belongs to the player's face view, not to the input dialog.
        tapShown(player.getFaceView(), R.id.btn_send);

        // The text typed before opening the face panel is the content that is sent.
        CannedServer.until(() -> server.asked.toString().contains("content=nice"));
        assertTrue(server.asked.toString(), server.asked.toString().contains("service=Video.setComment"));
    }

    @Test
    public void theShareSheetsCancelClosesIt() {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        new CannedServer();
        VideoPlayActivity player = play(video("3"));
        withText(player.findViewById(R.id.recyclerView), "5").performClick();
        tapShown(dialogView(player, "VideoShareDialogFragment"), R.id.tv_cancel);
        // Idling lets the dismissal commit before the fragment is looked up.
        ShadowLooper.idleMainLooper();
        assertTrue(player.getSupportFragmentManager().findFragmentByTag("VideoShareDialogFragment") == null);
    }

    /** The report sheet's reasons are as wide as the sheet, and its Back closes it. */
    @Test
    public void reportReasonsSpanTheSheetAndBackClosesIt() {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        new CannedServer().answer("Video.getReportList", "[{\"id\":\"4\",\"name\":\"Spam\"}]");
        VideoPlayActivity player = play(video("3"));
        withText(player.findViewById(R.id.recyclerView), "5").performClick();
        ((View) withText(dialogView(player, "VideoShareDialogFragment"), player.getString(R.string.report)).getParent()).performClick();
        View report = dialogView(player, "VideoReportFragment");
        RecyclerView reasons = report.findViewById(R.id.recyclerView);
        CannedServer.until(() -> reasons.getAdapter() != null);
        // The width is read after Back is tapped, but before the looper runs the close.
        tapShown(report, R.id.btn_back);

        // The row holding Spam must be 1080 px wide, the full frame width used throughout these
        // tests.
        assertEquals(1080, ((View) withText(reasons, "Spam").getParent()).getWidth());
        // Idling lets the close commit, so the fragment is gone by tag.
        ShadowLooper.idleMainLooper();
        assertTrue(player.getSupportFragmentManager().findFragmentByTag("VideoReportFragment") == null);
    }
}
