/*
 * Binds one chat line of type 3 through LiveChatAdapter in a RecyclerView on a bare activity, then
 * checks the text of the laid-out row.
 */
package com.jalnorex.live.adapter;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.bean.AccostBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The room's chat list: a "came in" line (type 3) shows in the list like any other message.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveChatAdapterTest {

    @Test
    public void enterRoomLineShowsItsUserAndText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        LiveChatAdapter adapter = new LiveChatAdapter(activity);
        list.setAdapter(adapter);
        // Setting the list as the content view puts it in the activity's window before the layout
        // below.
        activity.setContentView(list);

        AccostBean.LiveChatBean line = new AccostBean.LiveChatBean();
        line.setType(3);
        line.setUserNiceName("Mira");
        // The content starts with a space, so nickname plus content reads Mira came in.
        line.setContent(" came in");
        adapter.addMessage(line, false);
        // Runs any main-thread work left by addMessage before the list is measured.
        ShadowLooper.idleMainLooper();
        // An exact 480 by 800 measure and layout make the list create the row at position 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        View row = list.getLayoutManager().findViewByPosition(0);
        // The row for this type is a TextView itself, not a container.
        assertTrue(row instanceof TextView);
        assertTrue(((TextView) row).getText().toString(), ((TextView) row).getText().toString().contains("Mira came in"));
    }
}
