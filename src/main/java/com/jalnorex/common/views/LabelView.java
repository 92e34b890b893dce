/*
 * Wraps an inflated label layout that shows a name and a count, and exposes setters for its text,
 * colors, size, padding and background. The constructor inflates the child layout, looks up its
 * views and adds it as this view's only child, so every setter works right after construction.
 */
package com.jalnorex.common.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnorex.common.R;
import com.jalnorex.common.utils.DensityUtils;

public class LabelView extends RelativeLayout {
    private View childView;
    private RelativeLayout rootLayout;
    private TextView nameView;
    private TextView numView;
    private int nameColor;
    public LabelView(@NonNull Context context) {
        this(context,null);
    }

    public LabelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LabelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
      
        // Inflated without a parent and then attached with addView.
        childView = LayoutInflater.from(context).inflate(R.layout.view_label_child,null,false);
        rootLayout = childView.findViewById(R.id.view_label_rl_main);
        nameView = childView.findViewById(R.id.view_label_name);
        numView = childView.findViewById(R.id.view_label_num);
        addView(childView);
    }

    /**
     * Arguments are in dp and are converted to pixels for each side.
     */
    public void setRootPadding(int left,int top,int right,int bottom){
        rootLayout.setPadding(DensityUtils.dp2px(left),DensityUtils.dp2px(top),DensityUtils.dp2px(right),DensityUtils.dp2px(bottom));
    }
    
    /**
     * Null or empty values leave the previous text in place. The count gets a prefix, so "3" shows
     * as " x3".
     */
    public void setNameAndNum(String name,String num){
        if(nameView != null && !TextUtils.isEmpty(name)){
            nameView.setText(name);
        }
        if(numView != null && !TextUtils.isEmpty(num)){
            numView.setText(" x" + num);
        }
    }

    public void setNameTVColor(int color){
        nameColor = color;
        nameView.setTextColor(color);
    }
    public void setNumTVColor(int color){
        numView.setTextColor(color);
    }

    public void setRootBackground(int resID){
        rootLayout.setBackgroundResource(resID);
    }

    /**
     * TextView.setTextSize(int) treats the value as sp, and both text views get the same size.
     */
    public void setTextSize(int size){
        nameView.setTextSize(size);
        numView.setTextSize(size);
    }
    
}
