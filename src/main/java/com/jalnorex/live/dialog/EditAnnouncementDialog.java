package com.jalnorex.live.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.live.R;
import com.jalnorex.live.api.LiveHttpApi;

/**
 * Lets the anchor of a radio-station room edit the room's announcement. It opens with the current
 * announcement; publishing sends the new text to the room as its notice, which every member's
 * room shows when it arrives.
 */
public class EditAnnouncementDialog extends AbsDialogFragment {

    private String announcement;
    private String roomId;
    private EditText input;

    /** The current announcement and the room it belongs to. */
    public void setArgs(String announcement, String roomId) {
        this.announcement = announcement;
        this.roomId = roomId;
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    @Override
    protected int getThemeResId() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_announcement;
    }

    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        input = new EditText(context);
        input.setText(announcement);
        TextView publish = new TextView(context);
        publish.setText(R.string.publish);
        publish.setOnClickListener(v -> publish());
        box.addView(input);
        box.addView(publish);
        ((ViewGroup) rootView).addView(box);
    }

    private void publish() {
        String text = input.getText().toString().trim();
        if (!TextUtils.isEmpty(text) && !text.equals(announcement)) {
            LiveHttpApi.sendSystemNotice(roomId, text);
        }
        dismiss();
    }
}
