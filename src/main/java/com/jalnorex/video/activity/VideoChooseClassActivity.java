/*
 * Shows a vertical list of video classes and returns the tapped one to the caller. The incoming
 * "videoId" extra, which defaults to 0, is passed to the adapter. The result holds the chosen
 * item's id under the same "videoId" key, plus its name under "className".
 */
package com.jalnorex.video.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.bean.VideoClassBean;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.video.R;
import com.jalnorex.video.adapter.VideoChooseClassAdapter;

public class VideoChooseClassActivity extends AbsActivity implements ItemClickListener<VideoClassBean> {

    private RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_choose_class;
    }

    @Override
    protected void afterInit() {
        setTitle(StringResources.getString(R.string.video_choose_class));
        // Arrives as 0 when the caller sets no extra.
        int videoId = getIntent().getIntExtra("videoId", 0);
        recyclerView =  findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false));
        RefreshAdapter<VideoClassBean> adapter = new VideoChooseClassAdapter(activityContext, videoId);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sets RESULT_OK and finishes right away, so one tap ends the screen.
     */
    @Override
    public void onItemClick(VideoClassBean item, int position) {
        Intent intent = new Intent();
        intent.putExtra("videoId", item.getId());
        intent.putExtra("className", item.getName());
        setResult(RESULT_OK, intent);
        finish();
    }
}
