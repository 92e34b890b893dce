/*
 * Lets the current user send a lucky-bag red packet into a live room. onActivityCreated fills the
 * sender header from CommonAppConfig's user, builds a coin grid and a quantity grid backed by
 * coinValues and quantityValues, and wires the radio group, help icon and send button. Choosing a
 * bag type refills the coin tiers, and picking a coin tier refills the quantity tiers and
 * preselects one; both lists are cleared and refilled in place. The help icon swaps the form for a
 * rule text and back. Sending posts the chosen values through LiveHttpApi.sendRedPack and branches
 * on the result code.
 */
package com.jalnorex.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.custom.AnimationImageView;
import com.jalnorex.common.custom.GradeView;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveActivity;
import com.jalnorex.live.activity.LiveAudienceActivity;
import com.jalnorex.live.adapter.RedSendGridAdapter;
import com.jalnorex.live.api.LiveHttpApi;

import java.util.ArrayList;
import java.util.List;

public class LiveRedSendDialogFragment extends AbsDialogFragment {
    private Dialog loadingDialog;
    private TextView titleText;
    private ImageView helpIcon;
    private RadioGroup bagTypeGroup;
    private RadioButton globalBagButton;
    private TextView coinText;
    private GridView coinGrid;
    private ImageView titleBgImage;
    private RoundedImageView avatarImage;
    private TextView senderName;
    private GradeView gradeView;
    private TextView luckyBagTitle;
    private TextView quantityText;
    private GridView quantityGrid;
    private Button sendButton;
    private TextView helpTitle;
    private ImageView smallImage;
    private AnimationImageView animationImage;
    private View emptyView;
    private List<String> coinValues;
    private List<String> quantityValues;
    private RedSendGridAdapter coinAdapter;
    private RedSendGridAdapter quantityAdapter;
    /**
     * Target room; sendRedPack returns without doing anything while this is null or empty, so
     * setRoomId has to be called before the user taps send.
     */
    private String roomId;

    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_live_red_send_new;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        params.windowAnimations = R.style.dialogCenterAnim;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created up front and shared: sendRedPack shows it only when it is not already showing,
        // onFinish dismisses it, and onDestroy dismisses and drops it.
        loadingDialog = DialogUtils.showLoadingDialog(mContext);
        titleText = findView(R.id.red_title);
        helpIcon = findView(R.id.red_help);
        bagTypeGroup = findView(R.id.red_radio);
        RadioButton ordinaryBagButton = findView(R.id.ordinary_bag);
        globalBagButton = findView(R.id.global_bag);
        coinText = findView(R.id.red_tx_coin);
        coinGrid = findView(R.id.red_coin_grid);
        titleBgImage = findView(R.id.red_title_bg_image);
        avatarImage = findView(R.id.red_send_avatar);
        senderName = findView(R.id.red_send_name);
        gradeView = findView(R.id.red_send_user_grade);
        luckyBagTitle = findView(R.id.red_lucky_bag_title);
        quantityText = findView(R.id.red_tx_quantity);
        quantityGrid = findView(R.id.red_quantity_grid);
        sendButton = findView(R.id.red_send);
        helpTitle = findView(R.id.red_help_title);
        smallImage = findView(R.id.image_small);
        animationImage = findView(R.id.red_image_animin);
        emptyView = findView(R.id.red_send_empty_view);
        coinValues = new ArrayList<>();
        quantityValues = new ArrayList<>();
        helpTitle.setMovementMethod(ScrollingMovementMethod.getInstance());
        startAnimation();
        ImageLoader.loadAvatar(mContext, CommonAppConfig.getInstance().getUser().getAvatar(), avatarImage);
        gradeView.setUserGrade(CommonAppConfig.getInstance().getUser().getLevel());
        senderName.setText(CommonAppConfig.getInstance().getUser().getUserNiceName());
        // Starts in the send form: send title set, helpTitle passed to setViewsGone with true, the
        // same state the help icon restores on its second tap.
        updateTitle(true);
        setSenderVisible(true);
        coinAdapter = new RedSendGridAdapter(getContext(), coinValues);
        coinGrid.setAdapter(coinAdapter);
        // Tapping a coin tier rebuilds the quantity tiers for that position; e.g. position 1 loads
        // 3, 9, 19, 29 and asks quantityAdapter to select position 2.
        coinAdapter.setOnItemClickListener((view, position) -> loadQuantityValues(position));
        quantityAdapter = new RedSendGridAdapter(getContext(), quantityValues);
        quantityGrid.setNumColumns(4);
        quantityGrid.setAdapter(quantityAdapter);
        // Must run after both adapters exist: it loads the four ordinary coin tiers and then
        // loadQuantityValues(0), whose selectQuantity returns early while quantityAdapter is null.
        setCoinColumns(true);

