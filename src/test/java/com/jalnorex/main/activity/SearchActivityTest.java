/*
 * Runs the search screen against a CannedServer that answers Home.search with two users. One test
 * types a keyword and sends it with the keyboard's search key, then checks that the request
 * carries the keyword and that both users are listed. The other test seeds a search history and
 * searches a term already in it, checking that the term moves to the front.
 */
package com.jalnorex.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Search (home): the typed keyword is sent on the keyboard's search key and the users found are listed. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SearchActivityTest {

    @Test
    public void searchKeySendsTheKeywordAndListsTheUsersFound() {
        PreferenceUtils.getInstance().putString("uid", "1001");
        PreferenceUtils.getInstance().putString("token", "t0k3n");
        CannedServer server = new CannedServer().answer("Home.search",
                "[{\"id\":\"7\",\"user_nicename\":\"Ann\"},{\"id\":\"8\",\"user_nicename\":\"Anna\"}]");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText edit = activity.findViewById(R.id.edit);
        edit.setText("ann");
        // Calling onEditorAction with IME_ACTION_SEARCH simulates the keyboard's search key, which
        // is what sends the query.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // The result list is looked up inside refreshView, so the search starts from that
        // container.
        RecyclerView results = activity.findViewById(R.id.refreshView).findViewById(R.id.recyclerView);
        CannedServer.until(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 2);
        assertEquals(2, results.getAdapter().getItemCount());
        // The keyword goes out exactly as typed, in lower case.
        assertTrue(server.asked.toString().contains("key=ann"));
    }

    @Test
    public void searchingAnEarlierTermMovesItToTheFrontOfTheHistory() {
        PreferenceUtils.getInstance().putString("uid", "1001");
        PreferenceUtils.getInstance().putString("token", "t0k3n");
        // History is a single string with terms joined by "==", newest first.
        PreferenceUtils.getInstance().putString("searchHistory", "Anna==Ann");
        new CannedServer().answer("Home.search", "[{\"id\":\"7\",\"user_nicename\":\"Ann\"}]");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText edit = activity.findViewById(R.id.edit);
        edit.setText("Ann");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // Asserted right after the key press with no wait, so the history is written
        // synchronously: "Anna==Ann" becomes "Ann==Anna", with Ann moved rather than added a
        // second time.
        assertEquals("Ann==Anna", PreferenceUtils.getInstance().getString("searchHistory"));
    }
}
