/*
 * Shows a bottom sheet of up to three wheel pickers with Cancel and Done buttons and returns the
 * chosen strings to an OnInformationSubmitListener. setItemsWithSelection fills the first wheel's
 * items and its starting index and value before display. onActivityCreated shows as many wheels as
 * have non-empty item lists and records each wheel's current value in a field as the user scrolls.
 * Done passes the non-empty recorded values, in wheel order, to the listener and then closes;
 * Cancel closes without calling it.
 */
package com.jalnorex.main.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.qqtheme.framework.widget.WheelView;

import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.main.R;

import java.util.ArrayList;
import java.util.List;

public class UserAddInformationDialogFragment extends AbsDialogFragment implements View.OnClickListener {
    /**
     * Items for each wheel. A wheel gets items only if its own list and every list before it are
     * non-empty.
     */
    private List<String> firstItems;
    private List<String> secondItems;
    private List<String> thirdItems;
    /**
     * Starting positions, applied by setupWheel. The second and third also pick those wheels'
     * initial values, so each must be a valid index into its list.
     */
    private int firstIndex;
    private int secondIndex;
    private int thirdIndex;
    private TextView titleView;
    private String title;
    private WheelView firstWheel;
    private WheelView secondWheel;
    private WheelView thirdWheel;
    /**
     * Current value of each wheel, set at setup, updated by the wheel listeners and read in
     * onClick.
     */
    private String firstSelected;
    private String secondSelected;
    private String thirdSelected;
    private OnInformationSubmitListener listener;
    /**
     * Applies the shared look and then selects initialIndex. It runs after setItems, so the index
     * refers to items already set. Hidden wheels get the same styling.
     */
    private void setupWheel(WheelView wheel, int initialIndex) {
        wheel.setTextSize(18);//字体的大小
        wheel.setTextColor(0xff999999, 0xff333333);//设置字体的颜色
        wheel.setCycleDisable(true);//禁用循环
        wheel.setGravity(Gravity.CENTER);
        wheel.setTextPadding(16);
        wheel.setUseWeight(true);
        // Nine visible rows with a minimum height of 250.
        wheel.setVisibleItemCount(9);
        wheel.setMinimumHeight(250);//设置最小高度
        WheelView.DividerConfig divider = new WheelView.DividerConfig();
        divider.setColor(0xffe6e6e6);
        divider.setThick(1f);
        wheel.setDividerConfig(divider);
        wheel.setSelectedIndex(initialIndex);
    }
    @Override
    protected int getThemeResId() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_user_add_information;
    }

    @Override
    protected void configureWindow(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleView = findView(R.id.iv_title);
        titleView.setText(title);
        findView(R.id.btn_cancel).setOnClickListener(this);
        findView(R.id.btn_done).setOnClickListener(this);
        firstWheel = findView(R.id.wheelView);
        secondWheel = findView(R.id.wheelView1);
        thirdWheel = findView(R.id.wheelView2);
        // The nesting decides how many wheels appear: the second needs a non-empty first list, and
        // the third needs both earlier lists non-empty. If firstItems is null or empty, no wheel
        // gets items and none is hidden.
        if (firstItems != null && firstItems.size() > 0) {
            if (secondItems != null && secondItems.size() > 0) {
                if (thirdItems != null && thirdItems.size() > 0) {
                    //有三页
                    firstWheel.setItems(firstItems);
                    firstWheel.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
                        @Override
                        public void onSelected(int index) {
                            // The selection fields change when the user moves a wheel. firstSelected
                            // gets a starting value in setItemsWithSelection; the second and third
                            // get theirs when their items are set.
                            firstSelected = firstItems.get(index);
                        }
                    });
                    secondWheel.setItems(secondItems);
                    // Reads the value at the stored index, so Done works even if this wheel is
                    // never moved.
                    secondSelected = secondItems.get(secondIndex);
                    secondWheel.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
                        @Override
                        public void onSelected(int index) {
                            secondSelected = secondItems.get(index);
                        }
                    });
                    thirdWheel.setItems(thirdItems);
                    thirdSelected = thirdItems.get(thirdIndex);
                    thirdWheel.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
                        @Override
                        public void onSelected(int index) {
                            thirdSelected = thirdItems.get(index);
                        }
                    });
                } else {
                    //有两页
                    thirdWheel.setVisibility(View.GONE);
                    firstWheel.setItems(firstItems);
                    firstWheel.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
                        @Override
                        public void onSelected(int index) {
                            firstSelected = firstItems.get(index);
                        }
                    });
                    secondWheel.setItems(secondItems);
                    secondSelected = secondItems.get(secondIndex);
                    secondWheel.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
                        @Override
                        public void onSelected(int index) {
                            secondSelected = secondItems.get(index);
                        }
                    });
                }
            } else {
                //只有第一页
                secondWheel.setVisibility(View.GONE);
                thirdWheel.setVisibility(View.GONE);
                firstWheel.setItems(firstItems);
                firstWheel.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
                    @Override
                    public void onSelected(int index) {
                        firstSelected = firstItems.get(index);
                    }
                });
            }
        }
        // Runs for all three wheels whichever branch was taken above, after their items are set.
        setupWheel(firstWheel, firstIndex);
        setupWheel(secondWheel, secondIndex);
        setupWheel(thirdWheel, thirdIndex);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_cancel) {
            dismiss();
        } else if (i == R.id.btn_done) {
            // For example, first "Beijing", second empty and third null give ["Beijing"]. Without
            // a listener, Done just dismisses.
            if (listener != null) {
                List<String> results = new ArrayList<>(3);
                if (!TextUtils.isEmpty(firstSelected)) {
                    results.add(firstSelected);
                }
                if (!TextUtils.isEmpty(secondSelected)) {
                    results.add(secondSelected);
                }
                if (!TextUtils.isEmpty(thirdSelected)) {
                    results.add(thirdSelected);
                }
                listener.onSubmit(results);
            }
            dismiss();
        }
    }

    /**
     * Clears the inherited context reference before the superclass teardown.
     */
    @Override
    public void onDestroy() {
        context = null;
        super.onDestroy();
    }
    /**
     * With items ["A","B","C"], right "B" gives firstIndex 1 and firstSelected "B", and right "Z"
     * falls back to 0 and "A". A null list leaves the index and selection unchanged.
     */
    public void setItemsWithSelection(List<String> items, String right) {
        firstItems=items;
        Log.e("UserAddInformation","right:"+right);
        if (items != null && items.contains(right)) {
            firstIndex = items.indexOf(right);
            firstSelected = right;
        } else if (items != null) {
            firstIndex = 0;
            firstSelected = items.get(0);
        }
    }
    public void setOnSubmitListener(OnInformationSubmitListener listener) {
        this.listener = listener;
    }
    /**
     * Receives zero to three strings in wheel order, with empty selections left out.
     */
    public interface OnInformationSubmitListener {
        void onSubmit(List<String> results);
    }

}
