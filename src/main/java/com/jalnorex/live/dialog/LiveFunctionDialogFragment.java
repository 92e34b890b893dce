/*
 * Shows a bottom sheet of room functions and tools for the live room. The caller sets the
 * arguments, the listener and the room type before the activity is created, because
 * onActivityCreated reads all three once to build two four-column grids. A tap in either grid
 * closes the sheet first and then hands the item's code to the same listener.
 */
package com.jalnorex.live.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.live.LiveRoomType;
import com.jalnorex.live.R;
import com.jalnorex.live.adapter.LiveFunctionAdapter;
import com.jalnorex.live.adapter.LiveFunctionToolAdapter;
import com.jalnorex.live.callback.IndexClickListener;

/**
 * The anchor's function sheet: the room's functions and, below them, its tools (red packet, PK,
 * wish, draw) as grids; a tap closes the sheet and reports the function's code. The arguments
 * tell which toggles are on (openFlash, hasJX for the mirror, hasCamera) and whether the room has
 * games (hasGame).
 */
public class LiveFunctionDialogFragment extends AbsDialogFragment {

    /**
     * May stay null; a tap still closes the sheet but nothing is reported.
     */
    private IndexClickListener functionClickListener;
    /**
     * Stays NORMAL unless setRoomType runs before onActivityCreated, since both adapters are built
     * there and keep the type they were given.
     */
    private LiveRoomType roomType = LiveRoomType.NORMAL;

    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_live_function;
    }

    @Override
    protected void configureWindow(Window window) {
        // The sheet spans the full width, takes its content's height, sits at the bottom of the
        // screen and uses the bottom-to-top animation style.
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    public void setOnFunctionClickListener(IndexClickListener listener) {
        this.functionClickListener = listener;
    }

    public void setRoomType(LiveRoomType roomType) {
        this.roomType = roomType;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no arguments an empty bundle is used, so every flag reads false except hasCamera,
        // which defaults to true.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // hasCamera is passed inverted: a missing or true hasCamera gives false, and an explicit
        // false gives true.
        LiveFunctionAdapter adapter = new LiveFunctionAdapter(context, args.getBoolean("hasJX"),
                args.getBoolean("openFlash"), false, !args.getBoolean("hasCamera", true), roomType);
        // The sheet is dismissed before the code is reported, so whatever the listener opens
        // starts with the sheet already closing; the position is not used.
        adapter.setListener((code, position) -> {
            dismiss();
            if (functionClickListener != null) {
                functionClickListener.onClick(code);
            }
        });
        RecyclerView recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(adapter);
        // The tool grid depends only on hasGame and the room type, and it reports through the same
        // path as the function grid.
        LiveFunctionToolAdapter tools = new LiveFunctionToolAdapter(context, args.getBoolean("hasGame"), roomType);
        tools.setListener((code, position) -> {
            dismiss();
            if (functionClickListener != null) {
                functionClickListener.onClick(code);
            }
        });
        RecyclerView toolView = findView(R.id.tool_recycler);
        toolView.setLayoutManager(new GridLayoutManager(context, 4));
        toolView.setAdapter(tools);
    }
}
