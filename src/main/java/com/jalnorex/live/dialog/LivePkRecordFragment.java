/*
 * Bottom sheet with the user's PK record: summary figures plus a paged list of past matches, both
 * taken from getPkRecord responses. For each page, processData reads the first response item,
 * fills the count, max and win-percentage views from it, and returns the parsed "list" array for
 * the adapter. The history button reloads everything, which refreshes the summary too. Back
 * reports 2016 to the OffsetListener given through setRecordListener.
 */
package com.jalnorex.live.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.custom.CircleProgress;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.custom.WaveLoadingView;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.live.R;
import com.jalnorex.live.adapter.LiveUserPkRecordAdapter;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.bean.PkRecordBean;
import com.jalnorex.live.callback.OffsetListener;

import java.util.List;

public class LivePkRecordFragment extends AbsDialogFragment {


    /**
     * Created lazily by the data helper and reused for every page.
     */
    protected LiveUserPkRecordAdapter adapter;
    protected CommonRefreshView recordView;
    private CircleProgress progressCircle;
    private TextView senceText;
    private TextView winRecordText;
    private TextView percentText;
    private WaveLoadingView waveView;
    private OffsetListener recordListener;


    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_pk_record;
    }

    @Override
    protected void configureWindow(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtils.dp2px(497);
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        RecordClickListener clickListener = new RecordClickListener();
        findView(R.id.back).setOnClickListener(clickListener);
        progressCircle = findView(R.id.progress);
        // A 0 to 100 scale, so percentage values from the response can be set on the ring
        // directly.
        progressCircle.setMaxProgress(100);
        recordView = findView(R.id.refreshView);
        winRecordText = findView(R.id.tv_win_record);
        senceText = findView(R.id.tv_sence);
        waveView = findView(R.id.waveload);
        percentText = findView(R.id.percent);
        findView(R.id.tv_persent_mark);

        recordView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recordView.setDataHelper(new CommonRefreshView.DataHelper<PkRecordBean>() {

            @Override
            public void onLoadMoreFailure() {

            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // Takes the callback first and the page second, the reverse of the order in
                // getLivePkList.
                LiveHttpApi.getPkRecord(callback, p);
            }

            @Override
            public List<PkRecordBean> processData(String[] info) {
                try {
                    // Only the first element is read. A null or empty array throws here and ends
                    // up in the catch below.
                    JSONObject jsonObject = JSON.parseObject(info[0]);
                    senceText.setText(jsonObject.getString("num"));
                    // getInteger returns an Integer, so a missing win_point unboxes to a
                    // NullPointerException, which the catch handles.
                    int percent = jsonObject.getInteger("win_point");
                    // The ring gets the complement of the win rate: win_point 70 sets the ring to
                    // 30 while the wave and label show 70.
                    progressCircle.setCurProgress(100 - percent);
                    waveView.setPercent(percent);
                    percentText.setText(percent + "");
                    winRecordText.setText(jsonObject.getString("max"));
                    // The rows come from the nested "list" string, parsed as PkRecordBean objects.
                    return JSON.parseArray(jsonObject.getString("list"), PkRecordBean.class);
                } catch (Exception e) {
                    // On any failure the ring and the wave both show 20, and the text views keep
                    // their earlier values.
                    progressCircle.setCurProgress(20);
                    waveView.setPercent(20);
                }
                // Reached only after an exception, so the refresh view receives null instead of a
                // list.
                return null;
            }

            @Override
            public RefreshAdapter<PkRecordBean> getAdapter() {
                if (adapter == null) {
                    adapter = new LiveUserPkRecordAdapter(context);
                }
                return adapter;
            }

            @Override
            public void onRefreshSuccess(List<PkRecordBean> list, int listCount) {

            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<PkRecordBean> list, int listCount) {

            }
        });
        // Loads the first page right after the helper is set.
        recordView.refresh();

        findView(R.id.history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A full refresh runs processData again, so the summary views update along with
                // the list.
                recordView.refresh();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests under the LIVE.PK_RECORD tag; this happens after super.onDestroy.
        LiveHttpApi.cancel("LIVE.PK_RECORD");
    }

    public void setRecordListener(OffsetListener recordListener) {
        this.recordListener = recordListener;
    }


    @Override
    protected boolean isCancelableDialog() {
        return true;
    }


    class RecordClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Without a listener the tap is ignored and the dialog stays open.
            if (recordListener == null) {
                return;
            }

            if (view.getId() == R.id.back) {
                recordListener.onOffsetChanged(2016);
            }
            // Any tap that passes the null check closes the dialog, after 2016 has been reported
            // for back.
            dismiss();
        }
    }


}
