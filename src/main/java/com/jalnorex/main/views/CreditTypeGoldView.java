/*
 * Collapsible section for one PayItemBean: a header with name, arrow and icon above a three-column
 * grid of coin options. setData binds the bean and builds the adapter once, and updateSelection
 * then marks the first checked coin. Tapping the header runs a 200 ms slide of the grid's top
 * margin, gated by animState so that a tap during an animation is ignored, and reports the final
 * state to GoldStateChangeListener. Coin taps from the adapter come back through onItemClick and
 * go to GoldItemClickListener with the whole coin list and the bean.
 */
package com.jalnorex.main.views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.bean.PayItemBean;
import com.jalnorex.common.bean.PayItemCoin;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.views.AbsLinearView;
import com.jalnorex.main.R;
import com.jalnorex.main.adapter.CreditTypeGoldAdapter;

import java.util.ArrayList;
import java.util.List;

public class CreditTypeGoldView extends AbsLinearView<PayItemBean> implements ItemClickListener<PayItemCoin> {
    private TextView titleText;
    private ImageView arrowIcon;
    private ImageView creditIcon;
    private View separator;
    private RecyclerView recyclerView;
    private CreditTypeGoldAdapter adapter;
    private List<PayItemCoin> coins;
    private PayItemBean payItem;
    private GoldItemClickListener itemClickListener;
    private GoldStateChangeListener stateChangeListener;
    /**
     * Starts as SHOW, so the first header tap collapses the grid; HIDING marks an animation in
     * progress in either direction.
     */
    private ANIM_STATE animState = ANIM_STATE.SHOW;
    /**
     * Grid height captured at tap time; the slide moves the grid by this many pixels.
     */
    private int contentHeight;

    public CreditTypeGoldView(Context context) {
        super(context);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_credit_type_gold;
    }

    @Override
    protected void setupViews() {
        LinearLayout creditTypeLayout = (LinearLayout) findView(R.id.ll_credit_type);
        titleText = (TextView) findView(R.id.tv_credit_type);
        arrowIcon = (ImageView) findView(R.id.iv_credit_arrow);
        creditIcon = (ImageView) findView(R.id.iv_credit_icon);
        separator = findView(R.id.v_separator);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        creditTypeLayout.setOnClickListener((v) ->
                onHeaderClick(v));
    }

    public void updateSelection() {
        // No bean or no coins clears the selection.
        if (payItem == null || payItem.getCoins() == null || payItem.getCoins().isEmpty()) {
            clearSelection();
            return;
        }
        int selectedIx = -1;
        for (int i = 0; i < payItem.getCoins().size(); i++) {
            PayItemCoin coin = payItem.getCoins().get(i);
            if (coin != null && coin.isChecked()) {
                selectedIx = i;
                break;
            }
        }
        // With no checked coin, selectedIx stays -1 and the selection is cleared; before setData
        // the adapter is null and nothing changes.
        if (selectedIx < 0 || selectedIx >= payItem.getCoins().size()) {
            clearSelection();
        } else {
            if (adapter != null) {
                adapter.setSelectedIndex(selectedIx);
            }
        }
    }

    public void clearSelection() {
        if (adapter != null) {
            this.adapter.setSelectedIndex(-1);
        }
    }

    private void onHeaderClick(View view) {
        toggleAnimation();
    }

    private void toggleAnimation() {
        // Neither branch matches while HIDING, so taps during a slide do nothing.
        contentHeight = recyclerView.getHeight();
        if (animState == ANIM_STATE.HIDE) {
            animateShow();
        } else if (animState == ANIM_STATE.SHOW) {
            animateHide();
        }
    }

