/*
 * Shows privilege grades as rows with an icon, a name and the level needed to unlock each one. A
 * tap goes to the inherited listener with the item at the tagged position. Unlocked items load
 * their icon with loadUrl and locked ones with loadTransformedUrl. Binding goes through the
 * payload overload, and a bind with a payload refreshes only the position tag.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.main.R;
import com.jalnorex.main.bean.PrivilegeItemBean;

import java.util.List;

public class GradeAdapter extends RefreshAdapter<PrivilegeItemBean> {

    private View.OnClickListener clickListener;

    public GradeAdapter(Context context) {
        super(context);
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped whenever allowClick() returns false, and also when the row has
                // no tag yet.
                if (!allowClick()) {
                    return;
                }
                Object tag = v.getTag();
                if (tag == null) {
                    return;
                }
                int position = (int) tag;
                if (listener != null) {
                    listener.onItemClick(data.get(position), position);
                }
            }
        };
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(50);
        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
        ColorMatrix cm1 = new ColorMatrix();
        cm1.setSaturation(50);
        ColorMatrixColorFilter cFilter = new ColorMatrixColorFilter(cm1);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // An empty payload list means a full bind; otherwise the first payload is passed on and
        // bind skips the icon and text.
        Object payload = payloads.size() > 0 ? payloads.get(0) : null;
        GradeHolder vh = (GradeHolder) holder;
        vh.bind(data.get(position), position, payload);
    }

    /**
     * Left empty because RecyclerView calls the payload overload above, which does all the
     * binding.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GradeHolder(inflater.inflate(R.layout.item_grade, parent, false));
    }

    class GradeHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView levelText;
        ImageView signIcon;

        public GradeHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.name);
            levelText = itemView.findViewById(R.id.tv_level);
            signIcon = itemView.findViewById(R.id.img_sign);
            itemView.setOnClickListener(clickListener);
        }

        void bind(PrivilegeItemBean item, int position, Object payload) {
            // The tag is set on every bind, with or without a payload, so it follows the row's
            // current position.
            itemView.setTag(position);
            if (payload == null) {
                // A failure while starting the icon load is caught and logged with its message, so
                // the name and level are still set.
                try {
                    if (item.getUnlocked() == 1) {
                        ImageLoader.loadUrl(context, item.getIcon(), signIcon);
                    } else {
                        ImageLoader.loadTransformedUrl(context, item.getIcon(), signIcon);
                    }
                } catch (Exception e) {
                    Log.e("GradeAdapter", "图片加载错误:" + e.getMessage());
                }
                nameText.setText(item.getName());
                // needLevel fills the grade_unlock format string.
                levelText.setText(String.format(context.getString(R.string.grade_unlock), item.getNeedLevel()));
            }
        }
    }
}
