/*
 * Shows chosen images as a grid with a remove button on each image and, while fewer than maxCount
 * are present, a trailing add tile. setImages copies the caller's list and appends an empty path
 * as the add-tile placeholder. hasAddButton records whether that placeholder is present, and
 * getImages strips it off again. Each holder reports taps on its image or cancel button along with
 * its position, or -1 for the add tile.
 */
package com.jalnorex.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.R;
import com.jalnorex.common.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择器的适配器
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private int maxCount;
    /**
     * True when the last entry of images is the add-tile placeholder rather than a real path.
     */
    private boolean hasAddButton;
    private List<String> images;
    private OnItemClickListener listener;

    public ImagePickerAdapter(Context context, List<String> images, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
        this.inflater = LayoutInflater.from(context);
        this.setImages(images);
    }

    public List<String> getImages() {
        if (hasAddButton) {
            // Drops the placeholder. For example, 3 paths plus the add tile give 4 items and a
            // sublist from 0 to 3. Without an add tile, the internal list itself is returned
            // rather than a copy.
            return new ArrayList(this.images.subList(0, this.getItemCount() - 1));
        } else {
            return this.images;
        }
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_picker, parent, false);
        return new SelectedPicViewHolder(view);
    }

    public void setImages(List<String> images) {
        // Copied so that later edits to the caller's list do not change the grid.
        this.images = new ArrayList<>(images);

        // The check runs before the placeholder is added. With maxCount 9, 8 paths get an add tile
        // for 9 items in total, while 9 paths get none.
        if (this.getItemCount() < this.maxCount) {
            this.images.add("");
            hasAddButton = true;
        } else {
            hasAddButton = false;
        }

        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageView;
        private ImageView cancelView;
        /**
         * Position reported on click: the adapter position, or -1 for the add tile.
         */
        private int position;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_selector_image);
            cancelView = itemView.findViewById(R.id.item_cancel);
        }

        public void bindData(int position) {

            // Listeners are set only on the two child views, so a tap on the cell outside them is
            // not reported.
            imageView.setOnClickListener(this);
            cancelView.setOnClickListener(this);

            String path = images.get(position);
            // Only the last item is the add tile, and only when hasAddButton is set.
            if (hasAddButton && position == getItemCount() - 1) {
                imageView.setImageResource(R.mipmap.selector_image_add);
                this.position = -1;
                cancelView.setVisibility(View.GONE);
            } else {
                cancelView.setVisibility(View.VISIBLE);
                ImageLoader.loadPlaceImage(context, path, imageView);
                this.position = position;
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Image taps and cancel taps use the same callback; the host tells them apart by
                // the view passed in.
                listener.onItemClick(v, position);
            }
        }
    }
}
