/*
 * Lets the user pick a region from a list passed in the "beans" extra and returns it to the
 * caller. Tapping a row returns the chosen LoginCounty as "bean" with RESULT_OK and closes the
 * screen. A letter side bar scrolls the list to the position the adapter reports for the touched
 * letter.
 */
package com.jalnorex.main.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.views.SideBar;
import com.jalnorex.main.R;
import com.jalnorex.main.adapter.LoginCountyAdapter;
import com.jalnorex.main.bean.LoginCounty;

import java.util.List;

/**
 * 地区列表
 */
public class CountyActivity extends AbsActivity {

    private SideBar sideBar;
    private RecyclerView recyclerView;
    private List<LoginCounty> counties;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_county;
    }


    @Override
    protected void afterInit() {
        setTitle(StringResources.getString(R.string.county_title));
        // An unchecked cast: the caller must put a serializable List of LoginCounty, or no list at
        // all.
        counties = (List<LoginCounty>) getIntent().getSerializableExtra("beans");
        sideBar = findViewById(R.id.side_bar);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activityContext));
        LoginCountyAdapter countyAdapter = new LoginCountyAdapter(activityContext, counties);
        recyclerView.setAdapter(countyAdapter);
        countyAdapter.setListener(new ItemClickListener<LoginCounty>() {
            @Override
            public void onItemClick(LoginCounty bean, int position) {
                Intent intent = new Intent();
                intent.putExtra("bean", bean);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                if (countyAdapter == null) {
                    return;
                }
                // Only the first character of the touched label is used. A result of -1 means the
                // adapter has no entry for that letter, so nothing scrolls.
                int position = countyAdapter.positionOfLetter(s.charAt(0));
                if (position == -1) {
                    return;
                }
                recyclerView.smoothScrollToPosition(position);
            }
        });
    }


}
