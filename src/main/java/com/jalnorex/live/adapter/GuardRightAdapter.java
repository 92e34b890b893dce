/*
 * Lists guard rights, each with a title, a description and an icon. The icon URL depends on the
 * bean's checked flag: icon1 is used when it is set and icon0 otherwise. The list is fixed at
 * construction, and rows have no click handling.
 */
package com.jalnorex.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.GuardRightBean;

import java.util.List;

public class GuardRightAdapter extends RecyclerView.Adapter<GuardRightAdapter.RightViewHolder> {

    /**
     * Kept by reference; getItemCount and onBindViewHolder read this list directly.
     */
    private List<GuardRightBean> rights;

    private Context context;

    private LayoutInflater inflater;
    public GuardRightAdapter(Context context,List<GuardRightBean> rights) {
        this.context = context;
        this.rights = rights;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RightViewHolder holder, int position) {
        holder.bind(rights.get(position));
    }

    @Override
    public int getItemCount() {
        return rights.size();
    }

    @NonNull
    @Override
    public RightViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RightViewHolder(inflater.inflate(R.layout.guard_right,parent,false));
    }

    class RightViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView titleView;
        TextView desView;

        public RightViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.icon);
            titleView = itemView.findViewById(R.id.title);
            desView = itemView.findViewById(R.id.des);
        }

        void bind(final GuardRightBean bean) {
            titleView.setText(bean.getTitle());
            desView.setText(bean.getDes());
            // The icon is chosen on every bind, so a recycled row cannot keep the other state's
            // image.
            if(bean.isChecked()) {
                ImageLoader.loadUrl(context, bean.getIcon1(), iconView);
            }else {
                ImageLoader.loadUrl(context, bean.getIcon0(), iconView);
            }

        }
    }
}
