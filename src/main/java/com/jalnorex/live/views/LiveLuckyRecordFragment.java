/*
 * Shows a paged, two-column list of lucky-gift records in a bottom dialog 387 dp tall.
 * onActivityCreated wires the back and rule buttons and gives the CommonRefreshView a DataHelper.
 * The helper fetches page p from LiveHttpApi, parses each JSON string into a LuckRecordBean and
 * feeds LuckRecordAdapter. The first page is then loaded. backDismiss lets a caller tell whether
 * the dialog closed by going back or to open the rule dialog.
 */
package com.jalnorex.live.views;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveAudienceActivity;
import com.jalnorex.live.adapter.LuckRecordAdapter;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.bean.LuckRecordBean;

import java.util.ArrayList;
import java.util.List;

public class LiveLuckyRecordFragment extends AbsDialogFragment implements View.OnClickListener {
    private LuckRecordAdapter recordAdapter;
    private CommonRefreshView refreshView;
    /**
     * True by default and after the back button; false after the rule button. Read through
     * isBackDismiss.
     */
    private boolean backDismiss = true;

    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_live_lucky_records;
    }

    @Override
    protected void configureWindow(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DensityUtils.dpToPx(387);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    /**
     * Empty; the back and rule buttons use their own listeners.
     */
    @Override
    public void onClick(View v) {

    }

    public boolean isBackDismiss() {
        return backDismiss;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshView = (CommonRefreshView) findView(R.id.lucky_refresh);
        findView(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backDismiss = true;
                dismiss();
            }
        });

        findView(R.id.iv_rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this dialog, marks the close as not a back press, and asks
                // LiveAudienceActivity to show the rule dialog, so context must be that activity.
                dismiss();
                backDismiss = false;
                ((LiveAudienceActivity)context).showLuckyPreRuleDialog();
            }
        });

        // Two columns, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,2,GridLayoutManager.VERTICAL,false);
        refreshView.setLayoutManager(gridLayoutManager);
        recordAdapter = new LuckRecordAdapter(context);
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<LuckRecordBean>() {
            @Override
            public void loadPage(int p, HttpCallback callback) {
                // p is the page number passed in by CommonRefreshView.
                LiveHttpApi.getLuckyRecords(p,callback);
            }

            @Override
            public List<LuckRecordBean> parseItems(String[] obj) {
                // An empty array or a null first element gives an empty list. Otherwise load more
                // is enabled and each string is parsed with fastjson; for example, three strings
                // give three beans in the same order.
                if (obj != null && obj.length > 0 && obj[0] != null) {
                    refreshView.setLoadMoreEnable(true);
                    List<LuckRecordBean> list = new ArrayList<>();
                    for (int i = 0; i < obj.length; i++) {
                        list.add(JSON.parseObject(obj[i], LuckRecordBean.class));
                    }
                    return list;
                }
                return new ArrayList<>();
            }

            @Override
            public RefreshAdapter<LuckRecordBean> getAdapter() {
                return recordAdapter;
            }

            // Refresh and load-more results need no extra handling here.
            @Override
            public void onRefreshSuccess(List<LuckRecordBean> list, int listCount) {

            }

            @Override
            public void onRefreshFinish() {

            }

            @Override
            public void onLoadMoreSuccess(List<LuckRecordBean> loadItemList, int loadItemCount) {

            }

            @Override
            public void onLoadMoreFinish() {

            }
        });

        // Loads the first page once the helper is set.
        refreshView.refresh();
    }
}
