/*
 * Shows explore areas as image-and-name tiles and reports a tap to the inherited listener with the
 * tapped bean and its position. Each bind stores the position as the row's tag, which the shared
 * click listener reads back.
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
import com.jalnorex.main.bean.ExploreAreaBean;

public class ExploreAreaAdapter extends RefreshAdapter<ExploreAreaBean> {
    private View.OnClickListener clickListener;


    public ExploreAreaAdapter(Context context) {
        super(context);
        clickListener = v -> onItemClick(v);
    }

    private void onItemClick(View view) {
        // Taps are dropped whenever allowClick() returns false.
        if (!allowClick()) {
            return;
        }
        Object tag = view.getTag();
        if (tag != null) {
            if (listener != null) {
                int position = (int) tag;
                // Guards against a tag that points past the current data, for example a row tagged
                // 5 after data shrank to five items.
                if (position >= data.size()) {
                    return;
                }
                listener.onItemClick(data.get(position), position);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left unbound here.
        if (holder instanceof ExploreAreaHolder) {
            ExploreAreaHolder vh = (ExploreAreaHolder) holder;
            vh.bind(data.get(position), position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExploreAreaHolder(inflater.inflate(R.layout.item_explore_area, parent, false));
    }

    class ExploreAreaHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView nameText;

        ExploreAreaHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_explore_area_iv);
            nameText = itemView.findViewById(R.id.item_explore_area_tv);
            itemView.setOnClickListener(clickListener);
        }

        void bind(ExploreAreaBean exploreAreaBean, int position) {
            // The tag is refreshed on every bind, since recycled views move between positions.
            itemView.setTag(position);
            // Empty names and images clear the view explicitly, so a recycled row does not keep
            // the previous item's text or picture.
            if (TextUtils.isEmpty(exploreAreaBean.getName())) {
                nameText.setText("");
            } else {
                nameText.setText(exploreAreaBean.getName());
            }
            if (TextUtils.isEmpty(exploreAreaBean.getImg())) {
                imageView.setImageDrawable(null);
            } else {
                ImageLoader.loadUrl(context, exploreAreaBean.getImg(), imageView);
            }
        }
    }
}
