/*
 * Bottom sheet that lists report reasons by name and tells the listener which one was tapped. The
 * reasons are turned into a list of names in the same order, so the adapter's position indexes
 * straight back into the report list. Every tap dismisses the sheet, with or without a listener.
 */
package com.jalnorex.common.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.R;
import com.jalnorex.common.adapter.ItemTextAdapter;
import com.jalnorex.common.bean.ReportBean;
import com.jalnorex.common.custom.ItemDecoration;
import com.jalnorex.common.callback2.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部筐
 */

public class ReportListDialogFragment extends AbsDialogFragment{
    /**
     * Android recreates fragments through the public no-argument constructor; that path starts
     * with an empty list, so a recreated sheet shows no rows.
     */
    public ReportListDialogFragment() {
        this(new ArrayList<ReportBean>());
    }

    public ReportListDialogFragment(List<ReportBean> reports) {
        this.reports = reports;
    }

    private OnReportSelectedListener listener;
    private RecyclerView recyclerView;
    private List<ReportBean> reports;

    @Override
    protected int getThemeResId() {
        return R.style.dialog;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_chat_report;
    }


    @Override
    protected boolean isCancelableDialog() {
        return true;
    }


    @Override
    protected void configureWindow(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams lp = window.getAttributes();

        // Full width and content height, pinned to the bottom of the window.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    public void setListener(OnReportSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = (RecyclerView) findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Example: reports [A, B] give items [A's name, B's name], so tapping row 1 reports
        // position 1 with B.
        ArrayList<String> items = new ArrayList<>();
        for (int i = 0; i < reports.size(); i++) {
            items.add(reports.get(i).getName());
        }

        ItemTextAdapter adapter = new ItemTextAdapter(context, items);
        ItemDecoration itemDecoration = new ItemDecoration(context, 0xffe9e9e9, 0, 1);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new ItemClickListener<String>() {
            @Override
            public void onItemClick(String data, int pos) {
                if (listener != null) {
                    // pos is the adapter row, and it is valid as an index here because items and
                    // reports have equal length and order.
                    listener.onReportSelected(pos, reports.get(pos));
                }
                // Dismissal follows the callback, so the listener runs while the sheet is still
                // attached.
                ReportListDialogFragment.this.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public interface OnReportSelectedListener {
        void onReportSelected(int position, ReportBean bean);
    }
}
