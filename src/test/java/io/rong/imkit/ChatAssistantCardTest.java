/*
 * Robolectric tests that build a chat-assistant card by hand and draw into it with
 * CustomUIController.onDrawChatAssistant. The card is a LinearLayout holding a TextView with id
 * item_chat_assistant_content and a RecyclerView with id item_chat_assistant_rv. Each test passes
 * a JSON payload with a content string and a comma-separated imageUrl list, then checks the views
 * it made. One test checks the text, the list's visibility and its item count. The other draws
 * twice on the same card and counts the list's item decorations.
 */
package io.rong.imkit;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Private-chat assistant: the greeting card drawn in a chat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ChatAssistantCardTest {

    @Test
    public void chatAssistantCardShowsTextAndEachImage() {
        LinearLayout card = new LinearLayout(RuntimeEnvironment.getApplication());
        TextView text = new TextView(card.getContext());
        text.setId(R.id.item_chat_assistant_content);
        RecyclerView images = new RecyclerView(card.getContext());
        images.setId(R.id.item_chat_assistant_rv);
        // The list starts hidden, so the VISIBLE assertion below can only pass if the draw call
        // itself showed it.
        images.setVisibility(View.GONE);
        card.addView(text);
        card.addView(images);

        CustomUIController.onDrawChatAssistant(card.getContext(), card, "{\"content\":\"hello\",\"imageUrl\":\"a.jpg,b.jpg\"}");

        assertEquals("hello", text.getText().toString());
        assertEquals(View.VISIBLE, images.getVisibility());
        // The two comma-separated names in imageUrl, a.jpg and b.jpg, are expected to become two
        // adapter items.
        assertEquals(2, images.getAdapter().getItemCount());
    }

    @Test
    public void redrawnCardKeepsOneImageSpacing() {
        LinearLayout card = new LinearLayout(RuntimeEnvironment.getApplication());
        card.addView(new TextView(card.getContext()));
        card.getChildAt(0).setId(R.id.item_chat_assistant_content);
        RecyclerView images = new RecyclerView(card.getContext());
        images.setId(R.id.item_chat_assistant_rv);
        card.addView(images);

        CustomUIController.onDrawChatAssistant(card.getContext(), card, "{\"content\":\"hello\",\"imageUrl\":\"a.jpg,b.jpg\"}");
        // This draws a second time on the same RecyclerView, with one image. The assertion expects
        // one item decoration after both draws, so a redraw must not stack another decoration on
        // the list.
        CustomUIController.onDrawChatAssistant(card.getContext(), card, "{\"content\":\"again\",\"imageUrl\":\"c.jpg\"}");

        assertEquals(1, images.getItemDecorationCount());
    }
}
