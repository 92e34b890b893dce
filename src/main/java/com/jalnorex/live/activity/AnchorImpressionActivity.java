/*
 * Lets the user pick up to three impression labels for the user given by the "toUid" extra.
 * afterInit creates the lists, wires the right title button and fetches the labels. The response
 * fills labelBeans, and addLabelViews builds one BgTextView per label, storing the bean as that
 * view's tag. selectedLabelViews holds the checked views in the order they were checked, which the
 * click handler uses to evict the oldest. Tapping the right button shows the loading dialog and
 * submits the tagged ids; on success, listeners are notified and the screen closes.
 */
package com.jalnorex.live.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.flexbox.FlexboxLayout;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.bean.AnchorLabelBean;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.UpdateUserHome;
import com.jalnorex.live.custom.FlexboxCustomView;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.views.BgTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/live/activity/AnchorImpressionActivity")
public class AnchorImpressionActivity extends AbsActivity {
    private final String logTag = AnchorImpressionActivity.class.getSimpleName();

    private TextView rightTextView;
    private String toUserId;
    private Dialog loadingDialog;

    private FlexboxCustomView flexCustomView;
    /**
     * Parsed labels from the last successful load, in server order; a label's index decides its
     * margins in addLabelViews.
     */
    private List<AnchorLabelBean> labelBeans;

    /**
     * Checked label views, oldest first; submitLabels reads their tags, and the click handler
     * evicts from index 0.
     */
    private List<BgTextView> selectedLabelViews;

    public static void start(Context context, String toUid) {
        Intent intent = new Intent(context, AnchorImpressionActivity.class);
        intent.putExtra("toUid", toUid);
        context.startActivity(intent);
    }


    /**
     * Appends one view per entry of labelBeans to flexCustomView, checking it from the bean's
     * ifcheck value and attaching the toggle handler.
     */
    private void addLabelViews() {
        for (int i = 0; i < labelBeans.size(); i++) {
            AnchorLabelBean bean = labelBeans.get(i);

            final BgTextView labelView = new BgTextView(this);
            labelView.setTag(bean);
            labelView.setRadius(DensityUtils.dp(20));
            labelView.setText(bean.getName());
            // Each colour string is trimmed and, when non-empty, parsed with Color.parseColor; an
            // empty string gives 0, which as an ARGB int is fully transparent.
            labelView.setColors(!TextUtils.isEmpty(bean.getColour2().trim()) ? Color.parseColor(bean.getColour2().trim()) : 0,
                    !TextUtils.isEmpty(bean.getColour().trim()) ? Color.parseColor(bean.getColour().trim()) : 0,
                    !TextUtils.isEmpty(bean.getTetx_colour().trim()) ? Color.parseColor(bean.getTetx_colour().trim()) : 0);
            labelView.setPadding(DensityUtils.dp(24), DensityUtils.dp(10), DensityUtils.dp(24), DensityUtils.dp(10));
            // Only the exact string "0" means unchecked; any other ifcheck value, null included,
            // starts the view checked and adds it to selectedLabelViews in list order.
            if ("0".equals(bean.getIfcheck())) {

                labelView.setChecked(false);
            } else {
                labelView.setChecked(true);
                selectedLabelViews.add(labelView);
            }

            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp(40));

            // Indices 1 and 3 get a 70dp left margin, 0 and 2 get 17dp, and every later label gets
            // 7dp; right margins are 7dp throughout, so the second label (i = 1) sits 70dp from
            // whatever precedes it.
            if (i == 1 || i == 3) {
                params.leftMargin = DensityUtils.dp(70);
                params.rightMargin = DensityUtils.dp(7);
            } else if (i == 0 || i == 2) {
                params.leftMargin = DensityUtils.dp(17);
                params.rightMargin = DensityUtils.dp(7);
            } else {
                params.leftMargin = DensityUtils.dp(7);
                params.rightMargin = DensityUtils.dp(7);
            }

            params.topMargin = DensityUtils.dp(15);
            params.bottomMargin = DensityUtils.dp(15);
            labelView.setLayoutParams(params);
            labelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (labelView.isChecked()) {
                        labelView.setChecked(false);

                        selectedLabelViews.remove(labelView);
                    } else {
                        labelView.setChecked(true);

                        // at most three labels stay selected; the oldest ones are dropped
                        while (selectedLabelViews.size() >= 3) {
                            BgTextView firstTv = selectedLabelViews.get(0);
                            firstTv.setChecked(false);
                            selectedLabelViews.remove(0);
                        }
                        selectedLabelViews.add(labelView);
                    }
                }
            });

            flexCustomView.addChildView(labelView);
        }
    }

    /**
     * label列表
     */
    private void loadLabels() {
        // labelBeans is replaced only when code is 0, info[0] is present and "anchor_labels"
        // parses to a non-null list; parse errors are logged and the current labels stay.
        LiveHttpApi.getAnchorLabels(toUserId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                    try {
                        JSONObject obj = JSON.parseObject(info[0]);
                        String anchorLabels = obj.getString("anchor_labels");
                        List<AnchorLabelBean> labels = JSON.parseArray(anchorLabels, AnchorLabelBean.class);
                        if (labels != null) {
                            labelBeans.clear();
                            labelBeans.addAll(labels);
                            addLabelViews();
                        }
                    } catch (Exception e) {
                        DebugLog.logError(logTag, e.toString());
                    }
                }
            }
        });
    }

    /**
     * Joins the tagged ids of the checked views with commas in selection order, e.g. ids 4 and 9
     * give "4,9"; with nothing selected, an empty string is sent.
     */
    private void submitLabels() {
        final StringBuilder sb = new StringBuilder();
        if (selectedLabelViews != null) {
            for (BgTextView bgTextView : selectedLabelViews) {
                AnchorLabelBean anchorLabelBean = (AnchorLabelBean) bgTextView.getTag();
                sb.append(anchorLabelBean.getId());
                sb.append(",");
            }

            if (sb.length() > 0 && sb.toString().endsWith(",")) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }

        LiveHttpApi.setAnchorLabels(toUserId, sb.toString(), new HttpCallback() {
            @Override
            public void onFinish() {
                super.onFinish();
                // The callback can arrive after the activity has finished, so the dialog is
                // dismissed only while it is still alive.
                if (!isFinishing() && !isDestroyed()) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The server message is shown for every result; only code 0 posts UpdateUserHome
                // and closes the screen.
                ToastUtils.showToast(msg);
                if (code == 0) {
                    EventBus.getDefault().post(new UpdateUserHome());
                    finish();
                }

            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_anchor_impression;
    }

    @Override
    protected void afterInit() {
        super.afterInit();
        new ArrayList<>();
        // Both lists must exist before loadLabels runs, because its callback and addLabelViews
        // write into them.
        labelBeans = new ArrayList<>();
        selectedLabelViews = new ArrayList<>();
        toUserId = getIntent().getStringExtra("toUid");
        rightTextView = findViewById(R.id.tv_right);
        flexCustomView = findViewById(R.id.flex_custom);

        setTitle(StringResources.getString(R.string.add_label));
        rightTextView.setVisibility(View.VISIBLE);

        // The dialog is obtained once here and reused for every submit tap.
        loadingDialog = DialogUtils.showLoadingDialog(activityContext);

        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingDialog.show();
                submitLabels();
            }
        });

        loadLabels();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the label views and cancels the label requests by their tags.
        if (flexCustomView != null) {
            flexCustomView.removeAllViews();
        }
        LiveHttpApi.cancelRequest("getAnchorLabel");
        LiveHttpApi.cancelRequest("SetAnchorLabel");
    }
}
