/*
 * Shows a welcome dialog for a new user, with the current user's nickname in the title and up to
 * six gift items from the BagBean set through setBag. Gift views are inflated from item_new_user
 * and placed in one horizontal row, or two rows when there are more than three items. The first
 * three always go in the top row. The user comes from CommonAppConfig; with no user, the title
 * gets an empty name. The close and OK buttons both only dismiss.
 */
package com.jalnorex.main.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.live.bean.BagBean;
import com.jalnorex.live.bean.BagGiftBean;
import com.jalnorex.main.R;

public class NewUserDialogFragment extends AbsDialogFragment {
    private LinearLayout container;
    private TextView titleView;
    private ImageView closeButton;
    private View okButton;
    /**
     * Supplied by setBag before display. A null bag or an empty list leaves the container empty.
     */
    private BagBean bag;
    /**
     * Created in onActivityCreated only when there are gift items to inflate.
     */
    private LayoutInflater inflater;
    @Override
    protected int getThemeResId() {
        return R.style.dialog4;
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_new_user;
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
    public void setBag(BagBean bag) {
        this.bag = bag;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleView = findView(R.id.dialog_new_user_title);
        closeButton = findView(R.id.dialog_new_user_close);
        container = findView(R.id.dialog_new_user_fl);
        okButton = findView(R.id.dialog_new_user_ok);
        if(CommonAppConfig.getInstance().getUser()!=null){
            String name = CommonAppConfig.getInstance().getUser().getUserNiceName();
            // Names over ten characters are cut to their first ten and get "..." appended, so
            // "Abcdefghijklm" shows as "Abcdefghij...". Both branches then format the same
            // welcome_title string.
            if (name.length() > 10) {
                name = name.substring(0, 10);
                name += "...";
                titleView.setText(String.format(StringResources.getString(R.string.welcome_title), name));
            } else {
                titleView.setText(String.format(StringResources.getString(R.string.welcome_title), name));
            }
        }else {
            titleView.setText(String.format(StringResources.getString(R.string.welcome_title), ""));
        }
        if (bag != null && bag.getList() != null && bag.getList().size() > 0) {
            //最多用两排显示
            int length = bag.getList().size() > 3 ? 2 : 1;
            LinearLayout[] lls = new LinearLayout[length];
            // Both branches build rows the same way: wrap-content, horizontal rows so gifts sit
            // side by side.
            if (length > 1) {
                inflater = LayoutInflater.from(context);
                lls[0] = new LinearLayout(context);
                lls[1] = new LinearLayout(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                lls[0].setOrientation(LinearLayout.HORIZONTAL);
                lls[1].setOrientation(LinearLayout.HORIZONTAL);
                lls[0].setLayoutParams(lp);
                lls[1].setLayoutParams(lp);
            } else {
                inflater = LayoutInflater.from(context);
                lls[0] = new LinearLayout(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                lls[0].setOrientation(LinearLayout.HORIZONTAL);
                lls[0].setLayoutParams(lp);
            }
            // Items after the sixth are skipped, so a list of 8 shows items 0 to 5.
            for (int i = 0; i < bag.getList().size(); i++) {
                if (i >= 6) {
                    break;
                }
                BagGiftBean bgb = bag.getList().get(i);
                // Inflated without a parent, so the item root's own layout_width and layout_height
                // are not applied. addView then gives it the row's default params.
                View contentView = inflater.inflate(R.layout.item_new_user, null, false);
                ImageView nur_iv = contentView.findViewById(R.id.item_new_user_iv);
                TextView nur_value = contentView.findViewById(R.id.item_new_user_num);
                TextView nur_tv = contentView.findViewById(R.id.item_new_user_tv);
                ImageLoader.loadUrl(context, bgb.getIcon(), nur_iv);
                // Gift counts show with an "x" prefix, so a value of 5 reads "x5".
                nur_value.setText("x" + bgb.getValue());
                nur_tv.setText(bgb.getName());
                // Indices 0 to 2 go to the top row and 3 to 5 to the second. The length checks
                // cover the one-row case, where lls has a single slot.
                if (i < 3) {
                    if (lls.length > 0) {
                        if (lls[0] != null) {
                            lls[0].addView(contentView);
                        }
                    }
                } else {
                    if (lls.length > 1) {
                        if (lls[1] != null) {
                            lls[1].addView(contentView);
                        }
                    }
                }
            }
            // Rows are added to the container in order, top row first.
            for (int i = 0; i < lls.length; i++) {
                if (lls[i] != null) {
                    container.addView(lls[i]);
                }
            }
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
