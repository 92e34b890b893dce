/*
 * Tests the dynamics side screens against a canned server. Each test logs in as 1001 and opens a
 * screen from the intent or route the app itself fires. It then idles the main looper until the
 * list fills and lays the list out so its rows exist. Finally it taps rows or dialog buttons and
 * reads the requests the server logged. The helpers share post 55, owned by 2002, and a comment
 * page that holds one comment and one reply.
 */
package com.jalnorex.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.ActiveBean;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.R;
import com.jalnorex.main.adapter.DynamicListAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Dynamics side screens: interaction messages, a post's comment page (list, send, reply, report, replies), my posts. */
@RunWith(RobolectricTestRunner.class)
public class ActiveCommentsTest {

    /**
     * One page of comments with a count of "2": comment c1 by 2002, with 3 replies in all, and one
     * reply r1 shown inline. The list therefore starts with two rows, the comment and then its
     * reply.
     */
    private static final String COMMENTS = "[{\"comments\":\"2\",\"commentlist\":[{\"id\":\"c1\",\"uid\":\"2002\",\"commentid\":\"c1\","
            + "\"content\":\"Nice shot\",\"replys\":3,\"userinfo\":{\"id\":\"2002\",\"user_nicename\":\"Bob\"},"
            + "\"list\":[{\"id\":\"r1\",\"uid\":\"2003\",\"commentid\":\"c1\",\"content\":\"Agreed\",\"userinfo\":{\"id\":\"2003\",\"user_nicename\":\"Ann\"},"
            + "\"touserinfo\":{\"id\":\"2002\",\"user_nicename\":\"Bob\"}}]}]}]";

    private ActivityController<ActiveDetailActivity> page;
    private ActivityController<MyActiveActivity> mine;

    /** The comment page and my posts listen to EventBus: each test closes its own. */
    @After
    public void closePage() {
        // Nulling each field after teardown keeps a later test from destroying the same screen
        // twice.
        if (page != null) {
            page.pause().stop().destroy();
            page = null;
        }
        if (mine != null) {
            mine.pause().stop().destroy();
            mine = null;
        }
    }

    /**
     * The page is started through ActiveDetailActivity.start, and the intent it fired is reused,
     * so the page reads the post from the extras the app sets. The wait ends once the comment and
     * its reply are both rows. measure(0, 0) passes unspecified specs, and the layout that follows
     * creates the row views that row() reads.
     */
    private ActiveDetailActivity openComments() {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        ActiveBean post = new ActiveBean();
        post.setId("55");
        post.setUid("2002");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActiveDetailActivity.start(host, post);
        Intent open = shadowOf(host).getNextStartedActivity();
        page = Robolectric.buildActivity(ActiveDetailActivity.class, open).setup();
        RecyclerView list = page.get().findViewById(R.id.refreshView).findViewById(R.id.recyclerView);
        CannedServer.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return page.get();
    }

    /**
     * getChildAt returns laid-out rows, so this works only after openComments has laid the list
     * out; index 0 is the comment and 1 its reply.
     */
    private static View row(ActiveDetailActivity detail, int index) {
        return ((ViewGroup) detail.findViewById(R.id.refreshView).findViewById(R.id.recyclerView)).getChildAt(index);
    }

    /**
     * Idling first lets the dialog fragment's pending show run; before that, the lookup by tag can
     * come back null.
     */
    private static EditText input(ActiveDetailActivity detail) {
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("ActiveInputDialogFragment");
        return dialog.requireDialog().findViewById(R.id.input);
    }

    /** The form of the first request to this service, or "". */
    private static String line(CannedServer server, String service) {
        // asked holds one request per line in the form "url form", so each piece is one request.
        // Requiring "&" after the name stops a longer service name from matching. The piece from
        // the first space on is the form, leading space included.
        for (String request : server.asked.toString().split("\n")) {
            if (request.contains("?service=" + service + "&")) {
                return request.substring(request.indexOf(' '));
            }
        }
        return "";
    }

