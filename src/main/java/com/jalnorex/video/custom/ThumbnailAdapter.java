/*
 * Supplies the cells of a horizontal thumbnail strip: thumbnails held in a private list, framed by
 * one empty spacer at each end. Item positions are shifted by one against the list, and the spacer
 * width is half the display width.
 */
package com.jalnorex.video.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The thumbnail strip of a video timeline: one 28dp cell per thumbnail, between two empty cells
 * half a screen wide so that both ends of the video can be scrolled to the screen's centre.
 */
public class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_EDGE = 0;
    private static final int TYPE_THUMB = 1;
    private final Context context;
    /**
     * Bitmap references are copied in setData, so later changes to the caller's list do not affect
     * the strip.
     */
    private final List<Bitmap> bitmaps = new ArrayList<>();

    public ThumbnailAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Bitmap> bitmapList) {
        bitmaps.clear();
        bitmaps.addAll(bitmapList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Two spacer items are added; with no bitmaps there are just the two spacers.
        return bitmaps.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 bitmaps there are 5 items; positions 0 and 4 are spacers, 1 to 3 thumbnails.
        return position == 0 || position == getItemCount() - 1 ? TYPE_EDGE : TYPE_THUMB;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        float density = context.getResources().getDisplayMetrics().density;
        // Cells are 50 dp high; adding 0.5 before the int cast rounds to the nearest pixel.
        int height = (int) (50 * density + 0.5f);
        View view;
        if (viewType == TYPE_EDGE) {
            view = new View(context);
            // The spacer uses half the display width, not the RecyclerView's width.
            view.setLayoutParams(new RecyclerView.LayoutParams(context.getResources().getDisplayMetrics().widthPixels / 2, height));
        } else {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Thumbnail cells are 28 dp wide and crop the bitmap to fill the cell.
            image.setLayoutParams(new RecyclerView.LayoutParams((int) (28 * density + 0.5f), height));
            view = image;
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Spacers have nothing to bind. For thumbnails, position 2 shows bitmap index 1.
        if (getItemViewType(position) == TYPE_THUMB) {
            ((ImageView) holder.itemView).setImageBitmap(bitmaps.get(position - 1));
        }
    }
}
