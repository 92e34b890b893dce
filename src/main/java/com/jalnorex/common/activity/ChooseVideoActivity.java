/*
 * Lets the user pick a video from a grid of device videos or record a new one. It returns the
 * video's path under "chooseVideo" and its duration under "videoDuration". The video loader fills
 * the grid asynchronously with a camera entry first. Selecting a video opens a preview dialog with
 * its path and duration, while the camera entry starts the recording screen with request code 100.
 * A recording comes back through onActivityResult and is handed to returnVideoResult, which sets
 * the result and ends the activity.
 */
package com.jalnorex.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.R;
import com.jalnorex.common.adapter.ChooseVideoAdapter;
import com.jalnorex.common.bean.ChooseVideoBean;
import com.jalnorex.common.callback2.ResultCallback2;
import com.jalnorex.common.custom.ItemDecoration;
import com.jalnorex.common.dialog.VideoPreviewDialog;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.VideoLoader;

import java.util.ArrayList;
import java.util.List;

public class ChooseVideoActivity extends AbsActivity
    implements ChooseVideoAdapter.ChooseVideoListener {

  private RecyclerView recyclerView;
  private ChooseVideoAdapter adapter;
  private VideoLoader videoLoader;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_choose_video;
  }

  @Override
  protected void afterInit() {
    recyclerView = findViewById(R.id.recyclerView);
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(
        new GridLayoutManager(activityContext, 4, GridLayoutManager.VERTICAL, false));
    ItemDecoration decoration = new ItemDecoration(activityContext, 0, 5.0f, 5.0f);
    decoration.setOnlyOffsets(true);
    recyclerView.addItemDecoration(decoration);
    videoLoader = new VideoLoader();
    videoLoader.startLoading(new ResultCallback2<List<ChooseVideoBean>>() {
      @Override
      public void onResult(List<ChooseVideoBean> list) {
        // Skips the result if the context or list view is not set when the asynchronous load
        // completes.
        if (activityContext == null || recyclerView == null) {
          return;
        }
        // The first item is the camera entry
        List<ChooseVideoBean> listData = new ArrayList<>();
        // Position 0 is the camera entry, so the grid is never empty; for example, 5 loaded videos
        // give 6 items.
        listData.add(new ChooseVideoBean(0));
        if (list != null && list.size() > 0) {
          listData.addAll(list);
        }
        adapter = new ChooseVideoAdapter(activityContext, listData);
        adapter.setOnVideoSelectListener(ChooseVideoActivity.this);
        recyclerView.setAdapter(adapter);
      }
    });
  }

  /**
   * Sets RESULT_OK with the path and duration, then finishes. It is public, so code outside this
   * class can end the pick with a chosen video.
   */
  public void returnVideoResult(String path, long duration) {
    Intent intent = new Intent();
    intent.putExtra("chooseVideo", path);
    intent.putExtra("videoDuration", duration);
    setResult(RESULT_OK, intent);
    finish();
  }

  /**
   * Open the video recording screen for a new capture.
   */
  @Override
  public void onCameraClick() {
    RouteNavigator.openActiveVideoRecord(this, 100);
  }

  /**
   * Returns the video delivered by a started activity to the caller.
   *
   * @param requestCode request identifier
   * @param resultCode  result code returned by the child activity
   * @param data        optional data returned back
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A result that is not OK or carries no data is ignored, whatever its request code, and the
    // grid stays open.
    if (resultCode != RESULT_OK || data == null) {
      return;
    }

    String videoPath = data.getStringExtra("videoPath");
    // The duration is read as an int extra, defaulting to 0, and widened to long for the returned
    // result.
    long videoDuration = data.getIntExtra("videoDuration", 0);
    // An empty path leaves the activity open.
    if (!TextUtils.isEmpty(videoPath)) {
      returnVideoResult(videoPath, videoDuration);
    }
  }

  @Override
  protected void onDestroy() {
    if (videoLoader != null) {
      videoLoader.release();
    }

    videoLoader = null;
    super.onDestroy();
  }

  @Override
  public void onVideoSelected(ChooseVideoBean video) {
    VideoPreviewDialog previewDialog = new VideoPreviewDialog();
    Bundle bundle = new Bundle();
    // The preview receives the video's absolute file path and its duration.
    bundle.putString("videoPath", video.getVideoFile().getAbsolutePath());
    bundle.putLong("videoDuration", video.getDuration());
    previewDialog.setArguments(bundle);
    previewDialog.show(getSupportFragmentManager(), "VideoPreviewDialog");
  }
}
