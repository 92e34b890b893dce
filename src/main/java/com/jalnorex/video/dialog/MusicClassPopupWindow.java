/*
 * Shows a full-screen popup listing the songs of one music category, filled page by page through a
 * CommonRefreshView. The constructor builds the view and sets up the window. show() displays the
 * popup and then starts the first load. Each page is fetched with MusicApi.getMusicList, parsed
 * into MusicBean rows and shown by a lazily created MusicAdapter. The caller's MusicListener is
 * both the adapter's item listener and the receiver of the dismiss notice, and dismissing asks for
 * the list request to be cancelled and unhooks that listener.
 */
package com.jalnorex.video.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.video.R;
import com.jalnorex.video.adapter.MusicAdapter;
import com.jalnorex.video.bean.MusicBean;
import com.jalnorex.video.callback.MusicListener;
import com.jalnorex.video.http.MusicApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 音乐分类下的音乐列表弹窗
 */

public class MusicClassPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View anchorView;
    private CommonRefreshView refreshView; //刷新数据的容器
    private MusicAdapter musicAdapter;
    private String title;
    private String musicClassId;
    private MusicListener listener;
    public MusicClassPopupWindow(Context context, View anchorView,
                                 String title, String musicClassId, MusicListener listener) {
        this.context = context;
        this.anchorView = anchorView;
        this.title = title;
        this.musicClassId = musicClassId;
        this.listener = listener;
        setContentView(createContentView());
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // A ColorDrawable built with no color is transparent; giving the window a background,
        // together with outside-touchable and focusable, lets touches outside and the back key
        // close it.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        // Lets the popup be laid out past the screen edges instead of being kept inside them.
        setClippingEnabled(false);
        setFocusable(true);
        setAnimationStyle(R.style.leftToRightAnim);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Asks MusicApi to cancel the "getMusicList" request started by loadData before
                // the listener is detached.
                MusicApi.cancel("getMusicList");
                if(musicAdapter!=null){
                    musicAdapter.setActionListener(null);
                }
                if(MusicClassPopupWindow.this.listener!=null){
                    MusicClassPopupWindow.this.listener.onDismiss();
                }
                // Dropping the reference after the notice keeps the popup from holding or calling
                // the listener once it is closed.
                MusicClassPopupWindow.this.listener=null;
            }
        });
    }

    private View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_video_music_class, null);
        TextView titleText = view.findViewById(R.id.title);
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        refreshView = view.findViewById(R.id.refreshView);
        refreshView.setEmptyLayoutId(R.layout.view_no_data_music_class);
        refreshView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<MusicBean>() {

            @Override
            public void loadData(int p, HttpCallback callback) {

                // With an empty class id no request is made and the callback is never called.
                if (!TextUtils.isEmpty(musicClassId)) {
                    MusicApi.getMusicList(musicClassId, p, callback);
                }
            }

            @Override
            public List<MusicBean> processData(String[] response) {
                if (response != null && response.length > 0) {
                    try {
                        // Arrays.toString joins the elements as "[a, b]", so elements that are
                        // each one JSON object form a JSON array; e.g. {"{\"id\":1}",
                        // "{\"id\":2}"} becomes [{"id":1}, {"id":2}] and yields two MusicBean
                        // items. A parse error is logged and falls through to an empty list.
                        return JSON.parseArray(Arrays.toString(response), MusicBean.class);
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("VideoMusicClassDialog:", e);
                    }
                }
                return new ArrayList<>();
            }

            @Override
            public RefreshAdapter<MusicBean> getAdapter() {
                // Created on the first call and reused for every later page; item actions go to
                // the caller's listener.
                if (musicAdapter == null) {
                    musicAdapter = new MusicAdapter(context);
                    musicAdapter.setActionListener(listener);
                }
                return musicAdapter;
            }

            @Override
            public void onRefreshSuccess(List<MusicBean> list, int count) {

            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<MusicBean> list, int count) {

            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
        view.findViewById(R.id.btn_close).setOnClickListener(this);
        return view;
    }



    /**
     * The popup is shown first and initData then starts loading, so each call to show() loads the
     * list again.
     */
    public void show() {
        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        if (refreshView != null) {
            refreshView.initData();
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
