/*
 * Shows drawable resource IDs as images and reports the chosen ID when a row is tapped. Each row
 * view is tagged with its position at bind time. The single click listener created in the
 * constructor maps that tag back into images and calls OnAnnounceSelectListener.onSelect. Without
 * a listener, taps do nothing.
 */
package com.jalnorex.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.live.R;

import java.util.List;

public class LiveAnnounceAdapter extends RecyclerView.Adapter<LiveAnnounceAdapter.AnnounceViewHolder> {

    private LayoutInflater inflater;
    private List<Integer> images;
    private View.OnClickListener clickListener;

    public interface OnAnnounceSelectListener {


        /**
         * Receives the resource ID stored in images at the tapped position.
         */
        void onSelect(Integer resourceID);

    }

    private OnAnnounceSelectListener listener;

    public LiveAnnounceAdapter(Context context, List<Integer> list) {
        this.images = list;
        this.inflater = LayoutInflater.from(context);
        // Created once and shared by every holder. It reads images and listener only at click
        // time, so calling setListener after construction still takes effect.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null) {
                    int position = (int) tag;
                    if (listener != null) {
                        listener.onSelect(images.get(position));
                    }
                }
            }
        };
    }


    @Override
    public int getItemCount() {
        return images.size();
    }


    @Override
    public void onBindViewHolder(@NonNull AnnounceViewHolder holder, final int position) {
        holder.bind(images.get(position), position);
    }


    @NonNull
    @Override
    public AnnounceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AnnounceViewHolder(inflater.inflate(R.layout.item_announce, parent, false));
    }

    public void setListener(OnAnnounceSelectListener listener) {
        this.listener = listener;
    }

    class AnnounceViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public AnnounceViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            itemView.setOnClickListener(clickListener);
        }


        void bind(final Integer imageRes, int position) {
            // The position tag is updated on every bind, because a recycled holder keeps the click
            // listener it got in its constructor.
            itemView.setTag(position);
            imageView.setImageResource(imageRes);
        }

    }
}
