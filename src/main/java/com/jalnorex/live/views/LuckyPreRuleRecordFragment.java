/*
 * Shows a bottom-anchored dialog, full width and 387dp tall, that loads the page named by the
 * "url" argument into a web view, with icons to switch to the rule or record dialogs or to close.
 * The rule and record icons act only when the host context is a LiveAudienceActivity: they dismiss
 * this dialog and ask the activity to open the other one, and the record dialog gets the same URL.
 * closedByBack notes whether the back icon closed it.
 */
package com.jalnorex.live.views;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.views.YaYaWebView;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveAudienceActivity;

public class LuckyPreRuleRecordFragment extends AbsDialogFragment implements View.OnClickListener {
    /**
     * True after the back icon closes the dialog and false after the rule or record icon does; it
     * is set here but not read in this class.
     */
    private boolean closedByBack;
    private ImageView ruleIcon;
    private ImageView recordIcon;
    private YaYaWebView webView;

    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_lucky_pre_rule_record;
    }

    @Override
    protected void configureWindow(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Fixed height in dp converted to pixels, so the sheet covers a set height from the bottom
        // regardless of screen size.
        lp.height = DensityUtils.dp2px(387);
        lp.gravity = Gravity.BOTTOM;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ruleIcon = (ImageView) findView(R.id.iv_rule);
        recordIcon = (ImageView) findView(R.id.iv_record);
        webView = (YaYaWebView) findView(R.id.wv_game);
        Bundle arguments = getArguments();
        // The dialog must be created with an arguments bundle; without one, getArguments returns
        // null and this line throws.
        String url = arguments.getString("url");
        webView.loadPage(url);
        recordIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the context is not a LiveAudienceActivity, the tap does nothing and the
                // dialog stays open.
                if (context instanceof LiveAudienceActivity){
                    dismiss();
                    closedByBack = false;
                    ((LiveAudienceActivity) context).showLuckyRecordDialog(url);
                }
            }
        });
        ruleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (context instanceof LiveAudienceActivity){
                    dismiss();
                    closedByBack = false;
                    ((LiveAudienceActivity) context).showLuckyPreRuleDialog();
                }
            }
        });
        findView(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closedByBack = true;
                dismiss();
            }
        });
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    @Override
    public void onClick(View v) {

    }
}
