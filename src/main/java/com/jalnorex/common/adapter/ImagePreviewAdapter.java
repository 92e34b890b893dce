/*
 * Shows a fixed number of image pages in a RecyclerView that snaps one page at a time. Loading
 * each image, handling taps and hearing about page changes are all left to an OnPreviewListener.
 * Each bound holder asks the listener to fill its ImageView. When the adapter is attached, it adds
 * a PagerSnapHelper and a scroll listener that keep the position field equal to the first fully
 * visible item and report each change. setPosition writes the same field from outside. The
 * listener should be set before rows bind, because bind does nothing while it is null.
 */
package com.jalnorex.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.jalnorex.common.R;

/**
 * 预览图片的adapter
 */
public class ImagePreviewAdapter extends RecyclerView.Adapter<ImagePreviewAdapter.ImageViewHolder> {

    /**
     * Page count fixed at construction; the adapter holds no image data, only the indexes it
     * passes to the listener.
     */
    private int itemCount;
    private LayoutInflater inflater;
    private OnPreviewListener listener;
    /**
     * Currently selected page, written by setPosition and by the scroll listener; a page is
     * reported only when it differs from this value.
     */
    private int position;
    private LinearLayoutManager layoutManager;

    /**
     * -1 means no custom layout was given, so onCreateViewHolder falls back to item_preview_img.
     */
    private int layoutRes = -1;

    public ImagePreviewAdapter(Context context, int itemCount) {
        this.itemCount = itemCount;
        inflater = LayoutInflater.from(context);
    }

    public ImagePreviewAdapter(Context context, int itemCount, @LayoutRes int layoutRes) {
        this.itemCount = itemCount;
        inflater = LayoutInflater.from(context);
        this.layoutRes = layoutRes;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        holder.bind(position);
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (layoutRes != -1) {
            return new ImageViewHolder(inflater.inflate(layoutRes, parent, false));
        } else {
            return new ImageViewHolder(inflater.inflate(R.layout.item_preview_img, parent, false));
        }
    }

    public void setListener(OnPreviewListener listener) {
        this.listener = listener;
    }

    /**
     * Only records and reports the page; it does not scroll the list.
     */
    public void setPosition(int position) {
        this.position = position;
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The RecyclerView's layout manager must be a LinearLayoutManager and should be set before
        // this adapter is, or onScrolled fails.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        SnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);
        // This deprecated setter keeps one listener, so it replaces any listener set earlier
        // through the same method.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int findFirstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                // findFirstCompletelyVisibleItemPosition returns -1 while no page is fully shown
                // mid-swipe. Swiping from page 2 to 3: during the drag -1 is ignored; after the
                // snap 3 differs from 2, so position becomes 3 and onPageSelected(3) fires once.
                if (findFirstCompletelyVisibleItemPosition >= 0 && position != findFirstCompletelyVisibleItemPosition) {
                    position = findFirstCompletelyVisibleItemPosition;
                    if (listener != null) {
                        listener.onPageSelected(findFirstCompletelyVisibleItemPosition);
                    }
                }
            }
        });
    }

    public interface OnPreviewListener {
        void loadImage(ImageView imageView, int position);

        void onPageSelected(int position);

        void onClick();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            // The row layout's root view must itself be an ImageView, or this cast throws.
            imageView = (ImageView) itemView;
        }

        void bind(int position) {
            // Without a listener, the row gets no image and no click handler.
            if (listener != null) {
                listener.loadImage(imageView, position);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onClick();
                    }
                });
            }
        }

    }

}
