/*
 * Shows one page of emoji faces as a grid of image views, each tagged with its key. A tap on a
 * real face passes the key and its image resource id to the callback, and a tap on the "<" key
 * asks for a delete. Empty keys become blank, non-clickable padding cells.
 */
package com.jalnorex.common.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.R;
import com.jalnorex.common.callback2.ActivityPlayerCallback;
import com.jalnorex.common.utils.FaceUtils;

import java.util.List;

/**
 * @Description:IM表情适配器
 */
public class ImChatFaceAdapter extends RecyclerView.Adapter<ImChatFaceAdapter.FaceViewHolder> {

    private List<String> faces;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;

    public ImChatFaceAdapter(List<String> faces, LayoutInflater inflater, ActivityPlayerCallback callback) {
        this.faces = faces;
        this.inflater = inflater;
        this.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank cells have an empty-string tag and are caught by the next check. A null
                // tag or a missing callback ends the handling here.
                if (v.getTag() == null || callback == null) {
                    return;
                }
                String key = (String) v.getTag();
                if (TextUtils.isEmpty(key)) {
                    return;
                }
                if ("<".equals(key)) {
                    callback.onFaceDeleteClick();
                } else {
                    // bindData set the view id to the face's resource id, so the callback receives
                    // the drawable id along with the key.
                    callback.onFaceClick(key, v.getId());
                }

            }
        };
    }

    @Override
    public void onBindViewHolder(FaceViewHolder holder, int position) {
        holder.bindData(faces.get(position));

    }

    @Override
    public int getItemCount() {
        return faces.size();
    }

    @Override
    public FaceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FaceViewHolder(inflater.inflate(R.layout.item_list_face, viewGroup, false));
    }

    class FaceViewHolder extends RecyclerView.ViewHolder {

        ImageView faceView;

        public FaceViewHolder(View itemView) {
            super(itemView);
            // The root of the inflated item layout is the image view itself, so the cast and the
            // listener cover the whole cell.
            faceView = (ImageView) itemView;
            faceView.setOnClickListener(clickListener);
        }

        void bindData(String key) {
            faceView.setTag(key);
            if (!TextUtils.isEmpty(key)) {
                // Clickable is restored here because a recycled view may previously have been a
                // blank cell.
                faceView.setClickable(true);
                if ("<".equals(key)) {
                    faceView.setImageResource(R.mipmap.icon_face_delete);
                } else {
                    int rid = FaceUtils.getFaceImageRes(key);
                    // Reusing the resource id as the view id carries it to the click handler
                    // through getId.
                    faceView.setId(rid);
                    faceView.setImageResource(rid);
                }
            } else {
                // Blank padding cells are disabled and cleared so that a recycled image does not
                // stay visible.
                faceView.setClickable(false);
                faceView.setImageDrawable(null);
            }
        }
    }
}
