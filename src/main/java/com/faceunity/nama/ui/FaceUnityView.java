/*
 * Builds the beauty panel in code: a top strip, then a dark block with a 0 to 100 slider above a
 * scrolling row of item labels. Every skin item and then every shape item of the face beauty
 * module gets a label. Tapping a label selects that item, and the slider maps its progress
 * linearly onto the item's range and writes the result to the module. A BeautyManager made in the
 * constructor applies its mode on attach and is released on detach.
 */
package com.faceunity.nama.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.faceunity.nama.R;
import com.faceunity.nama.data.BeautyManager;
import com.faceunity.nama.data.FaceBeautyDataFactory;
import com.faceunity.nama.entity.FaceBeautyBean;
import com.faceunity.nama.entity.ModelAttributeData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The beauty panel: a strip that closes it (view_dismiss), the skin and shape items, and a slider
 * that sets the chosen item between the bounds of its range. The face beauty module is bound
 * while the panel is attached; detaching saves its values.
 */
public class FaceUnityView extends LinearLayout {
    private BeautyManager beautyManager;
    private final ArrayList<FaceBeautyBean> items = new ArrayList<>();
    private final ArrayList<TextView> itemViews = new ArrayList<>();
    private HashMap<String, ModelAttributeData> ranges;
    private final SeekBar seekBar;
    /**
     * Index into items and itemViews; it stays -1 until the first item is selected, and while it
     * is -1 slider moves write nothing.
     */
    private int selected = -1;

    public FaceUnityView(Context context) {
        this(context, null);
    }

    public FaceUnityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        View dismiss = new View(context);
        dismiss.setId(R.id.view_dismiss);
        addView(dismiss, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(VERTICAL);
        panel.setBackgroundColor(0xCC000000);
        seekBar = new SeekBar(context);
        seekBar.setMax(100);
        panel.addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        scroll.addView(row);
        panel.addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, dp(56)));
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        beautyManager = new BeautyManager(0, context);
        FaceBeautyDataFactory face = beautyManager.faceFactory;
        ranges = face.getModelAttributes();
        items.addAll(face.getSkinBeans());
        // Skin items come first, so index i of items, itemViews and the label row always refers to
        // the same item.
        items.addAll(face.getShapeBeans());
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            TextView tv = new TextView(context);
            tv.setText(items.get(i).getDesRes());
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(dp(10), 0, dp(10), 0);
            tv.setOnClickListener(v -> select(index));
            row.addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            itemViews.add(tv);
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // select moves the slider in code, which reports fromUser as false, so only a drag
                // writes a value and a selection never writes back a rounded copy of the stored
                // value.
                if (fromUser && selected >= 0) {
                    String key = items.get(selected).getKey();
                    ModelAttributeData range = ranges.get(key);
                    // A key missing from the ranges is treated as running from 0 to 1.
                    double min = range == null ? 0 : range.getMinRange();
                    double max = range == null ? 1 : range.getMaxRange();
                    // For a range of -1 to 1 and progress 75 this writes -1 + 2 * 75 / 100 = 0.5.
                    beautyManager.faceFactory.setValue(key, min + (max - min) * progress / 100.0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        if (!items.isEmpty()) {
            select(0);
        }
    }

    /**
     * Marks the item and moves the slider to where its current value lies in its range.
     */
    private void select(int index) {
        selected = index;
        for (int i = 0; i < itemViews.size(); i++) {
            itemViews.get(i).setTextColor(i == index ? Color.YELLOW : Color.WHITE);
        }
        String key = items.get(index).getKey();
        ModelAttributeData range = ranges.get(key);
        double min = range == null ? 0 : range.getMinRange();
        double max = range == null ? 1 : range.getMaxRange();
        double value = beautyManager.faceFactory.getValue(key);
        // The inverse of the slider mapping: value 0.5 in a range of 0 to 1 gives 50; an empty or
        // inverted range gives 0 rather than dividing by a width of zero or less.
        seekBar.setProgress(max > min ? (int) Math.round((value - min) * 100 / (max - min)) : 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The manager is made once in the constructor and is reused for every attach and detach.
        beautyManager.applyMode();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        beautyManager.release();
    }

    private int dp(int v) {
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10dp at density 2.625 is
        // 26.25 and gives 26.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
