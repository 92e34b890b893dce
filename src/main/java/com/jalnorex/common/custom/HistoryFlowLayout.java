/*
 * A FlowLayout limited to two lines, with setMaxLine(2) in every constructor, plus a string list
 * exposed by getData.
 */
package com.jalnorex.common.custom;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class HistoryFlowLayout extends FlowLayout {

    private List<String> data;

    public HistoryFlowLayout(Context context) {
        super(context);
        setMaxLine(2);
    }

    public HistoryFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLine(2);
    }

    public HistoryFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMaxLine(2);
    }

    /**
     * Creates the list on the first call and returns the same instance afterwards. Nothing in this
     * class reads it for layout.
     */
    public List<String> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public interface OnItemClickListener {

    }

    public void setClickListener(OnItemClickListener listener) {
    }

}
