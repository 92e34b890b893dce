/*
 * Shows a full-screen bottom dialog that loads report reasons from the server into a list and
 * submits a report for one video. onActivityCreated reads the "videoId" argument and starts
 * loadReportTypes, which fills a VideoReportAdapter and registers this fragment as its submit
 * listener. When the adapter calls onReportSubmit, the chosen reason and optional text are sent
 * with MusicApi.videoReport, and reportCallback closes the dialog on success.
 */
package com.jalnorex.video.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.video.R;
import com.jalnorex.video.adapter.VideoReportAdapter;
import com.jalnorex.video.bean.VideoReportBean;
import com.jalnorex.video.http.MusicApi;

import java.util.Arrays;
import java.util.List;

public class VideoReportFragment extends AbsDialogFragment implements ItemClickListener<VideoReportBean>, VideoReportAdapter.ReportSubmitListener {

    private ImageView backButton;
    private RecyclerView reportList;
    private VideoReportAdapter reportAdapter;
    private String videoId;

    public VideoReportFragment() {

    }


    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.video_report_type;
    }

    @Override
    protected void configureWindow(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onReportSubmit(VideoReportBean mType, String editText) {
        if (mType == null) {
            ToastUtils.showToastFromRes(R.string.video_report_tip_3);
            return;
        }
        String content = mType.getName();
        if (!TextUtils.isEmpty(editText)) {
            content = content + " " + editText;
        }
        MusicApi.videoReport(videoId, mType.getId(), content, reportCallback);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments bundle must be set, with "videoId", before the dialog is created, since it
        // is read without a null check.
        videoId = getArguments().getString("videoId");
        backButton = (ImageView) findView(R.id.btn_back);
        ((TextView) findView(R.id.titleView)).setText(getString(R.string.report));
        reportList = (RecyclerView) findView(R.id.recyclerView);
        reportList.setHasFixedSize(true);
        reportList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        loadReportTypes();
    }

    @Override
    public void onItemClick(VideoReportBean bean, int position) {

    }


    /**
     * Shared by every submit: code 0 shows the thank-you toast and closes the dialog, and any
     * other code shows the server message while the dialog stays open for another try.
     */
    private HttpCallback reportCallback = new HttpCallback() {
        @Override
        public void onSuccess(int code, String msg, String[] info) {
            if (code == 0) {
                ToastUtils.showToastFromRes(R.string.video_report_tip_4);
                dismiss();
            } else {
                ToastUtils.showToast(msg);
            }
        }
    };


    /**
     * Each info element is one JSON object string. Arrays.toString wraps them as "[a, b]", which
     * parses as a JSON array of VideoReportBean. Non-zero codes, empty data and parse errors leave
     * the list empty.
     */
    private void loadReportTypes() {
        MusicApi.getReportList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    if (info != null && info.length > 0) {
                        try {
                            List<VideoReportBean> mList = JSON.parseArray(Arrays.toString(info), VideoReportBean.class);
                            reportAdapter = new VideoReportAdapter(context, mList);
                            reportAdapter.setReportListener(VideoReportFragment.this);
                            if (reportList != null) {
                                reportList.setAdapter(reportAdapter);
                            }
                        } catch (JSONException e) {
                            JsonLogger.logJsonError("VideoReportF:", e);
                        }
                    }

                }
            }
        });
    }

}
