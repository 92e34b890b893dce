/*
 * Shows one image per URL in a RecyclerView, loading each through ImageLoader.loadPlaceImage, and
 * passes row taps to a listener given at construction. Each bind installs a fresh click handler
 * that captures the bound position, so a recycled row reports its current index.
 */
package com.jalnorex.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.R;
import com.jalnorex.common.image.ImageLoader;

import java.util.List;

public class NineImageAdapter extends RecyclerView.Adapter<NineImageAdapter.NineImageViewHolder> {
    private Context context;

    /**
     * Held by reference; getItemCount reads its size directly, so the list must not be null.
     */
    private List<String> images;
    private LayoutInflater inflater;
    /**
     * May be null, in which case taps do nothing.
     */
    private OnItemClickListener listener;

    public NineImageAdapter(Context ctx, List<String> data, OnItemClickListener listener) {
        this.context = ctx;
        this.images = data;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onBindViewHolder(@NonNull NineImageViewHolder holder, int position) {
        holder.bind(images.get(position), position);
    }

    @NonNull
    @Override
    public NineImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NineImageViewHolder(inflater.inflate(R.layout.item_nine_image, parent, false));
    }

    class NineImageViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        public NineImageViewHolder(@NonNull View itemView) {
            super(itemView);
            // item_nine_image must contain an ImageView with the id item_nine_iv.
            imageView = itemView.findViewById(R.id.item_nine_iv);
        }

        private void notifyClick(int position, View view) {
            if (listener != null) {
                // The listener receives the row's root view together with the captured position.
                listener.onItemClick(itemView, position);
            }
        }

        public void bind(String imgUrl, int position) {
            ImageLoader.loadPlaceImage(context, imgUrl, imageView);
            // The lambda captures the position at bind time; rebinding replaces the handler, so
            // the index stays current.
            itemView.setOnClickListener(view -> notifyClick(position, view));
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
