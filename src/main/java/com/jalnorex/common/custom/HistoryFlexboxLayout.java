/*
 * Holds a list of texts and shows them as chips in a FlexboxLayout limited to two lines. Each
 * addItem call removes every chip, appends the text to the list and then adds a chip for that text
 * alone. After a call, only the newest text is on screen, while the list keeps every text added.
 */
package com.jalnorex.common.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.jalnorex.common.R;

import java.util.ArrayList;
import java.util.List;

public class HistoryFlexboxLayout extends FlexboxLayout {


    private Context context;

    /**
     * Created lazily by addItem or getData. getData returns this same list, so changes a caller
     * makes show up in it.
     */
    private List<String> items;


    public HistoryFlexboxLayout(Context context) {
        super(context);
        this.context = context;
        setMaxLine(2);
    }

    public HistoryFlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setMaxLine(2);
    }

    @SuppressLint("ResourceType")
    public void addItem(String text) {
        removeAllViews();
        if (items == null) {
            items = new ArrayList<>();
        }

        items.add(text);
        final TextView item = new TextView(context);
        item.setBackground(getResources().getDrawable(R.drawable.bg_search_sign));
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setLines(1);
        item.setTextColor(getResources().getColor(R.color.text_color_657));
        item.setEllipsize(TextUtils.TruncateAt.END);
        item.setGravity(Gravity.CENTER);
        // Padding and margins are in raw pixels; the text size is in scaled pixels.
        item.setPadding(10, 5,  10, 5);
        item.setTextSize(13.0f);
        FlexboxLayout.LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 8, 10, 8);
        item.setLayoutParams(params);
        addView(item);
    }

    public List<String> getData() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    public interface OnItemClickListener {

    }

    public void setClickListener(OnItemClickListener listener) {
    }

}
