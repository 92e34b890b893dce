/*
 * Shows the entries of a user menu as icon-and-name rows with an optional red dot, and forwards
 * taps to an item callback. bind stores each row's bean as its view tag. The shared click listener
 * built in the constructor reads that tag back and passes the bean to the callback registered
 * through setCallback.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.bean.UserItemBean;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.main.R;

import java.util.List;

public class MainMeAdapter extends RecyclerView.Adapter<MainMeAdapter.MeViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<UserItemBean> items;
    private View.OnClickListener clickListener;
    private ItemClickListener<UserItemBean> callback;

    @Override
    public void onBindViewHolder(@NonNull MeViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @NonNull
    @Override
    public MeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MeViewHolder(inflater.inflate(R.layout.item_main_me_0, parent, false));
    }

    @Override
    public int getItemCount() {
        // items is dereferenced here, so the constructor must receive a non-null list; setData
        // keeps it non-null by ignoring null.
        return items.size();
    }

    public MainMeAdapter(Context context, List<UserItemBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                // A row that has not been bound yet has no tag, so its click is dropped.
                if (tag == null) {
                    return;
                }
                UserItemBean bean = (UserItemBean) tag;
                if (callback != null) {
                    // The position argument is always 0, so callers identify the row only through
                    // the bean.
                    callback.onItemClick(bean, 0);
                }
            }
        };
    }

    public void setData(List<UserItemBean> list) {
        if (list == null) {
            return;
        }
        // The given list is kept as it is, and notifyDataSetChanged redraws every row.
        items = list;
        notifyDataSetChanged();
    }

    public void setCallback(ItemClickListener<UserItemBean> callback) {
        this.callback = callback;
    }

    class MeViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbView;
        TextView nameView;
        View redDotView;

        public MeViewHolder(View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.thumb);
            nameView = itemView.findViewById(R.id.name);
            redDotView = itemView.findViewById(R.id.view_red);
            itemView.setOnClickListener(clickListener);
        }

        void bind(UserItemBean bean, int position) {
            itemView.setTag(bean);
            ImageLoader.loadUrl(context, bean.getThumb(), thumbView);
            nameView.setText(bean.getName());
            int id = bean.getId();
            // For the entry with id 14, the dot depends on the user held by CommonAppConfig and
            // shows when todaySignTask is 0. For all others it shows when getNum() is above 0.
            if (id == 14) {
                UserBean u = CommonAppConfig.getInstance().getUser();
                redDotView.setVisibility(u.getTodaySignTask() == 0 ? View.VISIBLE : View.GONE);
            } else {
                redDotView.setVisibility(bean.getNum() > 0 ? View.VISIBLE : View.GONE);
            }
        }
    }
}
