/*
 * A bottom-sheet list of report reasons. Each ReportBean's name becomes a row in a RecyclerView,
 * and tapping a row passes the row's index and bean to the ReportSelectListener and then
 * dismisses. The no-arg constructor starts with an empty list. The other constructor keeps the
 * list it is given by reference and reads it in onActivityCreated, so changes to that list made
 * before then show up in the rows.
 */
package com.jalnorex.tx_im.chat;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.demo.R;
import com.jalnorex.common.adapter.ItemTextAdapter;
import com.jalnorex.common.bean.ReportBean;
import com.jalnorex.common.custom.ItemDecoration;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.interfaces.OnBeanClickListener;

import java.util.ArrayList;
import java.util.List;

public class ReportListDialogFragment extends AbsDialogFragment {
    private List<ReportBean> reports;
    private RecyclerView recyclerView;
    private ReportSelectListener listener;

    public ReportListDialogFragment() {
        this(new ArrayList<ReportBean>());
    }

    public ReportListDialogFragment(List<ReportBean> reports) {
        this.reports = reports;
    }

    /**
     * The dialog spans the full width, wraps its height, sits at the bottom of the screen and
     * slides in from the bottom.
     */
    @Override
    protected void applyWindowParams(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

    }

    public void setListener(ReportSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ArrayList<String> texts = new ArrayList<>();
        // Rows are built in list order, so adapter position i maps back to reports.get(i) in the
        // click handler. For example, tapping the third row passes index 2 and reports.get(2).
        for (int i = 0; i < reports.size(); i++) {
            texts.add(reports.get(i).getName());
        }
        ItemTextAdapter adapter = new ItemTextAdapter(mContext, texts);
        // The divider color is an opaque ARGB value.
        ItemDecoration itemDecoration = new ItemDecoration(mContext, 0xffe9e9e9, 0, 1);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new OnBeanClickListener<String>() {
            @Override
            public void onItemClick(String bean, int position) {
                // With no listener set, a tap only dismisses the dialog.
                if (listener != null) {
                    listener.onReportSelected(position, reports.get(position));
                }
                dismiss();
            }
        });

    }

    @Override
    protected int getThemeResId() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_chat_report;
    }

    @Override
    protected boolean isBottomSheet() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * index is the row position, which is the bean's position in the list given to the
     * constructor.
     */
    public interface ReportSelectListener {
        void onReportSelected(int index, ReportBean info);
    }
}
