/*
 * Shows the current user's coin balance above a three-column grid of PaySilverItem options and
 * forwards item taps to a SilverItemClickListener. setData refreshes the balance from
 * CommonAppConfig and rebinds the grid each time it is called.
 */
package com.jalnorex.main.views;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.custom.ItemDecoration;
import com.jalnorex.common.views.AbsLinearView;
import com.jalnorex.main.R;
import com.jalnorex.main.adapter.CreditTypeSilverAdapter;
import com.jalnorex.main.bean.PaySilver;
import com.jalnorex.main.bean.PaySilverItem;

import java.util.ArrayList;
import java.util.List;

public class CreditTypeSilverView extends AbsLinearView<PaySilver> implements ItemClickListener<PaySilverItem> {
    private TextView goldText;
    private RecyclerView recyclerView;
    private CreditTypeSilverAdapter adapter;
    private SilverItemClickListener itemClickListener;
    private List<PaySilverItem> items;

    public CreditTypeSilverView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_credit_type_silver;
    }

    @Override
    protected void setupViews() {
        goldText = (TextView) findView(R.id.tv_gold);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
    }

    public void setOnCreditItemClickListener(SilverItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onItemClick(PaySilverItem bean, int position) {
        // Only the tapped item is forwarded; the position is dropped.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(bean);
        }
    }

    @Override
    public void setData(PaySilver bean) {
        // A null bean is ignored, leaving the balance and items unchanged.
        if (bean == null) {
            return;
        }
        // The balance is read on each setData call; a null coin shows "0", and with no user the
        // text keeps its previous value.
        UserBean u = CommonAppConfig.getInstance().getUser();
        if (u != null) {
            String coin = u.getCoin();
            if (coin == null) {
                goldText.setText("0");
            } else {
                goldText.setText(coin);
            }
        }
        // Grid setup runs once, so repeated setData calls neither stack item decorations nor
        // replace the adapter.
        if (adapter == null) {
            recyclerView.setHasFixedSize(true);
            GridLayoutManager decoration = new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(decoration);
            ItemDecoration item = new ItemDecoration(context, 0, 12.0F, 12.0F);
            item.setOnlyOffsets(true);
            recyclerView.addItemDecoration(item);
            adapter = new CreditTypeSilverAdapter(context);
            adapter.setItemClickListener(this);
            recyclerView.setAdapter(adapter);
        }
        List<PaySilverItem> items = bean.getItems();
        // A null list is bound as empty, which clears the grid.
        if (items == null) {
            items = new ArrayList<>();
        }
        this.items = items;
        adapter.setItems(items);
    }

    public interface SilverItemClickListener {
        void onItemClick(PaySilverItem bean);
    }
}
