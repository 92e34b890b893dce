/*
 * Hosts the thumbnail strip. When inflation finishes it inflates layout_video_progress, sets up a
 * horizontal RecyclerView with a ThumbnailAdapter and adds that layout as its child.
 * VideoProgressController reads the RecyclerView and inner layout from here; both are null until
 * onFinishInflate has run, and setThumbnails is ignored before then.
 */
package com.jalnorex.video.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.video.R;

import java.util.List;

public class VideoProgressView extends FrameLayout {
    private Context context;
    private View parentView;
    private RecyclerView recyclerView;
    private ThumbnailAdapter thumbnailAdapter;

    public VideoProgressView(@NonNull Context context) {
        this(context, null);
    }

    public VideoProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoProgressView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setThumbnails(List<Bitmap> bitmapList) {
        if (thumbnailAdapter != null) {
            thumbnailAdapter.setData(bitmapList);
        }
    }

    public ViewGroup getParentView() {
        // The inflated inner layout, not this FrameLayout; overlays are added into it.
        return (ViewGroup) parentView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public int getThumbnailCount() {
        // Two fewer than the adapter's item count, or 0 before the adapter exists; the controller
        // multiplies this by the thumbnail width.
        return thumbnailAdapter != null ? thumbnailAdapter.getItemCount() - 2 : 0;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflated without attaching (false) so it can be added explicitly once it is set up.
        parentView = LayoutInflater.from(context).inflate(R.layout.layout_video_progress, this, false);
        recyclerView = parentView.findViewById(R.id.rv_video_thumbnail);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        thumbnailAdapter = new ThumbnailAdapter(context);
        recyclerView.setAdapter(thumbnailAdapter);
        addView(parentView);
    }
}
