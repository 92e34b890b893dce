/*
 * Builds one expandable payment-type row: a header with the type's name and an auto-renew radio
 * button, and below it a three-column grid of coin packages. setData binds a PayItemBean, creates
 * the grid adapter on first use and copies the bean's auto flag into the button. The button writes
 * changes back into the bound bean. Clicking the header animates the grid open or closed, and the
 * result is reported through CreditStateListener. A coin click is reported through
 * CreditItemClickListener with the whole coin list, the bean and the position.
 */
package com.jalnorex.main.views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.bean.PayItemBean;
import com.jalnorex.common.bean.PayItemCoin;
import com.jalnorex.common.custom.ItemDecoration;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.views.AbsLinearView;
import com.jalnorex.main.R;
import com.jalnorex.main.adapter.CreditTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class CreditTypeView extends AbsLinearView<PayItemBean> implements ItemClickListener<PayItemCoin> {

    private RadioButton checkBox;
    private TextView creditTypeText;
    private ImageView arrowImage;
    private ImageView iconImage;
    private LinearLayout creditTypeLayout;
    private LinearLayout animLayout;
    private View separatorView;
    private RecyclerView creditRecycler;

    /**
     * Starts as SHOW, so the first header click collapses the grid. While an animation runs it
     * holds HIDING, which toggle() ignores, so clicks made mid-animation do nothing.
     */
    private ANIM_STATE animState = ANIM_STATE.SHOW;
    private CreditTypeAdapter creditAdapter;
    private CreditStateListener stateListener;
    private PayItemBean payItem;
    private List<PayItemCoin> coins;
    private CreditItemClickListener itemClickListener;
    /**
     * The grid's height, read at each toggle. The animations slide the grid by changing its top
     * margin between 0 and minus this value.
     */
    private int contentHeight;

    public void setOnCreditItemClickListener(CreditItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnCreditStateChangeListener(CreditStateListener listener) {
        stateListener = listener;
    }

    @Override
    protected void initViews() {
        creditTypeLayout = (LinearLayout) findView(R.id.ll_credit_type);
        creditTypeText = (TextView) findView(R.id.tv_credit_type);
        arrowImage = (ImageView) findView(R.id.iv_credit_arrow);
        iconImage = (ImageView) findView(R.id.iv_credit_icon);
        separatorView = (View) findView(R.id.v_separator);
        animLayout = (LinearLayout) findView(R.id.ll_anim);
        creditRecycler = (RecyclerView) findView(R.id.recyclerView);
        checkBox = (RadioButton) findView(R.id.rb_check);
        creditTypeLayout.setOnClickListener((v) -> {
            onHeaderClick(v);
        });
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onCheckedChanged(buttonView, isChecked);
        });
    }

    public CreditTypeView(Context context) {
        super(context);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_credit_type;
    }

    /**
     * Keeps the bound bean's auto flag in step with the button. It is skipped before setData has
     * bound a bean.
     */
    private void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (payItem != null) {
            payItem.setAuto(isChecked);
        }
    }

    public boolean getChecked() {
        return checkBox.isChecked();
    }

    /**
     * Expects setData to have bound a bean, because payItem is used here without a null check.
     * Setting the button also fires onCheckedChanged, so the flag may be written twice with the
     * same value.
     */
    public void setChecked(boolean b) {
        checkBox.setChecked(b);
        payItem.setAuto(b);
    }

    private void onHeaderClick(View view) {
        toggle();
    }



    /**
     * Moving the grid's top margin below zero pulls it up under the header, which makes the slide
     * effect without resizing the grid.
     */
    private void setTopMargin(int marginHeight) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) animLayout.getLayoutParams();
        lp.topMargin = marginHeight;
        animLayout.setLayoutParams(lp);
    }
    /**
     * Reads the height before choosing a direction, so both animations use the current size.
     */
    private void toggle() {
        contentHeight = animLayout.getHeight();
        if (animState == ANIM_STATE.HIDE) {
            show();
        } else if (animState == ANIM_STATE.SHOW) {
            hide();
        }
    }

    /**
     * Starts the grid fully pulled up and faded out, then animates the fraction from 0 to 1 over
     * 200 ms to bring it down.
     */
    private void show() {
        if (animState == ANIM_STATE.HIDE) {
            animState = ANIM_STATE.HIDING;
            animLayout.setVisibility(VISIBLE);
            setTopMargin(-contentHeight);
            separatorView.setAlpha(0);
            arrowImage.setRotation(180);
            iconImage.setAlpha(0);

            ValueAnimator a = ObjectAnimator.ofFloat(0, 1f);
            a.setDuration(200);
            // On the final frame the resting values are set, the state returns to SHOW and
            // listeners hear open=true. The lines below still run for that frame.
            a.addUpdateListener((valueAnimator) -> {
                float value = valueAnimator.getAnimatedFraction();
                if (value >= 1) {
                    setTopMargin(0);
                    separatorView.setAlpha(1.0f);
                    arrowImage.setRotation(0);
                    iconImage.setAlpha(1.0f);
                    animState = ANIM_STATE.SHOW;
                    notifyStateChanged(true);
                }
                // Margin runs from -contentHeight up to 0. With a height of 300 and a fraction of
                // 0.5 it is -150, and the arrow is turned 90 degrees.
                int offset = (int) ((value -1) * contentHeight);
                setTopMargin(offset);
                separatorView.setAlpha(value);
                arrowImage.setRotation(180 * value);
                iconImage.setAlpha(value);
            });
            a.start();
        }

    }

    /**
     * Mirrors show(). On the last frame the grid is set to GONE, the state becomes HIDE and
     * listeners hear open=false.
     */
    private void hide() {
        if (animState == ANIM_STATE.SHOW) {
            animState = ANIM_STATE.HIDING;
            ValueAnimator a = ObjectAnimator.ofFloat( 0, 1f);
            a.setDuration(200);
            a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float value = valueAnimator.getAnimatedFraction();
                    if (value >= 1.0f) {
                        animLayout.setVisibility(GONE);
                        separatorView.setAlpha(0);
                        arrowImage.setRotation(0);
                        iconImage.setAlpha(0);
                        animState = ANIM_STATE.HIDE;
                        notifyStateChanged(false);
                    }
                    // Margin runs from 0 down to -contentHeight. With a height of 300 and a
                    // fraction of 0.5 it is -150, while the alphas fade from 1 to 0.
                    int offset = (int) (-value * contentHeight);
                    setTopMargin(offset);
                    separatorView.setAlpha(1 -value);
                    arrowImage.setRotation(180 * (1 -value));
                    iconImage.setAlpha(1 -value);
                }
            });
            a.start();
        }
    }

    /**
     * A null bean is ignored and the previous binding stays. A missing name is shown as empty
     * text.
     */
    @Override
    public void setData(PayItemBean bean) {
        if (bean == null) {
            return;
        }
        String name = bean.getName();
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        creditTypeText.setText(name);
        // The grid is set up once per view and reused on later binds. The decoration only adds
        // spacing between cells and draws nothing.
        if (creditAdapter == null) {
            creditRecycler.setHasFixedSize(true);
            GridLayoutManager linearLayout = new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false);
            creditRecycler.setLayoutManager(linearLayout);
            RecyclerView.ItemDecoration decor = new ItemDecoration(context, 0, 12, 12);
            ((ItemDecoration)decor).setOnlySetItemOffsetsButNoDraw(true);
            creditRecycler.addItemDecoration(decor);
            creditAdapter = new CreditTypeAdapter(context);
            creditAdapter.setOnSelectListener(this);
            creditRecycler.setAdapter(creditAdapter);
        }
        // A null coin list becomes an empty list, so the adapter and the click listener always get
        // a list.
        List<PayItemCoin> coinItems = bean.getCoins();
        if (coinItems == null) {
            coinItems = new ArrayList<>();
        }
        coins = coinItems;
        // The bean is stored before the button is set, so the change listener writes the flag into
        // this bean and not into the previous one.
        payItem = bean;
        checkBox.setChecked(bean.isAuto());
        creditAdapter.setItems(coinItems);

    }

    /**
     * Only called from the final frame of show() or hide(), passing the bound bean.
     */
    private void notifyStateChanged(boolean open) {
        if (stateListener != null) {
            stateListener.onStateChanged(payItem, open);
        }
    }

    /**
     * The clicked coin is ignored. The listener gets the stored list and position and looks the
     * coin up there.
     */
    @Override
    public void onItemClick(PayItemCoin item, int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemSelected(coins, payItem, position);
        }
    }


    public interface CreditStateListener {
        void onStateChanged(PayItemBean payType, boolean open);
    }

    public interface CreditItemClickListener {
        void onItemSelected(List<PayItemCoin> coinList, PayItemBean payItem, int position);
    }
}
