/*
 * Centred 300dp dialog that lists the user's crazy egg records in a vertical RecyclerView.
 * onActivityCreated wires the list and adapter, then requests the records, and the success
 * callback fills the adapter. onDestroy cancels the request and clears the adapter so a late reply
 * does nothing.
 */
package com.jalnorex.live.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.live.R;
import com.jalnorex.live.adapter.EggRecordAdapter;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.bean.EggRecordBean;

import java.util.Arrays;

/**
 * The user's crazy egg wins, newest first as the server sends them: coins won and when.
 */
public class EggRecodeDialog extends AbsDialogFragment {

    private EggRecordAdapter adapter;

    @Override
    protected int getThemeResId() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_egg_record;
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtils.dp(300);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RecyclerView list = findView(R.id.rv_egg_record);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new EggRecordAdapter(mContext);
        list.setAdapter(adapter);
        // Only page 1 is requested; no further pages are loaded.
        LiveHttpApi.getEggRecord(1, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A non-zero code or a null info leaves the list empty; the adapter check drops a
                // reply that arrives after onDestroy.
                if (code == 0 && info != null && adapter != null) {
                    // Arrays.toString joins the element strings inside brackets with commas, so
                    // two JSON object strings become one JSON array text that parses into two
                    // beans.
                    adapter.replaceData(JSON.parseArray(Arrays.toString(info), EggRecordBean.class));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancelled by its tag before the adapter is cleared.
        LiveHttpApi.cancel("getEggRecord");
        adapter = null;
        super.onDestroy();
    }
}
