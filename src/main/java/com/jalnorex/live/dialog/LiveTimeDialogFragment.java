/*
 * A centred dialog listing time-charge options from LiveTimeChargeAdapter, preselected from the
 * "checkedCoin" argument; confirm passes the adapter's selected coin to a ResultCallback2 before
 * closing.
 */
package com.jalnorex.live.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.callback2.ResultCallback2;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.live.R;
import com.jalnorex.live.adapter.LiveTimeChargeAdapter;

public class LiveTimeDialogFragment extends AbsDialogFragment implements View.OnClickListener {

    private ResultCallback2<Integer> callback;
    private RecyclerView recyclerView;
    private LiveTimeChargeAdapter timeAdapter;

    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_live_room_time;
    }

    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        // Fixed width of 280 dp converted to pixels, with height following content.
        params.width = DensityUtils.dpToPx(280);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(this);
        rootView.findViewById(R.id.btn_confirm).setOnClickListener(this);

        // Buttons are wired before this check, so without arguments both still close the dialog,
        // but the list and adapter are never built.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        int priceId = bundle.getInt("checkedCoin", 0);

        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // priceId, 0 when the key is absent, sets the adapter's initial choice.
        timeAdapter = new LiveTimeChargeAdapter(mContext, priceId);
        recyclerView.setAdapter(timeAdapter);
    }


    /**
     * Every click closes the dialog; cancel does nothing else, and confirm first reports the
     * selected coin when both the adapter and callback exist.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_cancel) {

        } else if (i == R.id.btn_confirm) {
            if (timeAdapter != null) {
                if (callback != null) {
                    callback.onResult(timeAdapter.getSelectedCoin());
                }
            }
        }
        dismiss();

    }

    @Override
    public void onDestroy() {
        // Cleared so nothing is reported once the dialog is destroyed.
        callback = null;
        super.onDestroy();
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }
}