    private void animateShow() {
        if (animState == ANIM_STATE.HIDE) {
            animState = ANIM_STATE.HIDING;
            recyclerView.setVisibility(View.VISIBLE);
            // Starts with the grid pulled up by its own height behind the header, then slides the
            // margin to 0.
            setTopMargin(-contentHeight);
            separator.setAlpha(0);
            arrowIcon.setRotation(180);
            creditIcon.setAlpha(0);

            ValueAnimator animator = ObjectAnimator.ofFloat(0.0f, 1.0f).setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = animation.getAnimatedFraction();
                    // On the last frame this commits SHOW and notifies the listener; the lines
                    // below it still run, leaving the arrow at 180 as showImmediately does.
                    if (value >= 1.0f) {
                        setTopMargin(0);
                        separator.setAlpha(1);
                        arrowIcon.setRotation(0);
                        creditIcon.setAlpha(1);
                        animState = ANIM_STATE.SHOW;
                        notifyStateChanged(true);
                    }
                    // The margin goes from -contentHeight to 0, e.g. height 300 at fraction 0.5
                    // gives (0.5 - 1) * 300 = -150, while the arrow turns from 0 to 180 and the
                    // alphas fade in.
                    int margin = (int) ((value - 1.0f) * contentHeight);
                    setTopMargin(margin);
                    separator.setAlpha(value);
                    arrowIcon.setRotation(180 * value);
                    creditIcon.setAlpha(value);
                }
            });
            animator.start();
        }
    }

    private void animateHide() {
        if (animState == ANIM_STATE.SHOW) {
            animState = ANIM_STATE.HIDING;
            ValueAnimator animator = ObjectAnimator.ofFloat(0.0f, 1.0f).setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = animation.getAnimatedFraction();
                    if (value >= 1.0f) {
                        // On the last frame the grid goes GONE, the state becomes HIDE and the
                        // listener learns it is hidden.
                        recyclerView.setVisibility(View.GONE);
                        separator.setAlpha(0);
                        arrowIcon.setRotation(0);
                        creditIcon.setAlpha(0);
                        animState = ANIM_STATE.HIDE;
                        notifyStateChanged(false);
                    }
                    // The margin goes from 0 to -contentHeight, e.g. height 300 at fraction 0.25
                    // gives -75, sliding the grid up behind the header while the arrow turns back
                    // from 180 to 0.
                    int margin = (int) (-value * contentHeight);
                    setTopMargin(margin);
                    separator.setAlpha(1 - value);
                    arrowIcon.setRotation(180 * (1 - value));
                    creditIcon.setAlpha(1 - value);
                }
            });
            animator.start();
        }
    }

    private void notifyStateChanged(boolean showing) {
        if (stateChangeListener != null) {
            stateChangeListener.onStateChanged(this.payItem, showing);
        }
    }

    private void setTopMargin(int margin) {
        // The cast holds only if the grid's layout params are LinearLayout.LayoutParams.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        lp.topMargin = margin;
        recyclerView.setLayoutParams(lp);
    }

    public void hideImmediately() {
        // Jumps to the hidden state without animation or listener call; the top margin is left as
        // it was.
        recyclerView.setVisibility(View.GONE);
        separator.setAlpha(0);
        arrowIcon.setRotation(0);
        creditIcon.setAlpha(0);
        animState = ANIM_STATE.HIDE;
    }

    public void showImmediately() {
        // Jumps to the shown state without animation or listener call.
        recyclerView.setVisibility(View.VISIBLE);
        setTopMargin(0);
        separator.setAlpha(1);
        arrowIcon.setRotation(180);
        creditIcon.setAlpha(1);
        animState = ANIM_STATE.SHOW;
    }

    public void setOnCreditItemClickListener(GoldItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnCreditStateChangeListener(GoldStateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    @Override
    public void onItemClick(PayItemCoin bean, int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(coins, payItem, position);
        }
    }

    @Override
    public void setData(PayItemBean bean) {
        // A null bean is ignored and the previous data stays shown.
        if (bean == null) {
            return;
        }
        String name = bean.getName();
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        titleText.setText(name);
        // The layout manager and adapter are made once, on the first call; later calls only swap
        // the items.
        if (adapter == null) {
            recyclerView.setHasFixedSize(true);
            GridLayoutManager decoration = new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(decoration);
            adapter = new CreditTypeGoldAdapter(context);
            adapter.setOnSelectListener(this);
            recyclerView.setAdapter(adapter);
        }
        List<PayItemCoin> items = bean.getCoins();
        // A null coin list becomes an empty list, so the adapter and click listener never get
        // null. Selection isn't applied here; call updateSelection afterwards.
        if (items == null) {
            items = new ArrayList<>();
        }
        coins = items;
        payItem = bean;

        adapter.setItems(items);
    }

    public interface GoldItemClickListener {
        void onItemClick(List<PayItemCoin> coin, PayItemBean recommend, int position);
    }

    public interface GoldStateChangeListener {
        void onStateChanged(PayItemBean bean, boolean showing);
    }
}
