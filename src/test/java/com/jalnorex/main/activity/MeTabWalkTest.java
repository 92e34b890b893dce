package com.jalnorex.main.activity;

import static com.jalnorex.main.ScreenTexts.texts;
import static com.jalnorex.main.ScreenTexts.withText;
import static com.jalnorex.main.Taps.tapShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.dialog.ImagePreviewDialog;
import com.jalnorex.live.activity.RoomManageActivity;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Screens the Me tab opens, on a phone's screen: room management's tabs, the nickname and birthday editors, a photo preview. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MeTabWalkTest {

    private static View laidOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    private static UserInformationEditorActivity editor() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserInformationEditorActivity.start(host);
        UserInformationEditorActivity editor = Robolectric.buildActivity(UserInformationEditorActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        CannedServer.until(() -> "Carol".contentEquals(((android.widget.TextView) editor.findViewById(R.id.tv_nickname)).getText()));
        return editor;
    }

    @Test
    public void roomManagementsSecondTabListsTheRoomsIManage() {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        new CannedServer().answer("Live.getMyAdminRoomList", "[{\"liveuid\":\"77\",\"user_nicename\":\"zed\"}]");
        RoomManageActivity manage = Robolectric.buildActivity(RoomManageActivity.class).setup().get();
        View root = laidOut(manage.getWindow().getDecorView());
        View tab = withText(root, manage.getString(R.string.live_my_room));
        assertTrue(tab.isShown() && tab.getWidth() > 0 && tab.getHeight() > 0);
        tab.performClick();

        CannedServer.until(() -> withText(laidOut(root), "zed" + manage.getString(R.string.live_admin_room)) != null);
        assertTrue(withText(root, "zed" + manage.getString(R.string.live_admin_room)).isShown());
        tapShown(root, R.id.btn_back);
        assertTrue(manage.isFinishing());
    }

    @Test
    public void aNicknameClearedAndRetypedIsSaved() {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        CannedServer server = new CannedServer().answer("User.getUserHome", "[{\"id\":\"1001\",\"user_nicename\":\"Carol\"}]")
                .answer("User.updateFields", "[{\"msg\":\"saved\"}]");
        UserInformationEditorActivity editor = editor();
        tapShown(editor.getWindow().getDecorView(), R.id.ll_nickname);
        EditNameActivity name = Robolectric.buildActivity(EditNameActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        View root = name.getWindow().getDecorView();

        tapShown(root, R.id.btn_clear);
        EditText box = name.findViewById(R.id.edit);
        assertEquals("", box.getText().toString());
        box.setText("Dora");
        tapShown(root, R.id.btn_save);
        CannedServer.until(name::isFinishing);
        assertTrue(server.asked.toString(), server.asked.toString().matches("(?s).*service=User.updateFields.*Dora.*"));
    }

    @Test
    public void aBirthdayPickedAndConfirmedIsSaved() {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        CannedServer server = new CannedServer().answer("User.getUserHome", "[{\"id\":\"1001\",\"user_nicename\":\"Carol\",\"birthday\":\"1999-02-03\"}]")
                .answer("User.updateFields", "[{\"msg\":\"saved\"}]");
        UserInformationEditorActivity editor = editor();
        tapShown(editor.getWindow().getDecorView(), R.id.ll_birthday);
        android.widget.DatePicker picker = ShadowDialog.getLatestDialog().findViewById(R.id.datePicker);
        picker.updateDate(2000, 4, 6);

        tapShown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_confirm);
        android.widget.TextView birthday = editor.findViewById(R.id.tv_birthday);
        CannedServer.until(() -> "2000-05-06".contentEquals(birthday.getText()));
        assertTrue(server.asked.toString(), server.asked.toString().matches("(?s).*service=User.updateFields.*2000-05-06.*"));
    }

    @Test
    public void aPreviewedPhotoFillsItsPage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImagePreviewDialog preview = new ImagePreviewDialog();
        preview.configure(2, 0, false, new ImagePreviewDialog.PreviewListener() {
            @Override
            public void loadImage(ImageView imageView, int position) {
            }

            @Override
            public void onDeleteClick(int position) {
            }
        });
        preview.show(host.getSupportFragmentManager(), "ImagePreviewDialog");
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // the pages come once the background has faded in
        RecyclerView pages = laidOut(preview.getDialog().getWindow().getDecorView()).findViewById(R.id.recyclerView);

        assertEquals(pages.getWidth(), pages.getChildAt(0).getWidth());
        assertEquals(pages.getHeight(), pages.getChildAt(0).getHeight());
        assertTrue(texts(pages.getRootView()), pages.getHeight() > 1500);
    }
}
