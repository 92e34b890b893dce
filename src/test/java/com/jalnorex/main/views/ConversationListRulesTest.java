/*
 * Stores three received conversations: a system one from the official account, a text chat with
 * 3003 and a chat with 3004 holding only a profile card. It then shows ConversationListFragment
 * inside a bare host activity and checks the rows laid out. The IM store is static state, so
 * startEmpty clears whatever an earlier test left, and forget removes what this test added.
 */
package com.jalnorex.main.views;

import static com.jalnorex.main.ScreenTexts.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.AppConstants;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.main.R;

import io.rong.imkit.message.ProfileCardMessage;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Private chat list: the official chat is pinned above the list, and a chat holding only a profile card is hidden. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ConversationListRulesTest {

    /**
     * A bare AbsActivity with no layout and nothing after init, used only to host the fragment.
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

    /**
     * Each message is stored as received from its sender, so the sender becomes the conversation's
     * target.
     */
    private static void receive(Conversation.ConversationType type, String from, MessageContent content) {
        Message message = Message.obtain(from, type, content);
        message.setSenderUserId(from);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        RongCoreClient.getInstance().store(message);
    }

    /** A main screen started by an earlier test leaves the system conversations it pins: the list starts empty. */
    @Before
    public void startEmpty() {
        for (Conversation left : RongCoreClient.getInstance().getConversations()) {
            RongCoreClient.getInstance().removeConversation(left.getConversationType(), left.getTargetId());
        }
    }

    @After
    public void forget() {
        // Removes exactly the three conversations this test stored.
        RongCoreClient.getInstance().removeConversation(Conversation.ConversationType.SYSTEM, AppConstants.officialMsgKey);
        RongCoreClient.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, "3003");
        RongCoreClient.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, "3004");
    }

    @Test
    public void officialChatIsPinnedAndProfileCardChatsAreHidden() {
        receive(Conversation.ConversationType.SYSTEM, AppConstants.officialMsgKey, TextMessage.obtain("notice"));
        receive(Conversation.ConversationType.PRIVATE, "3003", TextMessage.obtain("hello there"));
        // 3004's only message is a profile card, which is what makes its chat hidden.
        receive(Conversation.ConversationType.PRIVATE, "3004", new ProfileCardMessage("{}"));
        ActivityController<Host> screen = Robolectric.buildActivity(Host.class).setup();
        Host host = screen.get();
        FrameLayout container = new FrameLayout(host);
        host.setContentView(container);

        ConversationListFragment list = new ConversationListFragment(host, container, Boolean.FALSE);
        list.show();
        // loadData fills the rows from the stored conversations.
        list.loadData();

        RecyclerView rows = container.findViewById(R.id.rc_conversation_list);
        // measure(0, 0) uses unspecified sizes; the layout then gives the list a real area, so its
        // rows are bound and their texts can be read.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // Two rows: the official chat and 3003; 3004 is left out.
        assertEquals(2, rows.getAdapter().getItemCount());
        String shown = texts(rows);
        // texts joins the shown strings with "|"; starting with the official name and its "notice"
        // proves the official chat is the first row.
        assertTrue(shown, shown.startsWith(AppConstants.officialName + "|notice|"));
        assertTrue(shown, shown.contains("hello there|"));
        screen.pause().stop().destroy();
    }
}
