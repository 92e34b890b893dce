/*
 * Lists dynamic-message rows showing the sender's avatar and nickname, a comment, the post's image
 * or text, and a time. RecyclerView's payload-aware onBindViewHolder does all the binding and
 * passes the first payload, or null, to DynamicViewHolder.bind. A non-null payload marks a partial
 * refresh that skips reloading the avatar and name. Taps on a row's container carry the position
 * as a tag. The shared clickListener uses that tag to hand the row's DynamicBean to the inherited
 * listener, but only when allowClick permits.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.main.R;
import com.jalnorex.main.bean.DynamicBean;

import java.util.List;

public class MsgDynamicAdapter extends RefreshAdapter<DynamicBean> {
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!allowClick()) {
                return;
            }
            Object tag = v.getTag();
            if (tag == null) {
                return;
            }
            int position = (int) (tag);

            if (listener != null) {
                listener.onItemClick(data.get(position), position);
            }
        }
    };

    public MsgDynamicAdapter(Context context) {
        super(context);
    }


    /**
     * Left empty because the payload overload below replaces the default that would call this one,
     * and RecyclerView binds through that overload.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // Only the first payload counts; an empty list, as in a full bind, yields null.
        Object payload = payloads.size() > 0 ? payloads.get(0) : null;
        DynamicViewHolder dynamicViewHolder = (DynamicViewHolder) holder;
        dynamicViewHolder.bind(data.get(position), position, payload);


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new DynamicViewHolder(inflater.inflate(R.layout.item_msg_dynamic, viewGroup, false));
    }


    class DynamicViewHolder extends RecyclerView.ViewHolder {
        View containerView;
        ImageView avatar;
        TextView name;
        ImageView videoImage;
        TextView commentView;
        TextView timeView;
        TextView contentView;

        public DynamicViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
            ImageView sex = itemView.findViewById(R.id.sex);
            ImageView levelAnchor = itemView.findViewById(R.id.level_anchor);
            ImageView imgSign = itemView.findViewById(R.id.img_sign);
            videoImage = itemView.findViewById(R.id.image_video);
            commentView = itemView.findViewById(R.id.tv_comment);
            timeView = itemView.findViewById(R.id.tv_comment_time);
            contentView = itemView.findViewById(R.id.tv_dynamic_content);
            containerView = itemView.findViewById(R.id.ll_contain);
            containerView.setOnClickListener(clickListener);
        }

        void bind(DynamicBean model, int position, Object payload) {
            containerView.setTag(position);
            // A payload-driven bind leaves the avatar and nickname as already shown and refreshes
            // only the fields below.
            if (payload == null) {
                ImageLoader.loadAvatar(context, model.getAvatar(), avatar);
                name.setText(model.getUser_nicename());
            }
            commentView.setText(model.getContent());
            if (!TextUtils.isEmpty(model.getDynamic())) {
                // A dynamic value beginning with "http" is treated as an image address and shown
                // in videoImage, and a value starting "https" matches too. Anything else is shown
                // as text, so exactly one of the two views stays visible; an empty value hides
                // both.
                if (model.getDynamic().startsWith("http")) {
                    ImageLoader.loadAvatar(context, model.getDynamic(), videoImage);
                    videoImage.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.GONE);
                } else {
                    contentView.setText(model.getDynamic());
                    contentView.setVisibility(View.VISIBLE);
                    videoImage.setVisibility(View.GONE);
                }
            } else {
                contentView.setVisibility(View.GONE);
                videoImage.setVisibility(View.GONE);
            }

            // Visibility is decided by addtime, while the text shown is datetime.
            if (TextUtils.isEmpty(model.getAddtime())) {
                timeView.setVisibility(View.GONE);
            } else {
                timeView.setText(model.getDatetime());
                timeView.setVisibility(View.VISIBLE);
            }
        }
    }

}
