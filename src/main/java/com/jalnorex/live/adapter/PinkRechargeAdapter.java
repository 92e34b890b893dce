/*
 * Shows recharge options as a single-choice list, each with a coin amount and a months label. The
 * selected flag lives on each bean. resetData marks the first bean as selected. A tap marks only
 * the tapped bean, redraws every row and reports the bean to SelectListener. getSelected returns
 * the bean cached in selected.
 */
package com.jalnorex.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.PinkRechargeBean;

import java.text.MessageFormat;
import java.util.List;

public class PinkRechargeAdapter extends RefreshAdapter<PinkRechargeBean> {

    private SelectListener listener4;
    /**
     * Null until the first non-empty resetData. resetData then sets it to the first item, and a
     * tap changes it only while a listener is set.
     */
    private PinkRechargeBean selected;

    public PinkRechargeAdapter(Context context) {
        super(context);
    }

    @Override
    public void resetData(List<PinkRechargeBean> beans) {
        super.resetData(beans);
        // A null or empty list leaves selected and every flag untouched, so getSelected keeps
        // returning the earlier bean.
        if (beans != null && beans.size() > 0) {
            selected = data.get(0);
            for (int i = 0; i < beans.size(); i++) {
                // Loops with the size of beans but indexes data, so data must hold at least that
                // many items after super.resetData.
                data.get(i).setSelect(i == 0);
            }
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((PinkRechargeHolder) holder).bind(data.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PinkRechargeHolder(inflater.inflate(R.layout.item_pink_recharge, parent, false));
    }


    class PinkRechargeHolder extends RecyclerView.ViewHolder {

        LinearLayout layout;
        TextView coinNum;
        TextView time;

        public PinkRechargeHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.ll_contain);
            coinNum = itemView.findViewById(R.id.tv_coin_num);
            time = itemView.findViewById(R.id.tv_time);
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(PinkRechargeBean bean, int position) {
            itemView.setTag(position);

            // Selected rows get ic_pink_normal with a pink_press label background. Unselected rows
            // get ic_pink_presess with pink_normal.
            if (bean.isSelect()) {
                layout.setBackground(ContextCompat.getDrawable(context, R.mipmap.ic_pink_normal));
                time.setBackgroundResource(R.color.pink_press);
            } else {
                layout.setBackground(ContextCompat.getDrawable(context, R.mipmap.ic_pink_presess));
                time.setBackgroundResource(R.color.pink_normal);
            }

            // A months value of 3 is shown as "3Months".
            time.setText(MessageFormat.format("{0}Months", bean.getMouth()));
            coinNum.setText(bean.getCoin());
        }
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag == null) {
                return;
            }
            int position = (int) tag;
            // Clears every other flag, so at most one bean is selected after a tap.
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setSelect(i == position);
            }
            // Redraws every row because both the old and the new selected rows change background.
            PinkRechargeAdapter.this.notifyDataSetChanged();
            // selected follows taps only when a listener is set. Without one, getSelected keeps
            // the bean chosen by resetData even though the highlight moved.
            if (listener4 != null) {
                selected = data.get(position);
                listener4.onSelected(data.get(position));
            }
        }
    };

    public PinkRechargeBean getSelected() {
        return selected;
    }


    public void setListener(SelectListener listener) {
        listener4 = listener;
    }

    public interface SelectListener {
        void onSelected(PinkRechargeBean bean);
    }
}
