/*
 * Lists interest entries, each with an icon, a title and optional content text, and reports taps
 * on entries that carry a pop URL. bind stores the row position as the item view's tag. The single
 * shared itemClickListener reads that tag back to find the bean in data. It calls
 * PopUrlClickListener only when the bean's pop URL is non-empty and a listener has been set
 * through setListener.
 */
package com.jalnorex.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.PinkRechargeBean;

public class PinkInterestAdapter extends RefreshAdapter<PinkRechargeBean> {

    /**
     * Stays null until setListener is called. While it is null, taps are dropped.
     */
    private PopUrlClickListener popUrlClickListener;

    public PinkInterestAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((PinkInterestHolder) holder).bind(data.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PinkInterestHolder(inflater.inflate(R.layout.item_pink_interest, parent, false));
    }

    class PinkInterestHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView title;
        TextView content;

        public PinkInterestHolder(View itemView) {
            super(itemView);

            LinearLayout layout = itemView.findViewById(R.id.ll_contain);
            icon = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.iv_title);
            content = itemView.findViewById(R.id.tv_content);
            // All rows share one listener instance. The field is initialised when the adapter is
            // built, before any holder exists, and it depends on bind having tagged the view.
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(PinkRechargeBean bean, int position) {
            // The click listener reads this tag to find which bean was tapped.
            itemView.setTag(position);
            // An empty title or icon URL clears the view, so nothing from an earlier item is
            // shown. Empty content is hidden instead.
            if (!TextUtils.isEmpty(bean.getTitle())) {
                title.setText(bean.getTitle());
            } else {
                title.setText("");
            }
            if (!TextUtils.isEmpty(bean.getIcon_url())) {
                ImageLoader.loadAvatar(context, bean.getIcon_url(), icon);
            } else {
                icon.setImageDrawable(null);
            }
            if (!TextUtils.isEmpty(bean.getContent())) {
                content.setVisibility(View.VISIBLE);

                content.setText(bean.getContent());
            } else {
                content.setVisibility(View.GONE);
            }
        }
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            // A view that has never been bound carries no tag, so the tap is ignored.
            if (tag == null) {
                return;
            }
            int position = (int) tag;
            // For example, tapping row 2 whose pop URL is empty does nothing, even with a listener
            // set.
            if (!TextUtils.isEmpty(data.get(position).getPop_url())) {
                if (popUrlClickListener != null) {
                    popUrlClickListener.onPopUrlClick(data.get(position).getPop_url(), position);
                }
            }
        }
    };

    /**
     * Replaces any earlier listener. Passing null turns off tap reporting.
     */
    public void setListener(PopUrlClickListener listener) {
        popUrlClickListener = listener;
    }

    public interface PopUrlClickListener {

        void onPopUrlClick(String popUrl, int position);
    }

}
