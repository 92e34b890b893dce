/*
 * Grid of medals for one medalType: type 0 lays out two columns of BaseMedal items, and any other
 * type lays out three columns of MedalActivityBean items. bindData builds a fresh MedalAdapter for
 * the list type chosen by medalType and routes taps back here. onItemClick opens
 * MedalChildActivity with the whole bean for a MedalBaseBean, or MedalDetailsActivity with the id
 * and name for a MedalActivityBean.
 */
package com.jalnorex.main.views;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.base.BaseCustomView;
import com.jalnorex.common.bean.BaseMedal;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.live.bean.MedalActivityBean;
import com.jalnorex.main.R;
import com.jalnorex.main.activity.MedalChildActivity;
import com.jalnorex.main.activity.MedalDetailsActivity;
import com.jalnorex.main.adapter.MedalAdapter;
import com.jalnorex.main.bean.MedalBaseBean;

import java.util.List;

/**
 * 遍历勋章界面
 */
public class MedalHolderView extends BaseCustomView
        implements MedalAdapter.ItemClickListener {

    private RecyclerView recyclerView;
    /**
     * Read from the first constructor argument in applyArguments; 0 selects the two-column
     * BaseMedal layout.
     */
    private int medalType;
    private MedalAdapter adapter;

    /**
     * Log tag used when bindData fails.
     */
    private final String tag = MedalHolderView.class.getSimpleName();

    public MedalHolderView(Context context, ViewGroup parentView, int medalType) {
        super(context, parentView, medalType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_medal_holder;
    }

    @Override
    public void initView() {
        //勋章
        recyclerView = findViewById(R.id.medal_rv);
        if (medalType == 0) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        }
    }

    @Override
    protected void applyArguments(Object... args) {
        if (args != null && args.length > 0) {
            // Only the first argument is used; with no arguments, medalType keeps its default of
            // 0.
            medalType = (int) args[0];
        }
    }

    public void bindData(Object datas) {
        try {
            if (datas != null) {
                // The element type of the list is chosen by medalType alone, so the caller must
                // pass a list that matches it.
                if (medalType == 0) {
                    adapter = new MedalAdapter<>(context, medalType, (List<BaseMedal>) datas);
                } else {
                    adapter = new MedalAdapter<>(context, medalType, (List<MedalActivityBean>) datas);
                }

                if (adapter != null) {
                    adapter.setOnItemClickListener(MedalHolderView.this);
                    recyclerView.setAdapter(adapter);
                }
            }
        } catch (Exception exception) {
            // Failures are only logged, which leaves any earlier adapter in place.
            DebugLog.logError(tag, exception.toString());
        }
    }

    @Override
    public void onItemClick(Object obj, int position) {
        // Objects of any other type are ignored.
        if (obj instanceof MedalBaseBean) {
            MedalBaseBean medalBaseBean = (MedalBaseBean) obj;
            Intent intent = new Intent(context, MedalChildActivity.class);
            intent.putExtra("nomarlBean", medalBaseBean);
            context.startActivity(intent);
        } else if (obj instanceof MedalActivityBean) {
            MedalActivityBean medalActivityBean = (MedalActivityBean) obj;
            Intent intent = new Intent(context, MedalDetailsActivity.class);
            intent.putExtra("medalId", medalActivityBean.getId());
            intent.putExtra("medalName", medalActivityBean.getName());
            context.startActivity(intent);
        }
    }
}
