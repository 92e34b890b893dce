/*
 * Lists the medals of one type in a three-column grid, using the MedalBaseBean passed as the
 * "nomarlBean" extra for the title and the type. The list is loaded in onResume rather than
 * afterInit, so it is fetched on first display and again on every return from the details screen.
 * Each tap opens MedalDetailsActivity with the tapped bean.
 */
package com.jalnorex.main.activity;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.base.BaseMvpActivity;
import com.jalnorex.common.base.BasePresenter2;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.main.R;
import com.jalnorex.main.adapter.MedalChildAdapter;
import com.jalnorex.main.bean.BaseMedalBean;
import com.jalnorex.main.bean.MedalBaseBean;
import com.jalnorex.main.contract.BaseMedalContract;
import com.jalnorex.main.presenter.BaseMedalPresenter;

import java.util.List;

public class MedalChildActivity extends BaseMvpActivity implements BaseMedalContract, ItemClickListener<BaseMedalBean> {
    private RecyclerView medalList;
    private BaseMedalPresenter presenter;
    private MedalBaseBean baseMedal;
    private MedalChildAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medal_child;
    }

    @Override
    protected void afterInit() {
        baseMedal = getIntent().getParcelableExtra("nomarlBean");
        presenter = new BaseMedalPresenter();
        presenter.setAttachedView(this);
        medalList = findViewById(R.id.medal_child_rv);
        medalList.setLayoutManager(new GridLayoutManager(activityContext,3));
        if(baseMedal!=null){
            // Without the extra there is no title, and onResume never loads anything.
            setTitle(baseMedal.getName());
        }
    }

    @Override
    public BasePresenter2 getPresenter() {
        return presenter;
    }

    @Override
    public void showMedals(List<BaseMedalBean> medals) {
        // A null or empty result leaves the previous adapter, and the items it shows, in place; a
        // non-empty result replaces the adapter entirely.
        if(medals!=null&&medals.size()>0){
            adapter = new MedalChildAdapter(activityContext,medals);
            adapter.setOnItemClickListener(this);
            medalList.setAdapter(adapter);
        }
    }

    @Override
    public void onItemClick(BaseMedalBean bean, int position) {
        // Status 0 additionally triggers loadMedal with the item's id before navigating; every
        // tap, whatever its status, opens the details screen.
        if(bean.getStatus()==0){
            presenter.loadMedal(bean.getId());
        }
        Intent intent = new Intent(activityContext,MedalDetailsActivity.class);
        intent.putExtra("baseMedal",bean);
        intent.putExtra("medalName",bean.getName());
        activityContext.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(baseMedal!=null){
            presenter.loadBaseMedals(baseMedal.getType());
        }
    }
}
