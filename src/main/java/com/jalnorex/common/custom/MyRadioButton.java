package com.jalnorex.common.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * A selectable button whose state is set by code only (taps do not toggle it): the checked
 * state of a gift, or the followed state of a follow button.
 */
public class MyRadioButton extends AppCompatRadioButton {

    public MyRadioButton(Context context) {
        super(context);
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void toggle() {
        // state changes only through setCheckedState / setFollowed
    }

    public void setCheckedState(boolean checked) {
        setChecked(checked);
    }

    public void setFollowed(boolean followed) {
        setChecked(followed);
    }
}
