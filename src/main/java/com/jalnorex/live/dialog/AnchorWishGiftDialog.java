/*
 * Lets the anchor pick a gift and a quantity to add to a wish list, then hands the updated list
 * back through WishListListener. On creation it binds the views, starts a new AnchorWishBean with
 * quantity 10 and requests the gifts for the wish type. The response drops gifts already wished
 * for and is paged into a ViewPager with one radio indicator per page. Selecting a gift copies its
 * fields into currentWish, the preset radio group or a custom input sets the quantity, and confirm
 * inserts currentWish into wishList. Call setWishType, setWishList and setWishListener before the
 * dialog is created.
 */
package com.jalnorex.live.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.jalnorex.common.bean.LiveGiftBean;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.ScreenMetrics;
import com.jalnorex.common.utils.SoftKeyboardHelper;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveActivity;
import com.jalnorex.live.adapter.LiveGiftPagerAdapter;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.bean.AnchorWishBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 愿望礼物弹窗
 */
public class AnchorWishGiftDialog extends AbsDialogFragment implements LiveGiftPagerAdapter.OnGiftSelectedListener,
        View.OnClickListener, SoftKeyboardHelper.KeyboardListener {

    private View rootView2;
    private ImageView backButton;
    private ViewPager giftPager;
    private RadioGroup indicatorGroup, numberGroup;
    private TextView confirmButton, customNumButton;
    private RadioButton numOneButton;
    private EditText customNumInput;
    private InputMethodManager inputMethodManager;
    private LiveGiftPagerAdapter pagerAdapter;
    /**
     * Log tag used when handling the gift response fails.
     */
    private final String tag = AnchorWishGiftDialog.class.getSimpleName();
    private WishListListener wishListener;
    /**
     * Starts empty and can be replaced by setWishList with the caller's list, which confirm then
     * changes in place.
     */
    private List<AnchorWishBean> wishList = new ArrayList<>();
    /**
     * Wish being built: onGiftSelected and the quantity controls fill it, and confirm adds it to
     * wishList.
     */
    private AnchorWishBean currentWish;
    private SoftKeyboardHelper giftManager;
    private String wishType;
    private Handler handler = new Handler();

    private void loadGiftList() {
        LiveHttpApi.getWishGift(wishType, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only a zero code with a non-empty first info element is parsed; any other
                // response leaves the pager empty.
                if (code == 0 && info != null && info.length > 0 && !TextUtils.isEmpty(info[0])) {
                    try {
                        List<LiveGiftBean> listList = JSON.parseArray(info[0], LiveGiftBean.class);
                        if (wishList != null && wishList.size() > 0) {
                            for (AnchorWishBean wishBean : wishList) {
                                // Only entries with layout type 0 exclude gifts; e.g. if such an
                                // entry has gift id "12", the gift with id 12 is dropped from the
                                // pager.
                                if (wishBean.getLayoutType() == 0) {
                                    // An explicit iterator is used because removing inside a
                                    // for-each loop over the list would throw
                                    // ConcurrentModificationException.
                                    for (Iterator<LiveGiftBean> iterator = listList.iterator(); iterator.hasNext(); ) {
                                        LiveGiftBean giftBean = iterator.next();
                                        if (String.valueOf(giftBean.getId()).equals(wishBean.getGiftid())) {
                                            iterator.remove();
                                        }
                                    }
                                }
                            }
                        }
                        setupGiftPager(listList);
                    } catch (Exception e) {
                        // Any parse or pager error is only logged, and the dialog stays without
                        // gifts.
                        DebugLog.logError(tag, e.toString());
                    }
                }
            }
        });
    }

    /**
     * Maps the three preset buttons to 10, 100 and 999; any other id leaves wish_num unchanged.
     */
    private void onWishNumChecked(RadioGroup group, int checkedId) {
        if (checkedId == R.id.anchor_wish_gift_rb_one) {
            currentWish.setWish_num(String.valueOf(10));
        } else if (checkedId == R.id.anchor_wish_gift_rb_two) {
            currentWish.setWish_num(String.valueOf(100));
        } else if (checkedId == R.id.anchor_wish_gift_rb_three) {
            currentWish.setWish_num(String.valueOf(999));
        }
    }

    /**
     * 展示自定义数量输入框
     */
    private void showCustomNumInput() {
        customNumInput.setVisibility(View.VISIBLE);
        customNumInput.setFocusable(true);
        customNumInput.setFocusableInTouchMode(true);
        customNumInput.requestFocus();
        // INVISIBLE rather than GONE keeps the group's space, so the input takes its place without
        // shifting the layout.
        numberGroup.setVisibility(View.INVISIBLE);
        // Forces the keyboard open; onKeyboardStateChanged undoes this view swap when it closes.
        inputMethodManager.showSoftInput(customNumInput, InputMethodManager.SHOW_FORCED);
    }

    @Override
    protected int getThemeResId() {
        return R.style.customDialogStyle2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_anchor_wish_gift;
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width and screen height minus the status bar, anchored to the bottom with a
        // bottom-to-top animation.
        params.height = DensityUtils.getScreenHeight(context) - ScreenMetrics.getInstance().getStatusBarHeight();
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.bottomToTopAnim;
        window.setAttributes(params);
    }

    @Override
    public void onGiftSelected(LiveGiftBean bean) {
        //重置选中的项
        if (customNumInput.getVisibility() != View.VISIBLE) {
            // Checking the first preset fires onWishNumChecked when the check actually changes, so
            // switching gifts resets the quantity to 10 unless a custom number is being typed.
            numOneButton.setChecked(true);
        }

        // A non-empty gift id copied here is what lets confirm proceed; price, icon, name,
        // attribute type and ruby price travel with the wish.
        if (currentWish != null && bean != null) {
            currentWish.setNeedcoin(bean.getPrice());
            currentWish.setGifticon(bean.getIcon());
            currentWish.setGiftid(String.valueOf(bean.getId()));
            currentWish.setGiftname(bean.getName());
            currentWish.setAttributeType(bean.getAttributeType());
            currentWish.setRubyNeedcoin(bean.getRubyNeedcoin());
        }
    }


    @Override
    public void onKeyboardStateChanged(boolean isOpen) {
        // When the keyboard closes, the typed value is discarded and the presets come back, so a
        // custom number counts only if confirm runs while the input is still visible.
        if (!isOpen) {
            customNumInput.setText("");
            customNumInput.setVisibility(View.GONE);
            numberGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rootView2 = findView(R.id.anchor_wish_gift_v);
        ConstraintLayout rootLayout = findView(R.id.anchor_wish_gift_root);
        backButton = findView(R.id.anchor_wish_gift_back);
        giftPager = findView(R.id.anchor_wish_gift_vp);
        indicatorGroup = (RadioGroup) findView(R.id.anchor_wish_selector);
        numberGroup = (RadioGroup) findView(R.id.anchor_wish_num_group);
        confirmButton = (TextView) findView(R.id.anchor_wish_confirm);
        numOneButton = findView(R.id.anchor_wish_gift_rb_one);
        RadioButton numTwoButton = findView(R.id.anchor_wish_gift_rb_two);
        RadioButton numThreeButton = findView(R.id.anchor_wish_gift_rb_three);
        customNumButton = (TextView) findView(R.id.anchor_wish_gift_rb_four);
        customNumInput = findView(R.id.anchor_wish_gift_ed);

        confirmButton.setOnClickListener(this);
        customNumButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        rootView2.setOnClickListener(this);

        numberGroup.setOnCheckedChangeListener((group, checkedId) -> onWishNumChecked(group, checkedId));

        //输入框输入监听
        customNumInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps typed values at 999; setText re-enters this watcher with "999", which no
                // longer exceeds the cap, so it stops there. The cursor is moved to the end so
                // typing continues after the digits.
                if (!TextUtils.isEmpty(s) && Integer.parseInt(s.toString()) > 999) {
                    customNumInput.setText("999");
                    customNumInput.setSelection(customNumInput.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 当前项变化监听
        giftPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 改变指示器
                if (indicatorGroup != null) {
                    // setupGiftPager adds indicators in page order, so child index equals page
                    // index.
                    RadioButton indicator = (RadioButton) indicatorGroup.getChildAt(position);
                    if (indicator != null) {
                        indicator.setChecked(true);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        giftManager = new SoftKeyboardHelper(context);
        // Keyboard callbacks are attached only when the host is LiveActivity; with any other host
        // onKeyboardStateChanged is not wired up.
        if (context instanceof LiveActivity) {
            giftManager.attach(this, (LiveActivity) context);
        }
        currentWish = new AnchorWishBean();
        // Matches the first preset button, the default quantity before any choice is made.
        currentWish.setWish_num(String.valueOf(10));
        loadGiftList();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.anchor_wish_confirm) {
            // 点击确定按钮
            if (wishListener != null && currentWish != null && !TextUtils.isEmpty(currentWish.getGiftid())) {
                // The custom value overrides the preset only when the input is visible and
                // non-empty; non-digit text or a value of 0 ends the click without closing.
                if (customNumInput.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(customNumInput.getText().toString())) {
                    if (!FormatUtil.isDigitsOnly(customNumInput.getText().toString())) {
                        return;
                    }
                    int num = Integer.parseInt(customNumInput.getText().toString());
                    if (num <= 0) {
                        return;
                    }
                    currentWish.setWish_num(String.valueOf(num));
                }
                if (wishList != null && wishList.size() > 0) {
                    // With three or more entries, the one at index 2 is removed if its layout type
                    // is not 0, then currentWish is appended; e.g. [A, B, P] with P of type 1
                    // becomes [A, B, current].
                    if (wishList.size() >= 3) {
                        if (wishList.get(2).getLayoutType() != 0) {
                            wishList.remove(2);
                        }
                        wishList.add(currentWish);
                    } else {
                        // With one or two entries currentWish goes before the last one; e.g. [A,
                        // P] becomes [A, current, P], keeping the last entry at the end.
                        wishList.add(wishList.size() - 1, currentWish);
                    }
                } else {
                    // With no list, a new list holding only currentWish is passed back.
                    wishList = new ArrayList<>();
                    wishList.add(currentWish);
                }
                wishListener.onWishListChanged(wishList);
                dismiss();
            }

        } else if (id == R.id.anchor_wish_gift_rb_four) {
            //显示自定义数量输入框
            handler.postDelayed(() -> showCustomNumInput(), 300);

        } else if (id == R.id.anchor_wish_gift_back) {
            // 点击返回按钮
            if (wishListener != null) {
                // Back and outside taps return wishList unchanged; with no listener set, these
                // taps do nothing.
                wishListener.onWishListChanged(wishList);
                dismiss();
            }
        } else if (id == R.id.anchor_wish_gift_v) {
            //关闭弹窗
            if (wishListener != null) {
                wishListener.onWishListChanged(wishList);
                dismiss();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the gift request by its tag once the dialog is destroyed.
        LiveHttpApi.cancel("getWishGift");
        if (giftManager != null) {
            // Detaches the keyboard listener set up in onActivityCreated.
            giftManager.removeListener();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (inputMethodManager != null) {
            // Hides the keyboard tied to the custom input whenever the dialog pauses.
            inputMethodManager.hideSoftInputFromWindow(customNumInput.getWindowToken(), 0);
        }
    }

    /**
     * 设置愿望类型
     */
    public void setWishType(String type) {
        wishType = type;
    }

    /**
     * 设置监听回调
     */
    public void setWishListener(WishListListener listener) {
        wishListener = listener;
    }

    public void setWishList(List<AnchorWishBean> wishList) {
        // A null list is ignored and the current list is kept.
        if (wishList != null) {
            this.wishList = wishList;
        }
    }

    protected <T extends LiveGiftBean> void setupGiftPager(List<T> list) {
        // The adapter splits the gifts into pages; its page count decides how many indicators are
        // added.
        pagerAdapter = new LiveGiftPagerAdapter<>(context, list, 0, false);
        pagerAdapter.setListener(this);
        giftPager.setAdapter(pagerAdapter);

        //设置指示器
        LayoutInflater inflater = LayoutInflater.from(context);
        int pageCount = pagerAdapter.getCount();
        RadioButton indicator;
        for (int i = 0; i < pageCount; i++) {
            indicator = (RadioButton) inflater.inflate(R.layout.view_wish_gift_indicator, indicatorGroup, false);
            // Each indicator's id is 10000 plus its page index, and only the first starts checked.
            indicator.setId(i + 10000);
            if (i == 0) {
                indicator.setChecked(true);
            }
            indicatorGroup.addView(indicator);
        }
    }

    public interface WishListListener {
        void onWishListChanged(List<AnchorWishBean> list);
    }
}
