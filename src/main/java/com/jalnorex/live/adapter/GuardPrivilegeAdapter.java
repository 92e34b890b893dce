/*
 * Shows guard privileges as icon-and-title rows from the list given at construction. Each icon is
 * loaded from its URL through ImageLoader, using the construction context. Tapping a row passes
 * that row's bean and bind-time position to the optional listener from setListener. Without a
 * listener, taps are ignored.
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

import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.GuardPrivilegeBean;

import java.util.List;

public class GuardPrivilegeAdapter extends RecyclerView.Adapter<GuardPrivilegeAdapter.PrivilegeViewHolder> {

    /**
     * The caller's list is kept by reference, and getItemCount reads its size on each call. Any
     * change to the list shows only after the caller notifies the adapter.
     */
    private List<GuardPrivilegeBean> privileges;

    private Context context;

    protected LayoutInflater inflater;

    private ItemClickListener<GuardPrivilegeBean> listener;

    public GuardPrivilegeAdapter(Context context,List<GuardPrivilegeBean> privileges) {
        this.context = context;
        this.privileges = privileges;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return privileges.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PrivilegeViewHolder holder, int position) {
        holder.bind(privileges.get(position),position);
    }

    @NonNull
    @Override
    public PrivilegeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PrivilegeViewHolder(inflater.inflate(R.layout.item_guard_privilege,parent,false));
    }

    class PrivilegeViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;
        TextView titleView;

        public PrivilegeViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.item_privilege_iv);
            titleView = itemView.findViewById(R.id.item_privilege_title);
        }

        void bind(final GuardPrivilegeBean bean, final int position) {
            // The icon is loaded on every bind, so a recycled row gets the image for its current
            // bean.
            ImageLoader.loadUrl(context,bean.getIcon_url(),iconView);
            titleView.setText(bean.getTitle());
            // A new click listener is made per bind. It captures the bean and position as they
            // were when the row was bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onItemClick(bean,position);
                    }
                }
            });
        }
    }

    public void setListener(ItemClickListener<GuardPrivilegeBean> listener) {
        this.listener = listener;
    }
}