        // Ordinary bag: quantity grid shown, header passed true, four small coin tiers. Global
        // bag: quantity grid hidden because sendRedPack fixes the count at one, header passed
        // false, three large tiers. Any other id changes nothing.
        bagTypeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.ordinary_bag) {
                setQuantityVisible(false);
                setSenderVisible(true);
                setCoinColumns(true);
            } else if (checkedId == R.id.global_bag) {
                setQuantityVisible(true);
                setSenderVisible(false);
                setCoinColumns(false);
            }
        });

        // helpTitle being GONE is taken as the form state, so the first tap switches to the rule
        // text and the next switches back, with setBagMode hiding or restoring the form controls
        // to match.
        helpIcon.setOnClickListener(view -> {
            if (helpTitle.getVisibility() == View.GONE) {
                titleText.setText((StringResources.getString(R.string.red_rule)));
                updateTitle(false);
                setBagMode(true);
            } else {
                titleText.setText((StringResources.getString(R.string.send_lucky_bag)));
                updateTitle(true);
                setBagMode(false);
            }
        });

        sendButton.setOnClickListener(view -> sendRedPack());
        emptyView.setOnClickListener(view -> dismiss());
    }

    private void updateTitle(boolean show) {
        if (show) {
            titleText.setText(StringResources.getString(R.string.send_lucky_bag));
        }
        setViewsGone(show, helpTitle);
    }

    /**
     * The flag goes to setViewsGone for the radio group, coin label, coin grid and send button. In
     * rule mode the header is passed true and the quantity grid hidden; leaving it restores both
     * from the radio state, as the radio listener does.
     */
    private void setBagMode(boolean isRuleMode) {
        setViewsGone(isRuleMode, bagTypeGroup, coinText, coinGrid, sendButton);
        if (isRuleMode) {
            setSenderVisible(true);
            setQuantityVisible(true);
        } else if (globalBagButton.isChecked()) {
            setQuantityVisible(true);
            setSenderVisible(false);
        } else {
            setQuantityVisible(false);
            setSenderVisible(true);
        }
    }

    private void setSenderVisible(boolean show) {
        setViewsGone(show, titleBgImage, avatarImage, senderName, gradeView, luckyBagTitle, smallImage);
    }

    /**
     * true sets the quantity label and grid INVISIBLE, which keeps their layout space; false makes
     * them VISIBLE.
     */
    private void setQuantityVisible(boolean show) {
        if (show) {
            quantityText.setVisibility(View.INVISIBLE);
            quantityGrid.setVisibility(View.INVISIBLE);
        } else {
            quantityText.setVisibility(View.VISIBLE);
            quantityGrid.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Type 1 gives four tiers (19, 99, 299, 999); any other type gives three (1999, 2999, 3999).
     * The quantity tiers are then reset for coin position 0.
     */
    private void loadCoinValues(int priceType) {
        coinValues.clear();
        if (priceType == 1) {
            coinValues.add("19");
            coinValues.add("99");
            coinValues.add("299");
            coinValues.add("999");
        } else {
            coinValues.add("1999");
            coinValues.add("2999");
            coinValues.add("3999");
        }
        if (coinAdapter != null) {
            coinAdapter.clearAdapter();
        }
        loadQuantityValues(0);
    }

    /**
     * Maps a coin tier index to a quantity position: 0 gives 1, 1 and 2 give 2, 3 gives 3; any
     * other index leaves the selection unchanged.
     */
    private void selectQuantity(int index) {
        if (quantityAdapter == null) {
            return;
        }
        switch (index) {
            case 0:
                quantityAdapter.selectedPosition(1);
                break;
            case 1:
            case 2:
                quantityAdapter.selectedPosition(2);
                break;
            case 3:
                quantityAdapter.selectedPosition(3);
                break;
        }
    }

    /**
     * A request is made only when a room is set; the loading dialog shown here is dismissed in
     * onFinish whatever the result.
     */
    private void sendRedPack() {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        String coinType = coinAdapter.getSelected();
        String peopleCount;
        int giftId;
        // A global bag fixes the people count at "1" with giftId 2; an ordinary bag takes the
        // count from the quantity grid with giftId 1.
        if (globalBagButton.isChecked()) {
            peopleCount = "1";
            giftId = 2;
        } else {
            peopleCount = quantityAdapter.getSelected();
            giftId = 1;
        }
        String giftName = StringResources.getString(R.string.red_pack_5);
        // Both follow giftId: 2 gives unionId 1 and tipType 0, 1 gives 0 and 1. tipType is
        // captured for showSendRedTip in the callback.
        int unionId = giftId == 2 ? 1 : 0;
        final int tipType = giftId == 2 ? 0 : 1;

        LiveHttpApi.sendRedPack(roomId, coinType, peopleCount, giftName, giftId, unionId, new HttpCallback() {
            @Override
            public void onFinish() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // On code 0 the host must be a LiveActivity for the tip. The new balance comes
                // from the "coin" field of info[0] and goes to a LiveAudienceActivity host; any
                // failure there, including a missing entry or another host type, is only logged.
                if (code == 0) {
                    dismiss();
                    ToastUtils.showToast(msg);
                    ((LiveActivity) mContext).showSendRedTip(tipType);
                    try {
                        String coin = JSON.parseObject(info[0]).getString("coin");
                        ((LiveAudienceActivity) mContext).updateLuckyCoinCount(coin);
                    } catch (Exception e) {
                        DebugLog.log("redpack coin error:" + e.getMessage());
                    }
                } else if (code == 1009) {
                    DialogUtils.showConfirmDialog(mContext, mContext.getString(R.string.coin_need_to_pay),
                            new DialogUtils.ConfirmListener() {
                                @Override
                                public void onConfirm(Dialog dialog, String inputText) {
                                    RouteNavigator.openMyCoin(mContext);
                                    dismiss();
                                }
                            });
                } else {
                    ToastUtils.showToast(msg);
                }
            }
        });
    }

    private void startAnimation() {
        animationImage.setMDuration(100L);
        animationImage.setMOneshot(-1);
        animationImage.start();
    }

    private void stopAnimation() {
        animationImage.release();
    }

    /**
     * Column count matches tier count: true gives 4 columns for the four ordinary tiers, false
     * gives 3 for the three global tiers.
     */
    private void setCoinColumns(boolean isSmallCoin) {
        if (isSmallCoin) {
            coinGrid.setNumColumns(4);
            loadCoinValues(1);
        } else {
            coinGrid.setNumColumns(3);
            loadCoinValues(2);
        }
    }

    /**
     * Positions 0 to 2 each get their own four tiers; any other position, which from a four-tier
     * grid is 3, gets 9, 19, 29, 55. The same position then drives selectQuantity.
     */
    private void loadQuantityValues(int position) {
        quantityValues.clear();
        if (position == 0) {
            quantityValues.add("3");
            quantityValues.add("5");
            quantityValues.add("9");
            quantityValues.add("18");
        } else if (position == 1) {
            quantityValues.add("3");
            quantityValues.add("9");
            quantityValues.add("19");
            quantityValues.add("29");
        } else if (position == 2) {
            quantityValues.add("5");
            quantityValues.add("9");
            quantityValues.add("19");
            quantityValues.add("39");
        } else {
            quantityValues.add("9");
            quantityValues.add("19");
            quantityValues.add("29");
            quantityValues.add("55");
        }
        selectQuantity(position);
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    @Override
    public void onDestroy() {
        // Cancels a pending send by its request tag and releases the animation; nulling
        // loadingDialog makes a late onFinish skip its dismiss.
        LiveHttpApi.cancel("sendRedPack");
        stopAnimation();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        super.onDestroy();
    }
}
