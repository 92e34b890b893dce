/*
 * Lets the user pick an entry from a country list shown in a bottom sheet, with a letter side bar
 * for quick scrolling. setCounties must supply the list and the listener before the view is
 * created, because onActivityCreated hands the list to the adapter. A row tap reports its position
 * and entry to the listener, then dismisses the dialog.
 */
package com.jalnorex.main.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.views.SideBar;
import com.jalnorex.main.R;
import com.jalnorex.main.adapter.LoginCountyAdapter;
import com.jalnorex.main.bean.LoginCounty;

import java.util.List;

public class LoginCountyDialogFragment extends AbsDialogFragment {

    private RecyclerView countyList;
    private SideBar sideBar;
    /**
     * The same list the adapter shows, so a clicked position indexes it directly.
     */
    private List<LoginCounty> counties;
    private OnCountySelectedListener listener;

    @Override
    protected int getThemeResId() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_county;
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    @Override
    protected void configureWindow(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        final WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sideBar = findView(R.id.side_bar);
        countyList = findView(R.id.recycler_view);
        countyList.setLayoutManager(new LinearLayoutManager(context));
        LoginCountyAdapter adapter = new LoginCountyAdapter(context, counties);
        countyList.setAdapter(adapter);
        // Reports the entry taken by position from counties, not the clicked item argument. The
        // dialog dismisses even when no listener is set.
        adapter.setListener(new ItemClickListener<LoginCounty>() {
            @Override
            public void onItemClick(LoginCounty loginCounty, int position) {
                if (listener != null) {
                    listener.onCountySelected(position, counties.get(position));
                }
                dismiss();
            }
        });
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                if (adapter == null) {
                    return;
                }
                // Only the first character of the touched letter is looked up. A result of -1
                // means the adapter has no position for it, so nothing scrolls.
                int position = adapter.positionOfLetter(letter.charAt(0));
                if (position != -1) {
                    countyList.smoothScrollToPosition(position);
                }
            }
        });
    }

    /**
     * Both values are read only when the view is created, so set them before showing the dialog.
     */
    public void setCounties(List<LoginCounty> counties, OnCountySelectedListener listener) {
        this.counties = counties;
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public interface OnCountySelectedListener {
        void onCountySelected(int index, LoginCounty selected);
    }
}
