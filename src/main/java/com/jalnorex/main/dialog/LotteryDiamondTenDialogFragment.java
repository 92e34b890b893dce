/*
 * Shows a cancelable, centered dialog for a batch of diamond prizes. The caller passes the list
 * with setPrizes and an optional RefreshListener with setCallback before the dialog is shown, and
 * onActivityCreated reads both once. The title shows the sum of every prize's diamond count and a
 * two-column grid lists the prizes. The accept button only closes the dialog, while the next
 * button asks the listener to refresh and then closes.
 */
package com.jalnorex.main.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.main.R;
import com.jalnorex.main.adapter.DiamondRecordAdapter;
import com.jalnorex.main.bean.PrizeBean;
import com.jalnorex.main.callback.RefreshListener;

import java.text.MessageFormat;
import java.util.List;

public class LotteryDiamondTenDialogFragment extends AbsDialogFragment {

    /**
     * Set by setPrizes before display. When it is null or empty, the title keeps its layout text
     * and the adapter is still created with this value.
     */
    private List<PrizeBean> prizes;
    private TextView prizeAcceptView;
    private RecyclerView recyclerView;
    private TextView titleView;
    private RefreshListener callback;
    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_diamond_lottery_ten;
    }
    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        params.windowAnimations = com.jalnorex.live.R.style.dialogCenterAnim;
        window.setAttributes(params);
    }
    @Override
    protected boolean isCancelableDialog() {
        return true;
    }
    public void setCallback(RefreshListener callback){
        this.callback=callback;
    }
    public void setPrizes(List<PrizeBean> list) {
        prizes = list;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = findView(R.id.recyclerView);
        titleView=findView(R.id.tv_title);
        prizeAcceptView = findView(R.id.dialog_lottery_prize_accept);
        // Sums the diamond strings and skips null or empty ones, so prizes "10", "", "25" give a
        // title of 35.
        if(prizes != null && prizes.size()>0){
            int diamond = 0;
            for (int i = 0; i < prizes.size(); i++) {
                if(!TextUtils.isEmpty(prizes.get(i).getDiamond()))
                    diamond += Integer.parseInt(prizes.get(i).getDiamond());
            }
            // MessageFormat formats the int with the default locale's number format, so a total of
            // 1234 can show grouping, such as "1,234".
            titleView.setText(MessageFormat.format("{0}",diamond));
        }
        // Two columns, vertical, not reversed; context is the field inherited from the base
        // dialog.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(new DiamondRecordAdapter(prizes));
        prizeAcceptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findView(R.id.dialog_lottery_prize_next).setOnClickListener(v -> onNextClick(v));
    }
    /**
     * Refresh runs before dismissal. With no callback set, this button behaves like the accept
     * button.
     */
    private void onNextClick(View v) {
        if(callback!=null)
            callback.onRefresh();
        dismiss();
    }
}
