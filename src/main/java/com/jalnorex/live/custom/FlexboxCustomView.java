/*
 * Spreads added views across four FlexboxLayout children of this LinearLayout in turn: views 1 to
 * 4 go to columns 0 to 3, and view 5 starts again at column 0. childCount is the running total
 * that picks the column, and removeAllViews resets it to 0 while putting the four emptied columns
 * back.
 */
package com.jalnorex.live.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

public class FlexboxCustomView extends LinearLayout {

    //列数
    private int columnCount = 4;
    //列
    private FlexboxLayout[] columns = new FlexboxLayout[columnCount];
    //子view数量
    private int childCount = 0;

    private Context context;

    public FlexboxCustomView(Context context) {
        this(context, null);
    }

    public FlexboxCustomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlexboxCustomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initColumns();
    }

    /**
     * Each column is a non-wrapping FlexboxLayout. The LinearLayout's orientation is not set here,
     * so the columns sit side by side, which is the default horizontal orientation.
     */
    private void initColumns(){
        for(int i = 0; i < columnCount; i ++){
            FlexboxLayout flexboxLayout = new FlexboxLayout(context);
            flexboxLayout.setFlexWrap(FlexWrap.NOWRAP);
            columns[i] = flexboxLayout;
            addView(flexboxLayout);
        }
    }

    /**
     * 添加子view
     * @param view 子view
     */
    public void addChildView(View view){
        childCount ++;
        // For every fourth view the remainder is 0, which maps to the last column; otherwise the
        // column is the remainder minus one, so view 6 gives 6 % 4 = 2 and goes to column 1.
        if(childCount % columnCount == 0){
            columns[columnCount - 1].addView(view);
            return;
        }
        columns[childCount % columnCount - 1].addView(view);
    }

    @Override
    public void removeAllViews() {
        for(FlexboxLayout flexboxLayout : columns){
            flexboxLayout.removeAllViews();
        }
        childCount = 0;
        // super.removeAllViews detaches the four columns as well, so the same column objects are
        // added back in their original order.
        super.removeAllViews();
        for(FlexboxLayout flexboxLayout : columns){
            addView(flexboxLayout);
        }
    }
}
