/*
 * Robolectric tests rendered with native graphics on a 360x640dp xxhdpi screen, so text layouts
 * carry real line breaks. meTab opens the Me page and lays the whole window out at 1080x1920
 * pixels until the canned name shows. brokenWords walks the view tree for texts that a line break
 * splits inside a word, and shown collects visible views with a given id. The follows test opens
 * ContactsActivity from the started intent, opens its search box, searches, and closes the box
 * with its back button. Every controller built is added to opened, and close destroys them all
 * after the test.
 */
package com.jalnorex.main.activity;

import static com.jalnorex.main.ScreenTexts.texts;
import static com.jalnorex.main.ScreenTexts.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The Me tab on a phone's screen, its words measured as drawn: on whole lines and the user's ID labelled as such; its follows list's search. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MeTabScreensTest {

    /**
     * Each test adds the controllers it builds here; close destroys them in the order they were
     * added.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
    }

    private static void layout(View root) {
        // 1080x1920 pixels is the 360x640dp screen at xxhdpi, where 1dp is 3 pixels, so 360 x 3 =
        // 1080 and 640 x 3 = 1920.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static void tap(View view) {
        // A tap is made only on a view that is visible through all its ancestors and has a
        // non-zero size, as a user would need.
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        // Earlier taps are forgotten first, so this click is not dropped for following another one
        // closely.
        CannedServer.forgetEarlierTaps();
        view.performClick();
    }

    private View meTab() {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(main);
        View root = main.get().getWindow().getDecorView();
        ((ViewPager) main.get().findViewById(R.id.viewPager)).setCurrentItem(4);
        // The wait lays the window out again on each check, so views bound after the answer have a
        // size and text layouts.
        CannedServer.until(() -> { layout(root); return texts(root).contains("Carol|"); });
        return root;
    }

    /** The shown views with this id below view. */
    private static List<View> shown(View view, int id, List<View> found) {
        // The search includes view itself. isShown is false if the view or any ancestor is not
        // visible, so hidden copies of an id are skipped.
        if (view.getId() == id && view.isShown()) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown(((ViewGroup) view).getChildAt(i), id, found);
        }
        return found;
    }

    /** Each shown text below view that a line break cuts inside a word, followed by "|". */
    private static String brokenWords(View view) {
        StringBuilder out = new StringBuilder();
        // The layout is null for a view that is not a TextView, is hidden, or has not yet been
        // laid out; the loop is then skipped.
        Layout lines = view instanceof TextView && view.isShown() ? ((TextView) view).getLayout() : null;
        // Every line but the last is checked. If the character just before a line's end is not
        // whitespace, the break fell inside a word. For example, "Mission centre" wrapped as
        // "Missi" / "on centre" is reported. The text is appended once per such line.
        for (int line = 0; lines != null && line < lines.getLineCount() - 1; line++) {
            if (!Character.isWhitespace(lines.getText().charAt(lines.getLineEnd(line) - 1))) {
                out.append(lines.getText()).append('|');
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(brokenWords(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    @Test
    public void meTabLabelsTheUsersIdAndCutsNoWord() {
        new CannedServer().answer("User.getBaseInfo", "[{\"id\":\"1001\",\"user_nicename\":\"Carol\",\"goodnum\":\"82345678\",\"data_point\":100,"
                + "\"is_default_avatar\":\"0\",\"coin\":\"1288000\",\"votes\":\"12880\",\"list\":[[{\"id\":5,\"name\":\"Settings\"},"
                + "{\"id\":12,\"name\":\"Contribution\"},{\"id\":14,\"name\":\"Mission centre\"},{\"id\":16,\"name\":\"Level privileges\"}]]}]");
        View root = meTab();

        // The bars on both sides require "ID 82345678" to be one whole text: the goodnum shown
        // with an "ID " prefix.
        assertTrue(texts(root), texts(root).contains("|ID 82345678|"));
        // An empty string means no shown text on the Me page is cut inside a word.
        assertEquals("", brokenWords(root));
    }

    @Test
    public void theFollowsSearchFindsAFollowedUserAndBackClosesIt() {
        CannedServer server = new CannedServer().answer("User.getBaseInfo", "[{\"id\":\"1001\",\"user_nicename\":\"Carol\",\"data_point\":100,\"list\":[]}]")
                .answer("User.getFollowsList", "[{\"id\":\"3003\",\"touid\":\"3003\",\"user_nicename\":\"Fay\"}]")
                .answer("User.searchFollows", "[{\"id\":\"3004\",\"uid\":\"3004\",\"user_nicename\":\"Fiona\"}]");
        tap(meTab().findViewById(R.id.ll_follow));
        ActivityController<ContactsActivity> contacts = Robolectric.buildActivity(ContactsActivity.class,
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        opened.add(contacts);
        View root = contacts.get().getWindow().getDecorView();
        CannedServer.until(() -> { layout(root); return withText(root, "Fay") != null && withText(root, "Fay").isShown(); });
        // Before the search opens, exactly one edit field is shown.
        assertEquals(1, shown(root, R.id.edit, new ArrayList<>()).size());

        tap(withText(root, "Search followed users"));
        layout(root);
        // After the search opens, a second shown R.id.edit appears, and index 1 takes it in tree
        // order; with fewer than two, get(1) throws.
        EditText box = (EditText) shown(root, R.id.edit, new ArrayList<>()).get(1);
        box.setText("Fi");
        // IME_ACTION_SEARCH is delivered as the keyboard's search key would deliver it.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        CannedServer.until(() -> { layout(root); return withText(root, "Fiona") != null && withText(root, "Fiona").isShown(); });
        // (?s) lets .* cross line breaks, while [^\n]* requires key=Fi on the same logged line as
        // the searchFollows service.
        assertTrue(server.asked.toString(), server.asked.toString().matches("(?s).*service=User.searchFollows[^\n]*key=Fi.*"));
        // The back button is looked up inside the search box's own parent, so it is the search
        // row's button that is tapped.
        tap(((View) box.getParent()).findViewById(R.id.btn_back));
        layout(root);
        assertFalse(box.isShown());
    }
}
