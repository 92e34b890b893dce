/*
 * Lets the user pick images from a grid of device images and returns their absolute paths to the
 * caller under the "chooseImage" extra. The image list loader fills the grid asynchronously, with
 * a camera entry placed first. The adapter reports camera taps and selection counts back through
 * the listener methods here, which update the count label and enable the done button. A photo
 * taken with the media picker is returned at once as a single-item list, bypassing grid selection.
 * The loader and picker are both released in onDestroy.
 */
package com.jalnorex.common.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.R;
import com.jalnorex.common.adapter.ChooseImageAdapter;
import com.jalnorex.common.bean.ChooseImageBean;
import com.jalnorex.common.callback2.ImagePickCallback;
import com.jalnorex.common.callback2.ResultCallback2;
import com.jalnorex.common.custom.ItemDecoration;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.ImageListLoader;
import com.jalnorex.common.utils.MediaPicker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChooseImageActivity extends AbsActivity
    implements ChooseImageAdapter.ChooseImageListener, View.OnClickListener {

  private RecyclerView recyclerView;
  private ChooseImageAdapter adapter;
  private ImageListLoader imageLoader;
  private View doneButton;
  private TextView doneText;
  private TextView countText;
  /**
   * Upper bound on selections, read from the "maxCount" extra with a default of 9; it is passed to
   * the adapter and shown in the counter label.
   */
  private int maxCount;
  private MediaPicker imagePicker;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_choose_image;
  }

  @Override
  protected void afterInit() {
    maxCount = getIntent().getIntExtra("maxCount", 9);
    imagePicker = new MediaPicker(this);
    imagePicker.setCallback(new ImagePickCallback() {

      @Override
      public void onSuccess(File file) {
        // A captured photo ends the screen at once. It uses the same list-shaped extra as a grid
        // selection, so callers read one format either way.
        ArrayList<String> list = new ArrayList<>();
        list.add(file.getAbsolutePath());
        Intent intent = new Intent();
        intent.putStringArrayListExtra("chooseImage", list);
        setResult(RESULT_OK, intent);
        finish();
      }

      @Override
      public void onFailure() {
        // intentionally empty
      }
    });

    doneButton = findViewById(R.id.btn_done);
    doneButton.setOnClickListener(this);
    // Stays unclickable until onSelectionChanged reports at least one selected image.
    doneButton.setClickable(false);
    doneText = findViewById(R.id.done_text);
    countText = findViewById(R.id.count);
    recyclerView = findViewById(R.id.recyclerView);
    recyclerView.setHasFixedSize(true);
    // Four-column vertical grid.
    recyclerView.setLayoutManager(
        new GridLayoutManager(activityContext, 4, GridLayoutManager.VERTICAL, false));
    ItemDecoration decoration = new ItemDecoration(activityContext, 0, 5.0f, 5.0f);
    decoration.setOnlyOffsets(true);
    recyclerView.addItemDecoration(decoration);

    imageLoader = new ImageListLoader();
    imageLoader.startLoading(new ResultCallback2<List<ChooseImageBean>>() {
      @Override
      public void onResult(List<ChooseImageBean> list) {
        // The loader reports asynchronously, so a result that arrives when the context or list
        // view is not set is dropped.
        if (activityContext == null || recyclerView == null) {
          return;
        }

        // The first item is the camera entry
        List<ChooseImageBean> listData = new ArrayList<>();
        // Position 0 is always the camera entry, so the grid shows it even when no images are
        // found; for example, 3 loaded images give 4 items.
        listData.add(new ChooseImageBean(0));
        if (list != null && list.size() > 0) {
          listData.addAll(list);
        }

        // The adapter is created only here, so submitSelection finds it null if the done button is
        // used before loading completes.
        adapter = new ChooseImageAdapter(activityContext, listData, maxCount);
        adapter.setOnSelectListener(ChooseImageActivity.this);
        recyclerView.setAdapter(adapter);
      }
    });
  }

  @Override
  public void onCameraClick() {
    if (imagePicker != null) {
      imagePicker.takePhoto();
    }
  }

  @Override
  public void onSelectionChanged(int selectedNum) {
    if (selectedNum == 0) {
      if (countText.getVisibility() == View.VISIBLE) {
        countText.setVisibility(View.GONE);
      }

      doneText.setTextColor(0xff969696);
      doneButton.setClickable(false);
    } else {
      if (countText.getVisibility() != View.VISIBLE) {
        countText.setVisibility(View.VISIBLE);
      }

      // With 2 selected and the default maximum of 9, the label reads "(2/9)".
      countText.setText(
          FormatUtil.concat("(",
              String.valueOf(selectedNum), "/", String.valueOf(maxCount), ")"));
      doneText.setTextColor(0xff333333);
      doneButton.setClickable(true);
    }
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.btn_done) {
      submitSelection();
    }
  }

  /**
   * Return the selected images to the calling activity.
   */
  private void submitSelection() {
    // Nothing is returned while the grid is still loading or when no path is selected; the screen
    // stays open.
    if (adapter == null) {
      return;
    }

    ArrayList<String> chosenImages = adapter.getSelectedImagePaths();
    if (chosenImages == null || chosenImages.size() == 0) {
      return;
    }

    Intent intent = new Intent();
    intent.putStringArrayListExtra("chooseImage", chosenImages);
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  protected void onDestroy() {
    if (imageLoader != null) {
      // Both helpers are released before super.onDestroy. Each is null-checked because they are
      // only created in afterInit.
      imageLoader.release();
    }

    imageLoader = null;
    if (imagePicker != null) {
      imagePicker.release();
    }

    imagePicker = null;
    super.onDestroy();
  }
}