    @Test
    public void interactionMessagesOpenTheCommentedPost() {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        CannedServer server = new CannedServer()
                .answer("Message.GetNewComments", "[{\"dynamicid\":\"55\",\"user_nicename\":\"Bob\",\"content\":\"Nice shot\",\"dynamic\":\"Sunny day\"}]")
                .answer("Dynamic.GetDynamic", "[{\"id\":\"55\",\"uid\":\"2002\",\"title\":\"Sunny day\"}]");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The messages screen is opened by navigating the route from a host and rebuilding the
        // activity from the intent that was started.
        ARouter.getInstance().build("/main/MainMsgDynamicActivity").navigation(host);
        Intent open = shadowOf(host).getNextStartedActivity();
        MainMsgDynamicActivity messages = Robolectric.buildActivity(MainMsgDynamicActivity.class, open).setup().get();
        RecyclerView list = messages.findViewById(R.id.refreshView).findViewById(R.id.recyclerView);
        CannedServer.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Nice shot", ((TextView) list.getChildAt(0).findViewById(R.id.tv_comment)).getText().toString());

        list.getChildAt(0).findViewById(R.id.ll_contain).performClick();
        // Opening the post can wait on a request, so the test idles until an activity start is
        // recorded.
        CannedServer.until(() -> shadowOf(messages).peekNextStartedActivity() != null);
        Intent detail = shadowOf(messages).getNextStartedActivity();
        assertEquals(ActiveDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The started page must carry post 55 in its activeBean extra, and a request must have
        // sent dynamicid=55.
        assertEquals("55", detail.<ActiveBean>getParcelableExtra("activeBean").getId());
        assertTrue(server.asked.toString().contains("dynamicid=55"));
    }

    @Test
    public void commentPageListsCommentsAndSendsANewOne() {
        CannedServer server = new CannedServer().answer("Dynamic.getCommentsV2", COMMENTS)
                .answer("Dynamic.setComment", "[{\"comments\":3}]");
        ActiveDetailActivity detail = openComments();
        // The count shown comes from the "2" in the canned comments.
        assertTrue(((TextView) detail.findViewById(R.id.tv_comment_num)).getText().toString().contains("2"));
        assertEquals("Nice shot", ((TextView) row(detail, 0).findViewById(R.id.content)).getText().toString());

        // The text box lives in a dialog fragment, but its send button sits in the face anchor
        // view.
        detail.findViewById(R.id.btn_input).performClick();
        input(detail).setText("Lovely");
        detail.getFaceAnchorView().findViewById(R.id.btn_send).performClick();
        // (?s) lets .* cross lines, so this needs a setComment request followed later by a fresh
        // getCommentsV2 request; the load made on opening came earlier and does not count.
        String reload = "(?s).*service=Dynamic\\.setComment.*service=Dynamic\\.getCommentsV2.*";
        CannedServer.until(() -> server.asked.toString().matches(reload));
        assertTrue(server.asked.toString(), server.asked.toString().matches(reload));
        String sent = line(server, "Dynamic.setComment");
        // A new top-level comment goes out with commentid 0 and is addressed to the post owner,
        // 2002.
        assertTrue(sent, sent.contains("&commentid=0&content=Lovely&") && sent.contains("&dynamicid=55&") && sent.contains("&touid=2002&"));
    }

    @Test
    public void tappingACommentRepliesToItsAuthor() {
        CannedServer server = new CannedServer().answer("Dynamic.getCommentsV2", COMMENTS);
        ActiveDetailActivity detail = openComments();

        // Tapping the comment row itself, rather than a button, opens the text box as a reply.
        row(detail, 0).performClick();
        EditText input = input(detail);
        assertTrue(input.getHint().toString().endsWith("Bob"));
        input.setText("Thanks");
        // This send goes through the keyboard's send action instead of the button.
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        CannedServer.until(() -> !line(server, "Dynamic.setComment").isEmpty());
        String reply = line(server, "Dynamic.setComment");
        // The reply names c1 as both commentid and parentid. touid 2002 is the comment's author,
        // who in this data also owns the post, so touid alone cannot tell the two apart.
        assertTrue(reply, reply.contains("&commentid=c1&content=Thanks&") && reply.contains("&parentid=c1&") && reply.contains("&touid=2002&"));
    }

    @Test
    public void reportingACommentSendsTheReport() {
        CannedServer server = new CannedServer().answer("Dynamic.getCommentsV2", COMMENTS);
        ActiveDetailActivity detail = openComments();

        row(detail, 0).findViewById(R.id.tv_report).performClick();
        // The report is sent only after the confirm button of the newest dialog is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // [^\n]* keeps touid=2002 on the same request line as Report.SetReport.
        String report = "(?s).*service=Report\\.SetReport[^\\n]*touid=2002.*";
        CannedServer.until(() -> server.asked.toString().matches(report));
        assertTrue(server.asked.toString(), server.asked.toString().matches(report));
    }

    @Test
    public void expandingRepliesLoadsTheNextPageUnderTheComment() {
        CannedServer server = new CannedServer().answer("Dynamic.getCommentsV2", COMMENTS)
                .answer("Dynamic.getReplys", "[{\"id\":\"r2\",\"uid\":\"2004\",\"commentid\":\"c1\",\"content\":\"Me too\","
                        + "\"userinfo\":{\"id\":\"2004\",\"user_nicename\":\"Cy\"},\"touserinfo\":{\"id\":\"2002\",\"user_nicename\":\"Bob\"}},"
                        + "{\"id\":\"r3\",\"uid\":\"2005\",\"commentid\":\"c1\",\"content\":\"Wow\","
                        + "\"userinfo\":{\"id\":\"2005\",\"user_nicename\":\"Di\"},\"touserinfo\":{\"id\":\"2002\",\"user_nicename\":\"Bob\"}}]");
        ActiveDetailActivity detail = openComments();
        RecyclerView list = detail.findViewById(R.id.refreshView).findViewById(R.id.recyclerView);

        // Row 1, the inline reply, holds the expand button for c1's other replies.
        row(detail, 1).findViewById(R.id.btn_expand).performClick();
        // The two canned replies join the two rows already shown: 2 + 2 = 4.
        CannedServer.until(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(server.asked.toString().matches("(?s).*service=Dynamic\\.getReplys[^\\n]*commentid=c1.*"));
    }

    @Test
    public void myPostsListOwnPostsAndDeleteOne() {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        CannedServer server = new CannedServer().answer("Dynamic.del", "[]").answer("Dynamic.getHomeDynamic",
                "[{\"id\":\"55\",\"uid\":\"1001\",\"title\":\"First\"},{\"id\":\"56\",\"uid\":\"1001\",\"title\":\"Second\"}]");
        // Kept in a field so the teardown closes it.
        mine = Robolectric.buildActivity(MyActiveActivity.class).setup();
        RecyclerView list = mine.get().findViewById(R.id.recyclerView);
        CannedServer.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Loading my posts must send the logged-in uid, 1001, as touid.
        assertTrue(server.asked.toString().matches("(?s).*service=Dynamic\\.getHomeDynamic[^\\n]*&touid=1001&.*"));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        View delete = list.getChildAt(0).findViewById(R.id.iv_delete);
        // Each row here is the user's own post, so its delete icon shows.
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.container)).getChildAt(0).performClick();
        DynamicListAdapter rows = (DynamicListAdapter) list.getAdapter();
        // Once post 55 is removed, post 56 moves to the front of the adapter's data.
        CannedServer.until(() -> "56".equals(rows.getData().get(0).getId()));
        assertTrue(line(server, "Dynamic.del").contains("&dynamicid=55&"));
        assertEquals("56", rows.getData().get(0).getId());
    }
}
