/*
 * Presents up to three prize images from setPrizes, with a close button and a go button that opens
 * LotteryActivity. A checkbox records whether the user wants this dialog hidden. Its state is
 * stored under "hideLotteryDialog" when the fragment is destroyed, whichever way the dialog was
 * closed.
 */
package com.jalnorex.main.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.main.R;
import com.jalnorex.main.activity.LotteryActivity;
import com.jalnorex.main.bean.PrizeBean;

import java.util.ArrayList;
import java.util.List;

public class LotteryDialogFragment extends AbsDialogFragment {

    private ImageView closeButton;
    private ImageView prizeView1;
    private ImageView prizeView2;
    private ImageView prizeView3;
    private TextView goButton;
    private CheckBox hideCheckBox;
    /**
     * Starts empty. setPrizes may replace it with null, which onActivityCreated checks before use.
     */
    private List<PrizeBean> prizes = new ArrayList<>();
    private ImageView[] prizeViews;

    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_lottery;
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.gravity = Gravity.CENTER;
        // The window animation style comes from the live module's resources.
        wlp.windowAnimations = com.jalnorex.live.R.style.dialogCenterAnim;
        window.setAttributes(wlp);
    }

    public void setPrizes(List<PrizeBean> prizes) {
        this.prizes = prizes;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        closeButton = findView(R.id.dialog_lottery_close);
        prizeView1 = findView(R.id.dialog_lottery_iv1);
        prizeView2 = findView(R.id.dialog_lottery_iv2);
        prizeView3 = findView(R.id.dialog_lottery_iv3);
        goButton = findView(R.id.dialog_lottery_go);
        hideCheckBox = findView(R.id.dialog_lottery_cb);
        prizeViews = new ImageView[]{prizeView1, prizeView2, prizeView3};
        if (null != prizes) {
            // Loads images for min(prize count, 3) prizes. With 2 prizes the third view keeps its
            // layout image, and with 5 only the first three are shown.
            for (int i = 0; i < (prizes.size() < prizeViews.length ? prizes.size() : prizeViews.length); i++) {
                ImageLoader.loadUrl(context, prizes.get(i).getLottery_img(), prizeViews[i]);
            }
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the lottery screen, then closes this dialog.
                LotteryActivity.launch(context);
                dismiss();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Saved on destroy rather than on a click, so the checkbox state is kept whether the
        // dialog closed by close, go or cancel.
        PreferenceUtils.getInstance().putBooleanCommit("hideLotteryDialog", hideCheckBox.isChecked());
    }
}
